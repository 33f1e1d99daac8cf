/*
 * Persists MassProperties records in the MASS_PROPERTIES table: a text KEY with value, extValue,
 * keyVer and a numeric updateTime. createTable builds the table for both fresh installs and
 * upgrades. The bindValues pair copies an entity into statement parameters and the readEntity pair
 * copies a cursor row back, all in the column order fixed by the ordinals in Properties. No extra
 * index is created, so the primary key is the only lookup structure.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dortefen.ralsavex.dao.MassProperties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MASS_PROPERTIES".
 */
@NBSInstrumented
public class MassPropertiesDao extends AbstractDao<MassProperties, String> {

    public static final String TABLENAME = "MASS_PROPERTIES";

    /**
     * Properties of entity MassProperties.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the text primary key; ordinals 1 to 4 are nullable and follow the CREATE
         * column order.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property ExtValue = new Property(2, String.class, "extValue", false, "EXT_VALUE");
        public final static Property KeyVer = new Property(3, String.class, "keyVer", false, "KEY_VER");
        /**
         * Stored as INTEGER and read back as a Long; the code fixes no unit for the number.
         */
        public final static Property UpdateTime = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    public MassPropertiesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the upgrade path call this from more than one version step without
        // failing on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"MASS_PROPERTIES\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT," + // 1: value
                "\"EXT_VALUE\" TEXT," + // 2: extValue
                "\"KEY_VER\" TEXT," + // 3: keyVer
                "\"UPDATE_TIME\" INTEGER);"; // 4: updateTime
        // Raw SQLiteDatabase instances go through the instrumentation
        if (!((Object) db instanceof SQLiteDatabase)) {
            // There is only one statement here, so the type test is done inline rather than
            // stored.
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, MassProperties entity) {
        // clearBindings resets every parameter, so an unset optional field becomes NULL. For
        // example, an entity with only key and updateTime binds parameters 1 and 5 and leaves 2 to
        // 4 NULL.
        stmt.clearBindings();

        // Bound unconditionally to match the NOT NULL column, so the key must be set before
        // insert.
        stmt.bindString(1, entity.getKey());

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }

        String extValue = entity.getExtValue();
        if (extValue != null) {
            stmt.bindString(3, extValue);
        }

        String keyVer = entity.getKeyVer();
        if (keyVer != null) {
            stmt.bindString(4, keyVer);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // The Long unboxes to the 64-bit value SQLite stores, with no narrowing.
            stmt.bindLong(5, updateTime);
        }
    }

    /**
     * Mirror of the method above for Android's own statement type; keep the two identical.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, MassProperties entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getKey());

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }

        String extValue = entity.getExtValue();
        if (extValue != null) {
            stmt.bindString(3, extValue);
        }

        String keyVer = entity.getKeyVer();
        if (keyVer != null) {
            stmt.bindString(4, keyVer);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    @Override
    public MassProperties readEntity(Cursor cursor, int offset) {
        // Columns start at offset, so several entities can share one cursor row. A NULL updateTime
        // stays null rather than becoming 0 because isNull is checked before getLong.
        MassProperties entity = new MassProperties( //
                cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // extValue
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // keyVer
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MassProperties entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKeyVer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    public final String updateKeyAfterInsert(MassProperties entity, long rowId) {
        // The text key is assigned by the caller, so the generated rowId is not used.
        return entity.getKey();
    }

    @Override
    public String getKey(MassProperties entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(MassProperties entity) {
        // True exactly when key is non-null, via getKey's null-safe lookup.
        return getKey(entity) != null;
    }
}
