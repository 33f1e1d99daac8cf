/*
 * Maps ReqEventInfo objects to rows of the REQ_EVENT_INFO SQLite table for the greenDAO
 * AbstractDao base class, which calls these hooks when it creates the schema, inserts, loads and
 * keys entities. One column order is repeated in four places and must agree in all of them: the
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind indices in bindValues and
 * the cursor offsets in both readEntity methods. Every method first asks PatchProxy, through the
 * shared static changeQuickRedirect, whether a replacement is active for it, and returns that
 * result instead of running its own body.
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
 * DAO keyed by a Long taken from the _id column.
 */
@NBSInstrumented
/**
 * DAO for table "REQ_EVENT_INFO".
*/@Keep
public class ReqEventInfoDao extends AbstractDao<ReqEventInfo, Long> {

    public static final String TABLENAME = "REQ_EVENT_INFO";
    /**
     * Shared hook read by every PatchProxy.proxy call in this class. It is never assigned here, so
     * it stays null unless other code sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity ReqEventInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal equals the column's position in createTable and its distance from the start
         * index in readEntity, so Id is read at offset+0 and Reserve2 at offset+4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LogTime = new Property(1, Long.class, "logTime", false, "LOG_TIME");
        public final static Property Log = new Property(2, String.class, "log", false, "LOG");
        public final static Property Reserve1 = new Property(3, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(4, String.class, "reserve2", false, "RESERVE2");
    }


    public ReqEventInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ReqEventInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Static methods pass null as the target object. When the proxy reports isSupported, the
        // table is not created here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10200, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The trailing space keeps the optional clause apart from the quoted table name when the
        // pieces are joined.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing _id values and never reuse the key
        // of a deleted row. A row inserted with a null id therefore gets a fresh key.
        String dataSource = "\"REQ_EVENT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOG_TIME\" INTEGER," + // 1: logTime
                "\"LOG\" TEXT," + // 2: log
                "\"RESERVE1\" TEXT," + // 3: reserve1
                "\"RESERVE2\" TEXT);"; // 4: reserve2
        String str = StringHelper.concatThree("CREATE TABLE ", constraint, dataSource);
        // The parameter is declared as SQLiteDatabase, so any non-null db takes the instrumented
        // execSQL branch.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(str);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, str);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10201, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error
        // instead of doing nothing.
        String ifExist = ifExists ? "IF EXISTS " : "";
        String sb = StringHelper.appendTwoStrings(StringHelper.newBuilderWith("DROP TABLE "), ifExist, "\"REQ_EVENT_INFO\"");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sb);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sb);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ReqEventInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 10202, new Class[]{SQLiteStatement.class, ReqEventInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The statement can be reused across entities. Clearing first stops a field that is null
        // now from keeping the previous entity's value, because a parameter left unbound is
        // written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind indices are 1-based, one more than the Property ordinal. A null id leaves parameter
        // 1 as NULL, so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long logTime = entity.getLogTime();
        if (logTime != null) {
            stmt.bindLong(2, logTime);
        }
 
        String log = entity.getLog();
        if (log != null) {
            stmt.bindString(3, log);
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(4, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(5, reserve2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10203, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // offset is where this entity's columns begin in the cursor. A NULL key column yields null
        // instead of the number getLong would report.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReqEventInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10204, new Class[]{Cursor.class, Integer.TYPE}, ReqEventInfo.class);
        if (result.isSupported) {
            return (ReqEventInfo) result.result;
        }
        // Constructor arguments follow the Properties ordinals. With offset 2, for example, id
        // comes from column 2 and log from column 4. Each isNull check turns SQL NULL into a Java
        // null.
        ReqEventInfo entity = new ReqEventInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // logTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // log
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reserve1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // reserve2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReqEventInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 10205, new Class[]{Cursor.class, ReqEventInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every field of the given instance is overwritten, including with null where the row
        // holds NULL, so none of the object's earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLog(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReserve1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public Long updateKeyAfterInsert(ReqEventInfo entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 10206, new Class[]{ReqEventInfo.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Because _id is an INTEGER PRIMARY KEY, the rowId that SQLite returns for the insert is
        // the _id value. Writing it back leaves the entity holding its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReqEventInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10207, new Class[]{ReqEventInfo.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
