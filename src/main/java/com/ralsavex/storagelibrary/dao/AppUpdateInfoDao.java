/*
 * Maps AppUpdateInfo entities to the APP_UPDATE_INFO SQLite table for greenDAO: nine TEXT columns,
 * with the string ID as primary key. The static createTable and dropTable build DDL strings and
 * run them through NBSSQLiteInstrumentation. greenDAO's AbstractDao then calls bindValues to fill
 * insert and update statements, and readKey and readEntity to turn cursor rows back into entities.
 * One column order is shared by the Properties ordinals, the CREATE TABLE column list, the 1-based
 * bind indexes and the cursor offsets, so adding or moving a column means changing all four
 * together. Every method apart from the constructors and isEntityUpdateable first lets PatchProxy
 * supply a result through changeQuickRedirect, and skips its own body when that result is
 * supported.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
* DAO for table "APP_UPDATE_INFO".
*/
@NBSInstrumented
@Keep
public class AppUpdateInfoDao extends AbstractDao<AppUpdateInfo, String> {

    /**
     * createTable and dropTable spell this name out literally rather than using this constant, so
     * a rename must touch both places.
     */
    public static final String TABLENAME = "APP_UPDATE_INFO";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity AppUpdateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset from the start of the row and is one less
         * than the bind index. For example, V has ordinal 3, is read from offset + 3 and is bound
         * at index 4. Only ID is flagged as primary key.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        public final static Property Span = new Property(1, String.class, "span", false, "SPAN");
        public final static Property Net = new Property(2, String.class, "net", false, "NET");
        public final static Property V = new Property(3, String.class, "v", false, "V");
        public final static Property Reserve1 = new Property(4, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(5, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(6, String.class, "reserve3", false, "RESERVE3");
        public final static Property Reserve4 = new Property(7, String.class, "reserve4", false, "RESERVE4");
        public final static Property Reserve5 = new Property(8, String.class, "reserve5", false, "RESERVE5");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public AppUpdateInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also attaches the owning DaoSession.
     */
    public AppUpdateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is boxed as a Byte of 1 or 0 so it can travel in the proxy's Object array.
        if(PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)},  null, changeQuickRedirect, true, 9958, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so every row needs a distinct, non-null ID. All other
        // columns are nullable TEXT.
        String sql = "CREATE TABLE " + constraint + "\"APP_UPDATE_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"SPAN\" TEXT," + // 1: span
                "\"NET\" TEXT," + // 2: net
                "\"V\" TEXT," + // 3: v
                "\"RESERVE1\" TEXT," + // 4: reserve1
                "\"RESERVE2\" TEXT," + // 5: reserve2
                "\"RESERVE3\" TEXT," + // 6: reserve3
                "\"RESERVE4\" TEXT," + // 7: reserve4
                "\"RESERVE5\" TEXT);"; // 8: reserve5
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if(PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)},  null, changeQuickRedirect, true, 9959, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // With ifExists true, IF EXISTS is added, so dropping a table that is not there succeeds
        // instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_UPDATE_INFO\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, AppUpdateInfo entity) {
        if(PatchProxy.proxy(new Object[]{stmt, entity},  this, changeQuickRedirect, false, 9960, new Class[]{SQLiteStatement.class, AppUpdateInfo.class}, Void.TYPE).isSupported)
            return;
        // greenDAO reuses the compiled statement, so values from the previous entity would remain
        // bound. Clearing them first means a null field is simply not bound and is stored as SQL
        // NULL. Without this, a null span would keep the span of the last entity written.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            // Bind indexes are 1-based, one above the Property ordinal: ID is index 1, and
            // reserve5 (ordinal 8) is index 9. A null ID is left unbound, so the NOT NULL primary
            // key makes an insert fail.
            stmt.bindString(1, ID);
        }
 
        String span = entity.getSpan();
        if (span != null) {
            stmt.bindString(2, span);
        }
 
        String net = entity.getNet();
        if (net != null) {
            stmt.bindString(3, net);
        }
 
        String v = entity.getV();
        if (v != null) {
            stmt.bindString(4, v);
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(5, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(6, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(7, reserve3);
        }
 
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(8, reserve4);
        }
 
        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(9, reserve5);
        }
    }


    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{cursor, new Integer(offset)},  this, changeQuickRedirect, false, 9961, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if(proxy.isSupported) return (String)proxy.result;
        // The key is the ID column at offset + 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppUpdateInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{cursor, new Integer(offset)},  this, changeQuickRedirect, false, 9962, new Class[]{Cursor.class, Integer.TYPE}, AppUpdateInfo.class);
        if(proxy.isSupported) return (AppUpdateInfo)proxy.result;
        // offset is where this table's columns start in the cursor row. It is 0 for a plain query
        // and larger when other columns come first. With offset 2, ID is read from column 2 and
        // reserve5 from column 10. Each NULL column becomes a null field.
        AppUpdateInfo entity = new AppUpdateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // span
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // net
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // v
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reserve1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reserve2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reserve3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reserve4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // reserve5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppUpdateInfo entity, int offset) {
        if(PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)},  this, changeQuickRedirect, false, 9963, new Class[]{Cursor.class, AppUpdateInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Refreshes an existing entity in place from the same column layout. Every field is
        // overwritten, and NULL columns set the field to null.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpan(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNet(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setV(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReserve2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserve3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReserve4(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReserve5(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(AppUpdateInfo entity, long rowId) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{entity, new Long(rowId)},  this, changeQuickRedirect, false, 9964, new Class[]{AppUpdateInfo.class, Long.TYPE}, String.class);
        if(proxy.isSupported) return (String)proxy.result;
        // The key is the string ID already set on the entity. rowId is not used, since the primary
        // key is a TEXT column rather than the integer row id.
        return entity.getID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AppUpdateInfo entity) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{entity},  this, changeQuickRedirect, false, 9965, new Class[]{AppUpdateInfo.class}, String.class);
        if(proxy.isSupported) return (String)proxy.result;
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
