/*
 * Maps UserInfo objects to rows of the nine-column USER_INFO SQLite table for greenDAO's
 * AbstractDao, which drives schema creation, inserts, loads and key handling through these hooks.
 * The key is the UID column, declared INTEGER PRIMARY KEY without AUTOINCREMENT. After insert, the
 * key is read back from the row id. The column order must match across the Properties ordinals,
 * the CREATE TABLE list, the bind indices in bindValues and the offsets in both readEntity
 * methods. Each method first consults PatchProxy through the shared static changeQuickRedirect and
 * returns the replacement result when it reports isSupported.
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
 * DAO keyed by a Long taken from the UID column.
 */
@NBSInstrumented
/**
 * DAO for table "USER_INFO".
*/@Keep
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";
    /**
     * Hook consulted by each PatchProxy.proxy call below. It is not assigned in this class, so it
     * keeps its default null unless set elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Uid is the only property with the primary-key flag set. Its column name is UID, not _id.
         * Time sits at ordinal 3 between text columns, so it is bound at index 4 and read at
         * offset+3.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Portrait = new Property(2, String.class, "portrait", false, "PORTRAIT");
        public final static Property Time = new Property(3, Long.class, "time", false, "TIME");
        public final static Property Reserve1 = new Property(4, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(5, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(6, String.class, "reserve3", false, "RESERVE3");
        public final static Property Reserve4 = new Property(7, String.class, "reserve4", false, "RESERVE4");
        public final static Property Reserve5 = new Property(8, String.class, "reserve5", false, "RESERVE5");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When the proxy reports isSupported, no CREATE TABLE statement runs here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10214, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The optional clause carries its own trailing space so it stays separate from the quoted
        // table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, UID is still an alias of the rowid. An insert with a null uid
        // gets one more than the current largest key, and a key freed by deleting the highest row
        // can be handed out again.
        String dataSource = "\"USER_INFO\" (" +
                "\"UID\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"PORTRAIT\" TEXT," + // 2: portrait
                "\"TIME\" INTEGER," + // 3: time
                "\"RESERVE1\" TEXT," + // 4: reserve1
                "\"RESERVE2\" TEXT," + // 5: reserve2
                "\"RESERVE3\" TEXT," + // 6: reserve3
                "\"RESERVE4\" TEXT," + // 7: reserve4
                "\"RESERVE5\" TEXT);"; // 8: reserve5
        String str = StringHelper.concatThree("CREATE TABLE ", constraint, dataSource);
        // Any non-null db is an SQLiteDatabase here, so it goes through the instrumented execSQL
        // call.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(str);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, str);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10215, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false, a missing table makes the DROP statement fail in SQLite.
        String ifExist = ifExists ? "IF EXISTS " : "";
        String sb = StringHelper.appendTwoStrings(StringHelper.newBuilderWith("DROP TABLE "), ifExist, "\"USER_INFO\"");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sb);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, UserInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 10216, new Class[]{SQLiteStatement.class, UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing matters for reused statements. A parameter left unbound below is written as SQL
        // NULL rather than holding the previous entity's value.
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        // When uid is set, the row is stored under that value. Inserting a uid that already exists
        // fails on the primary-key constraint unless the statement is an INSERT OR REPLACE.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(3, portrait);
        }
 
        // Time is the only integer column besides the key, so it is the only other field bound
        // with bindLong.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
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
 
        // Reserve5 fills the last parameter, index 9, matching ordinal 8.
        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(9, reserve5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10217, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The key is the first of this entity's columns, at offset+0. NULL becomes null here
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10218, new Class[]{Cursor.class, Integer.TYPE}, UserInfo.class);
        if (result.isSupported) {
            return (UserInfo) result.result;
        }
        // Arguments follow the ordinals 0 through 8. With offset 0, the nine values come from
        // columns 0 to 8, and time comes from column 3 through getLong, while the text columns use
        // getString.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // portrait
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reserve1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reserve2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reserve3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reserve4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // reserve5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 10219, new Class[]{Cursor.class, UserInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The existing instance is refilled field by field, and NULL columns set the matching
        // field to null, so stale values are cleared as well.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPortrait(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReserve1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReserve2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserve3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReserve4(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReserve5(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    public Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 10220, new Class[]{UserInfo.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The rowId returned for the insert equals the UID value, because UID is the rowid alias.
        // For a uid supplied by the caller, this writes back the same number.
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10221, new Class[]{UserInfo.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
