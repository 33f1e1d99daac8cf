/*
 * Maps CoterieUserInfo to a table with only an integer primary key column. createTable and
 * dropTable are static schema helpers, and the overrides bind the id into insert statements, read
 * the id at a given cursor offset, and store the new row id in the entity once an insert is done.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COTERIE_USER_INFO".
 */
public class CoterieUserInfoDao extends AbstractDao<CoterieUserInfo, Long> {

    public static final String TABLENAME = "COTERIE_USER_INFO";

    public static class Properties {
        /**
         * Index 0 is the one column; true flags it as the primary key, stored under the name _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CoterieUserInfoDao(DaoConfig config) {
        super(config);
    }

    public CoterieUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COTERIE_USER_INFO\" (\"_id\" INTEGER PRIMARY KEY );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COTERIE_USER_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CoterieUserInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Binding is skipped for a null id, so the column gets NULL and SQLite generates the
            // key.
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked before getLong so a NULL column yields a null key rather than a
        // number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CoterieUserInfo readEntity(Cursor cursor, int offset) {
        return new CoterieUserInfo(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    public void readEntity(Cursor cursor, CoterieUserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected Long updateKeyAfterInsert(CoterieUserInfo entity, long rowId) {
        // For example, an insert that produced row id 12 sets the entity's id to 12 and returns 12
        // as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CoterieUserInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
