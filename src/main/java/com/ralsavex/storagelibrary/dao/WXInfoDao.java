/*
 * Maps WXInfo to a table holding just an integer primary key. Static helpers create or drop the
 * table, and the overrides translate between the entity's id and the single column; after an
 * insert, the SQLite row id becomes the entity's id.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WX_INFO".
 */
public class WXInfoDao extends AbstractDao<WXInfo, Long> {

    public static final String TABLENAME = "WX_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WXInfoDao(DaoConfig config) {
        super(config);
    }

    public WXInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Passing ifNotExists true makes a repeated call a no-op; the column has no constraint
        // beyond being the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"WX_INFO\" (\"_id\" INTEGER PRIMARY KEY );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WX_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WXInfo entity) {
        // Resets every binding so that nothing from a previous entity remains when this id is
        // null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public WXInfo readEntity(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the row; with only one column,
        // just that index is read.
        return new WXInfo(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    public void readEntity(Cursor cursor, WXInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected Long updateKeyAfterInsert(WXInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WXInfo entity) {
        // A null entity gives a null key instead of a NullPointerException.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
