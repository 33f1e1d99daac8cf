/*
 * Maps ExtraInfo entities to rows of the EXTRA_INFO table, which has four text columns with KEY as
 * the primary key. The two bindValues overloads write an entity into a statement, one for each of
 * greenDAO's two statement types. The two readEntity overloads either build a new entity from a
 * cursor row or refill an existing one. Column order must therefore match across Properties,
 * binding and reading. The key is a string already on the entity, not a generated row id.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.pangucategory.ExtraInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class ExtraInfoDao extends AbstractDao<ExtraInfo, String> {

    public static final String TABLENAME = "EXTRA_INFO";

    /**
     * The first argument is the column's ordinal and the fourth marks the primary key; statement
     * parameter indexes are the ordinal plus one, so Key binds at 1 and CateBusinessLine at 4.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property LastTimeStr = new Property(1, String.class, "lastTimeStr", false, "LAST_TIME_STR");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        public final static Property CateBusinessLine = new Property(3, String.class, "cateBusinessLine", false, "CATE_BUSINESS_LINE");
    }


    public ExtraInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, ExtraInfo entity) {
        // Statements are reused between rows and null optional fields are skipped rather than
        // bound, so without clearing, a previous entity's value would stay bound in a column this
        // entity leaves null.
        stmt.clearBindings();

        // The key is bound with no null check, unlike the three optional columns.
        stmt.bindString(1, entity.getKey());

        String lastTimeStr = entity.getLastTimeStr();
        if (lastTimeStr != null) {
            stmt.bindString(2, lastTimeStr);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }

        String cateBusinessLine = entity.getCateBusinessLine();
        if (cateBusinessLine != null) {
            stmt.bindString(4, cateBusinessLine);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ExtraInfo entity) {
        // Same parameter layout as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();

        stmt.bindString(1, entity.getKey());

        String lastTimeStr = entity.getLastTimeStr();
        if (lastTimeStr != null) {
            stmt.bindString(2, lastTimeStr);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }

        String cateBusinessLine = entity.getCateBusinessLine();
        if (cateBusinessLine != null) {
            stmt.bindString(4, cateBusinessLine);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query on
        // this table; the key is the first of them.
        return cursor.getString(offset + 0);
    }

    @Override
    public ExtraInfo readEntity(Cursor cursor, int offset) {
        // Optional columns are tested with isNull so a SQL NULL becomes a Java null; the key
        // column is read without that test.
        ExtraInfo entity = new ExtraInfo( //
                cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lastTimeStr
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // version
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cateBusinessLine
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExtraInfo entity, int offset) {
        // Overwrites every field of the given entity, key included, from the same four columns.
        entity.setKey(cursor.getString(offset + 0));
        entity.setLastTimeStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCateBusinessLine(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final String updateKeyAfterInsert(ExtraInfo entity, long rowId) {
        // The row id SQLite assigns is ignored because the key is the string already on the
        // entity.
        return entity.getKey();
    }

    @Override
    public String getKey(ExtraInfo entity) {
        // A null entity yields a null key, so hasKey then reports false.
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
    public boolean hasKey(ExtraInfo entity) {
        return getKey(entity) != null;
    }
}
