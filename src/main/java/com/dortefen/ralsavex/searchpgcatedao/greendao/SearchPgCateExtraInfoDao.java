/*
 * Maps SearchPgCateExtraInfo entities to three text columns, KEY, LAST_TIME_STR and VERSION, with
 * KEY as the string primary key. The bind methods write an entity into statement slots 1 to 3. The
 * read methods fill or build an entity from cursor columns starting at offset.
 */
package com.dortefen.ralsavex.searchpgcatedao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.searchpgcatedao.SearchPgCateExtraInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_PG_CATE_EXTRA_INFO".
*/
@NBSInstrumented
public class SearchPgCateExtraInfoDao extends AbstractDao<SearchPgCateExtraInfo, String> {

    public static final String TABLENAME = "SEARCH_PG_CATE_EXTRA_INFO";

    public static class Properties {
        /**
         * Each Property ordinal is also its cursor column offset, and its bind slot is the ordinal
         * plus one.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property LastTimeStr = new Property(1, String.class, "lastTimeStr", false, "LAST_TIME_STR");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
    }

    public SearchPgCateExtraInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, SearchPgCateExtraInfo entity) {
        // Clearing first matters because a reused statement would otherwise keep a previous
        // entity's value in any slot skipped below for a null field.
        stmt.clearBindings();
        // The key is bound without a null check, so callers must supply a non-null key.
        stmt.bindString(1, entity.getKey());
 
        String lastTimeStr = entity.getLastTimeStr();
        if (lastTimeStr != null) {
            stmt.bindString(2, lastTimeStr);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, SearchPgCateExtraInfo entity) {
        // Same binding as the overload above, for greenDAO's statement wrapper.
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
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Read without an isNull check because the KEY column is declared NOT NULL.
        return cursor.getString(offset + 0);
    }    

    @Override
    public SearchPgCateExtraInfo readEntity(Cursor cursor, int offset) {
        SearchPgCateExtraInfo entity = new SearchPgCateExtraInfo( //
            cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lastTimeStr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchPgCateExtraInfo entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setLastTimeStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public final String updateKeyAfterInsert(SearchPgCateExtraInfo entity, long rowId) {
        return entity.getKey();
    }
    
    @Override
    public String getKey(SearchPgCateExtraInfo entity) {
        if(entity != null) {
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
    public boolean hasKey(SearchPgCateExtraInfo entity) {
        return getKey(entity) != null;
    }
}
