/*
 * Maps FaceItemInfo entities to the FACE_ITEM_INFO table through greenDAO's AbstractDao, using the
 * text ID column as the primary key. Column order is fixed across the Properties ordinals, the
 * CREATE TABLE statement, the 1-based statement bindings and the cursor offsets, so all four must
 * change together. Every method except isEntityUpdateable first calls PatchProxy.proxy with
 * changeQuickRedirect and returns the proxy's result whenever it reports itself supported; only
 * otherwise does the greenDAO body run. The deep-loading methods build a LEFT JOIN with
 * FACE_GROUP_INFO on GID and read each row's FaceGroupInfo from the columns that follow this
 * table's ten columns. They rely on the daoSession field being set.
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
import de.greenrobot.dao.identityscope.IdentityScope;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "FACE_ITEM_INFO".
*/
@NBSInstrumented
@Keep
public class FaceItemInfoDao extends AbstractDao<FaceItemInfo, String> {

    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; each method body
     * runs only when that call's result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Matches the quoted table name hard-coded in createTable, dropTable and the FROM clause of
     * getSelectDeep.
     */
    public static final String TABLENAME = "FACE_ITEM_INFO";

    /**
     * Properties of entity FaceItemInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's zero-based position, so it is also the cursor offset read
         * in readEntity, and ordinal + 1 is its bind index in bindValues; Id is the only property
         * flagged as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Sid = new Property(1, Long.class, "sid", false, "SID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Reserve1 = new Property(3, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(4, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(5, String.class, "reserve3", false, "RESERVE3");
        public final static Property Reserve4 = new Property(6, String.class, "reserve4", false, "RESERVE4");
        public final static Property Reserve5 = new Property(7, String.class, "reserve5", false, "RESERVE5");
        public final static Property Position = new Property(8, Integer.class, "position", false, "POSITION");
        public final static Property Gid = new Property(9, Long.class, "gid", false, "GID");
    }

    /**
     * Set only by the two-argument constructor, and needed by attachEntity and every deep-loading
     * method, which look up the FaceGroupInfo DAO through it.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so a DAO built this way cannot take part in deep loading.
     */
    public FaceItemInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FaceItemInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean goes to the proxy boxed as a Byte of 1 or 0, and the receiver is null
        // because the method is static.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10071, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS "FACE_ITEM_INFO"
        // (", so calling it on an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"FACE_ITEM_INFO\" (");
        builder.append("\"ID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"SID\" INTEGER,");
        builder.append("\"NAME\" TEXT,");
        builder.append("\"RESERVE1\" TEXT,");
        builder.append("\"RESERVE2\" TEXT,");
        builder.append("\"RESERVE3\" TEXT,");
        builder.append("\"RESERVE4\" TEXT,");
        builder.append("\"RESERVE5\" TEXT,");
        builder.append("\"POSITION\" INTEGER,");
        builder.append("\"GID\" INTEGER);");
        String sql = builder.toString();
        // A SQLiteDatabase, which every argument of this parameter type is, goes through
        // NBSSQLiteInstrumentation.execSQL, which receives the same SQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Same proxy check as createTable; with ifExists true the statement built below reads DROP
        // TABLE IF EXISTS "FACE_ITEM_INFO".
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10072, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"FACE_ITEM_INFO\"");
        String sql = builder.toString();
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, FaceItemInfo entity) {
        // Fills an insert or update statement from the entity, binding at 1-based indexes that
        // follow the Properties ordinals.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 10073, new Class[]{SQLiteStatement.class, FaceItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The statement is reused between entities, so clearing first makes every field skipped
        // below as null bind as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, and the table declares ID NOT NULL, so the write fails
        // at the database instead.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(2, sid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(4, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(5, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(6, reserve3);
        }
 
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(7, reserve4);
        }
 
        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(8, reserve5);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            // The Integer position is widened to long because SQLiteStatement only binds integers
            // as long, at index 9 for ordinal 8.
            stmt.bindLong(9, position);
        }
 
        Long gid = entity.getGid();
        if (gid != null) {
            stmt.bindLong(10, gid);
        }
    }

    @Override
    public void attachEntity(FaceItemInfo entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10074, new Class[]{FaceItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class attaches the entity first, after which it receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10075, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Only offset is read because the key is the first column; a NULL column yields null
        // rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FaceItemInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10076, new Class[]{Cursor.class, Integer.TYPE}, FaceItemInfo.class);
        if (patchProxyResult.isSupported) {
            return (FaceItemInfo) patchProxyResult.result;
        }
        // Each field is read at offset plus its ordinal, and the isNull checks keep a NULL column
        // null instead of letting getLong or getInt turn it into a number; a non-zero offset reads
        // this table's columns out of a wider joined row.
        FaceItemInfo entity = new FaceItemInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reserve1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reserve2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reserve3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reserve4
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reserve5
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // position
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // gid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FaceItemInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 10077, new Class[]{Cursor.class, FaceItemInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Refills an existing entity in place with the same offset-plus-ordinal mapping used by
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReserve1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReserve3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserve4(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReserve5(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPosition(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setGid(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(FaceItemInfo entity, long rowId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 10078, new Class[]{FaceItemInfo.class, Long.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The SQLite rowId is ignored because the key is the text ID the entity already carries,
        // so nothing needs copying back after an insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FaceItemInfo entity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10079, new Class[]{FaceItemInfo.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Allows greenDAO to refresh or update existing entities of this type.
        return true;
    }

    /**
     * Cached SELECT ... FROM ... LEFT JOIN prefix, built on the first call to getSelectDeep and
     * reused afterwards.
     */
    private String selectDeep;

    public String getSelectDeep() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10080, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Built once, since the column lists of both DAOs do not change while it runs.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // This table's columns come first under alias T, then the group table's columns under
            // T0; loadCurrentDeep depends on that order to find where the group columns start.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getFaceGroupInfoDao().getAllColumns());
            builder.append(" FROM FACE_ITEM_INFO T");
            // A LEFT JOIN keeps items whose GID matches no group row; their group columns come
            // back NULL.
            builder.append(" LEFT JOIN FACE_GROUP_INFO T0 ON T.\"GID\"=T0.\"GID\"");
            // The trailing space lets callers append "WHERE ..." or any other clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public FaceItemInfo loadCurrentDeep(Cursor cursor, boolean lock) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cursor, new Byte(lock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10081, new Class[]{Cursor.class, Boolean.TYPE}, FaceItemInfo.class);
        if (patchProxyResult.isSupported) {
            return (FaceItemInfo) patchProxyResult.result;
        }
        // Reads this table's columns from offset 0 of the current joined row, through the identity
        // scope when lock is true.
        FaceItemInfo entity = loadCurrent(cursor, 0, lock);
 
        // load faceGroupInfo (to-one)
        int offset = getAllColumns().length;
        // The group columns start right after this table's, at offset getAllColumns().length, here
        // 10, so the FaceGroupInfo is read from cursor columns 10 onward.
        FaceGroupInfo faceGroupInfo = loadCurrentOther(daoSession.getFaceGroupInfoDao(), cursor, offset);
        entity.setFaceGroupInfo(faceGroupInfo);
 
        return entity;    
    }

    public FaceItemInfo loadDeep(Long key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10082, new Class[]{Long.class}, FaceItemInfo.class);
        if (patchProxyResult.isSupported) {
            return (FaceItemInfo) patchProxyResult.result;
        }
        // Deep loading by key needs exactly one primary-key column, which ID satisfies.
        assertSinglePk();
        // A null key returns null without querying.
        if (key == null) {
            return null;
        }
 
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
 
        // The Long key is turned into text with toString and bound as the only argument of the
        // primary-key condition, e.g. 42 becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor;
        // Queries on a SQLiteDatabase go through NBSSQLiteInstrumentation.rawQuery with the same
        // SQL and arguments.
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, keyArray);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, keyArray);
        }
        try {
            // An empty result returns null; when the first row is not also the last, more than one
            // row matched and the method throws, naming the count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Reads the single row with lock true, since no batch lock is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new FaceItemInfo objects. */
    public List<FaceItemInfo> loadAllDeepFromCursor(Cursor cursor) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 10083, new Class[]{Cursor.class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        // The list is sized to the row count up front; an empty cursor skips the loop and the
        // locking and returns an empty list.
        int count = cursor.getCount();
        List<FaceItemInfo> list = new ArrayList<FaceItemInfo>(count);
 
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and room is reserved for count
            // entries, which is why each row is read with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public List<FaceItemInfo> loadDeepAllAndCloseCursor(Cursor cursor) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 10084, new Class[]{Cursor.class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        try {
            // Unlike loadAllDeepFromCursor, this takes ownership of the cursor and closes it
            // whatever the outcome.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FaceItemInfo> queryDeep(String where, String... selectionArg) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{where, selectionArg}, this, changeQuickRedirect, false, 10085, new Class[]{String.class, String[].class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        Cursor cursor;
        if(!(db instanceof SQLiteDatabase)) {
            // The where text is appended right after the cached prefix, so it must begin with a
            // clause keyword such as WHERE, and its ? placeholders are filled from selectionArg in
            // order.
            cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, getSelectDeep() + where, selectionArg);
        }
        // Each joined row becomes a FaceItemInfo with its FaceGroupInfo already set, and the
        // cursor is closed before returning.
        return loadDeepAllAndCloseCursor(cursor);
    }

}
