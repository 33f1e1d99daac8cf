/*
 * Maps MyFootPrintsInfo entities to the two-column MY_FOOT_PRINTS_INFO table through greenDAO's
 * AbstractDao, keyed by the string infoId. The static createTable and dropTable build DDL strings
 * and run them on a given database. The instance methods are callbacks the base class uses to bind
 * an entity into a prepared statement, rebuild one from a cursor row, and read its key. Most
 * methods first offer the call to PatchProxy and return its result instead when it reports the
 * call as supported.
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
 * DAO for table "MY_FOOT_PRINTS_INFO".
*/
@NBSInstrumented
@Keep
public class MyFootPrintsInfoDao extends AbstractDao<MyFootPrintsInfo, String> {
    /**
     * Handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "MY_FOOT_PRINTS_INFO";

    /**
     * Properties of entity MyFootPrintsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 and the true flag make infoId the primary-key property; this index must match
         * the offsets used by readEntity (offset+0) and bindValues (bind index 1).
         */
        public final static Property InfoId = new Property(0, String.class, "infoId", true, "INFO_ID");
        /**
         * Position 1 corresponds to cursor column offset+1 and bind index 2.
         */
        public final static Property Timestamp = new Property(1, String.class, "timestamp", false, "TIMESTAMP");
    }


    public MyFootPrintsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MyFootPrintsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false; if the proxy
        // reports support, no table is created here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10149, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "MY_FOOT_PRINTS_INFO"
        // (...), so running it on an existing table does nothing; with false, an existing table
        // makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = StringHelper.concatThree("CREATE TABLE ", constraint, "\"MY_FOOT_PRINTS_INFO\" (" +
                "\"INFO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: infoId
                "\"TIMESTAMP\" TEXT);"); // 1: timestamp
        // A non-null db passes this instanceof test, so the statement is run through the
        // NBSSQLiteInstrumentation helper rather than directly on db.
        if(!(db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            NBSSQLiteInstrumentation.execSQL(db,sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10150, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Produces DROP TABLE, then IF EXISTS when requested, then the quoted table name; without
        // IF EXISTS a missing table makes execSQL throw.
        String sql = StringHelper.appendTwoStrings(StringHelper.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"MY_FOOT_PRINTS_INFO\"");
        if(!(db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            NBSSQLiteInstrumentation.execSQL(db,sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, MyFootPrintsInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 10151, new Class[]{SQLiteStatement.class, MyFootPrintsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means a null field below stays SQL NULL instead of keeping a value bound
        // earlier on this statement.
        stmt.clearBindings();
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            // Bind indexes are 1-based: 1 is INFO_ID and 2 is TIMESTAMP, matching the column order
            // in createTable.
            stmt.bindString(1, infoId);
        }
 
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(2, timestamp);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10152, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The key is the first column of the row segment starting at offset; with offset 3 it
        // reads column 3, and a SQL NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyFootPrintsInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10153, new Class[]{Cursor.class, Integer.TYPE}, MyFootPrintsInfo.class);
        if (proxy.isSupported) {
            return (MyFootPrintsInfo) proxy.result;
        }
        // Column offset+0 fills infoId and offset+1 fills timestamp, so offset 0 reads columns 0
        // and 1.
        MyFootPrintsInfo entity = new MyFootPrintsInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // infoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyFootPrintsInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 10154, new Class[]{Cursor.class, MyFootPrintsInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Refills an existing entity in place, setting a field to null when its column is NULL.
        entity.setInfoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimestamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(MyFootPrintsInfo entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 10155, new Class[]{MyFootPrintsInfo.class, Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The key is the caller-supplied string infoId, so the SQLite rowId is ignored and the
        // existing id is returned unchanged.
        return entity.getInfoId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyFootPrintsInfo entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10156, new Class[]{MyFootPrintsInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getInfoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returns true so the base class treats these entities as updatable; the setter-based
        // readEntity overload supports refilling them.
        return true;
    }
    
}
