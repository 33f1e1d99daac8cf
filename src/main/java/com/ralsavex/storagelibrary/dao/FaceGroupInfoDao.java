/*
 * Maps FaceGroupInfo objects to rows of the FACE_GROUP_INFO table through greenDAO's AbstractDao,
 * keyed by a Long GID. The static createTable and dropTable methods issue the table DDL. The
 * instance methods are the hooks AbstractDao calls: bindValues writes an entity into a statement,
 * readKey and both readEntity overloads read cursor rows back, and updateKeyAfterInsert and getKey
 * keep the entity's gid in step with the SQLite row id. The column order fixed by Properties is
 * shared by the DDL, the bind indexes and the cursor offsets. Every static and overridden method
 * except isEntityUpdateable first offers the call to PatchProxy and returns early when the proxy
 * reports it handled it.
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
 * DAO for table "FACE_GROUP_INFO".
*/
@Keep
@NBSInstrumented
public class FaceGroupInfoDao extends AbstractDao<FaceGroupInfo, Long> {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; each guarded method runs
     * its own body only when the proxy result's isSupported is false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The DDL in createTable and dropTable spells out "FACE_GROUP_INFO" literally rather than
     * using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "FACE_GROUP_INFO";

    /**
     * Properties of entity FaceGroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the cursor offset used by readEntity and is one less than the bind index used
         * by bindValues: gid is offset 0 and bind index 1. Gid is the only primary key.
         */
        public final static Property Gid = new Property(0, Long.class, "gid", true, "GID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Version = new Property(3, Integer.class, "version", false, "VERSION");
        public final static Property Bitcontrol = new Property(4, Long.class, "bitcontrol", false, "BITCONTROL");
        public final static Property Position = new Property(5, Integer.class, "position", false, "POSITION");
        public final static Property UpdateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Reserve1 = new Property(7, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(8, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(9, String.class, "reserve3", false, "RESERVE3");
        public final static Property Reserve4 = new Property(10, String.class, "reserve4", false, "RESERVE4");
        /**
         * Reserve5 at ordinal 11 is the last column, read at offset + 11 and bound at index 12. A
         * new column would take ordinal 12 and must be added in the same position in the DDL,
         * bindValues and both readEntity methods.
         */
        public final static Property Reserve5 = new Property(11, String.class, "reserve5", false, "RESERVE5");
    }


    public FaceGroupInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FaceGroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When the proxy handles the call, the DDL below is skipped. The boolean is boxed as a
        // Byte 1 or 0 so it fits the Object[] argument list.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10051, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GID INTEGER PRIMARY KEY makes GID SQLite's row id alias. Inserting with GID left NULL
        // therefore lets SQLite choose the key, which updateKeyAfterInsert copies back into the
        // entity.
        String str = StringHelper.concatThree("CREATE TABLE ", constraint, "\"FACE_GROUP_INFO\" (" +
                "\"GID\" INTEGER PRIMARY KEY ," + // 0: gid
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" INTEGER," + // 2: type
                "\"VERSION\" INTEGER," + // 3: version
                "\"BITCONTROL\" INTEGER," + // 4: bitcontrol
                "\"POSITION\" INTEGER," + // 5: position
                "\"UPDATE_TIME\" INTEGER," + // 6: updateTime
                "\"RESERVE1\" TEXT," + // 7: reserve1
                "\"RESERVE2\" TEXT," + // 8: reserve2
                "\"RESERVE3\" TEXT," + // 9: reserve3
                "\"RESERVE4\" TEXT," + // 10: reserve4
                "\"RESERVE5\" TEXT);");
        // db is typed SQLiteDatabase, so any non-null database takes the else branch and runs
        // through NBSSQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(str);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, str);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10052, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
        // With ifExists false, dropping an absent table raises an SQL error; IF EXISTS turns that
        // case into a no-op.
        String sql = StringHelper.appendTwoStrings(StringHelper.newBuilderWith("DROP TABLE "), (ifExists ? "IF EXISTS " : ""), "\"FACE_GROUP_INFO\"");
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, FaceGroupInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 10053, new Class[]{SQLiteStatement.class, FaceGroupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The statement may be reused across entities. Without clearing it, a field that is null
        // on this entity would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Each field is bound only when non-null, so a null field leaves its parameter NULL. The
        // index is the Properties ordinal + 1. A null gid inserts GID as NULL, letting SQLite
        // assign the row id.
        Long gid = entity.getGid();
        if (gid != null) {
            stmt.bindLong(1, gid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(4, version);
        }
 
        Long bitcontrol = entity.getBitcontrol();
        if (bitcontrol != null) {
            stmt.bindLong(5, bitcontrol);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(6, position);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(8, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(9, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(10, reserve3);
        }
 
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(11, reserve4);
        }
 
        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(12, reserve5);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10054, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
		if (result.isSupported) {
			return (Long) result.result;
		}
        // GID is the first column at offset, so offset + 0 reads it. A NULL GID returns null
        // without calling getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public FaceGroupInfo readEntity(Cursor cursor, int offset) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10055, new Class[]{Cursor.class, Integer.TYPE}, FaceGroupInfo.class);
		if (result.isSupported) {
			return (FaceGroupInfo) result.result;
		}
        // Builds a new entity from the twelve columns starting at offset, with NULL columns mapped
        // to null rather than to a default. For example, an offset of 3 reads GID from column 3
        // and RESERVE5 from column 14. Integer fields are read with getInt, matching the bindLong
        // widening in bindValues.
        FaceGroupInfo entity = new FaceGroupInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // gid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // bitcontrol
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // position
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reserve1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // reserve2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // reserve3
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // reserve4
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // reserve5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FaceGroupInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 10056, new Class[]{Cursor.class, FaceGroupInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites every field of the existing entity, including gid, from the same column
        // layout; a NULL column sets its field to null rather than keeping the old value.
        entity.setGid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBitcontrol(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPosition(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setReserve1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReserve2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReserve3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReserve4(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReserve5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(FaceGroupInfo entity, long rowId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 10057, new Class[]{FaceGroupInfo.class, Long.TYPE}, Long.class);
		if (result.isSupported) {
			return (Long) result.result;
		}
        // rowId equals GID because GID aliases the row id; writing it back gives an entity
        // inserted with a null gid its new key.
        entity.setGid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FaceGroupInfo entity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10058, new Class[]{FaceGroupInfo.class}, Long.class);
		if (result.isSupported) {
			return (Long) result.result;
		}
        // A null entity, or one whose gid was never set, yields a null key instead of throwing.
        if(entity != null) {
            return entity.getGid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Constant true: FaceGroupInfo has a setter for every column, which the in-place
        // readEntity and updateKeyAfterInsert depend on.
        return true;
    }
    
}
