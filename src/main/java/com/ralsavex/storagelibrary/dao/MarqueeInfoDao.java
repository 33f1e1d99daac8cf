/*
 * Maps MarqueeInfo objects to rows of a seven-column SQLite table through greenDAO's AbstractDao.
 * The base class drives the work: it calls bindValues before executing an insert or update
 * statement, readKey and readEntity while walking a cursor, and updateKeyAfterInsert once SQLite
 * has produced a rowid. Every column except "_id" holds TEXT, and a column's ordinal in Properties
 * matches its place in the CREATE TABLE column list and its cursor offset, and is one less than
 * its statement bind index. Each override except isEntityUpdateable first offers the call to
 * PatchProxy and skips its own body when the redirect reports it as supported.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MARQUEE_INFO".
*/
@Keep
@NBSInstrumented
public class MarqueeInfoDao extends AbstractDao<MarqueeInfo, Long> {

    /**
     * Unquoted table name; the SQL in createTable and dropTable uses the same name wrapped in
     * double quotes.
     */
    public static final String TABLENAME = "MARQUEE_INFO";
    /**
     * Shared static hook given to every PatchProxy.proxy call below, including the two static
     * table methods, which pass null as the receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity MarqueeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to "_id". The other six fields
         * map to upper-case column names of the same spelling, at ordinals 1 to 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property Reserve1 = new Property(4, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(5, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(6, String.class, "reserve3", false, "RESERVE3");
    }


    public MarqueeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MarqueeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The flag is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's Object
        // array; a supported redirect means the CREATE statement is not run.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10135, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The prefix is either "IF NOT EXISTS " or empty. With true, a second call on an existing
        // table does nothing; with false, that call makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must keep this order, because readEntity and bindValues address columns
        // by position rather than by name.
        String sql = StringHelper.concatThree("CREATE TABLE ", constraint, "\"MARQUEE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"TEXT\" TEXT," + // 2: text
                "\"IMAGE\" TEXT," + // 3: image
                "\"RESERVE1\" TEXT," + // 4: reserve1
                "\"RESERVE2\" TEXT," + // 5: reserve2
                "\"RESERVE3\" TEXT" + // 6: reserve3
                ");");
        // A SQLiteDatabase argument sends the statement through the NBS instrumentation's execSQL;
        // otherwise execSQL is called on db directly.
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10136, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = StringHelper.newBuilderWith("DROP TABLE ");
        // The prefix is either "IF EXISTS " or empty, giving for example DROP TABLE IF EXISTS
        // "MARQUEE_INFO"; without it, a missing table makes SQLite raise an error.
        String constraint = ifExists? "IF EXISTS ": "";
        String sql = StringHelper.appendTwoStrings(builder, constraint, "\"MARQUEE_INFO\"");
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, MarqueeInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 10137, new Class[]{SQLiteStatement.class, MarqueeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reused statement keeps earlier values unless it is cleared. After clearing, every
        // parameter skipped below because its field is null binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves "_id" NULL, so on insert AUTOINCREMENT assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            // Parameters are counted from 1, so the field at ordinal n binds at n + 1: uid at 2,
            // text at 3, image at 4, and reserve1 to reserve3 at 5 to 7.
            stmt.bindString(2, uid);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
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
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10138, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // offset is the cursor column where this entity's data starts, so the key is read at
        // offset + 0. A NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MarqueeInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10139, new Class[]{Cursor.class, Integer.TYPE}, MarqueeInfo.class);
        if (result.isSupported) {
            return (MarqueeInfo) result.result;
        }
        // Builds a new instance from seven consecutive columns starting at offset. For example,
        // with offset 0, image comes from column 3 and reserve3 from column 6. A NULL column
        // becomes a null field instead of 0 or an exception.
        MarqueeInfo entity = new MarqueeInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reserve1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reserve2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // reserve3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MarqueeInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 10140, new Class[]{Cursor.class, MarqueeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same mapping as the constructing reader, but it writes into an existing object, so every
        // field, including id, is replaced by the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReserve2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserve3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(MarqueeInfo entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 10141, new Class[]{MarqueeInfo.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Stores the rowid from the insert in the entity, so the object and its row share the same
        // key from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MarqueeInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10142, new Class[]{MarqueeInfo.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Guards against a null entity by returning null; a non-null entity returns its id, which
        // is null until it has been assigned.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Bypasses PatchProxy entirely and always reports true.
        return true;
    }

}
