/*
 * Maps SearchPgCateInfo entities to the SEARCH_PG_CATE_INFO table: six text columns, with ID as
 * the string primary key, plus a CHILD_COUNT integer. bindValues copies fields into statement
 * slots 1 to 7, skipping null strings so those slots stay NULL. readKey and the readEntity methods
 * turn cursor columns offset to offset+6 back into an entity. The two bindValues overloads do the
 * same work, one for an Android statement and one for greenDAO's wrapper.
 */
package com.dortefen.ralsavex.searchpgcatedao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.searchpgcatedao.SearchPgCateInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_PG_CATE_INFO".
*/
@NBSInstrumented
public class SearchPgCateInfoDao extends AbstractDao<SearchPgCateInfo, String> {

    public static final String TABLENAME = "SEARCH_PG_CATE_INFO";

    public static class Properties {
        /**
         * Ordinals 0 to 6 give each column's cursor offset. Bind slots are the ordinal plus one,
         * so Id is slot 1 and ChildCount is slot 7.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "PARENT_ID");
        public final static Property PgCateJson = new Property(2, String.class, "pgCateJson", false, "PG_CATE_JSON");
        public final static Property ValueId = new Property(3, String.class, "valueId", false, "VALUE_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Cmd = new Property(5, String.class, "cmd", false, "CMD");
        public final static Property ChildCount = new Property(6, Integer.class, "childCount", false, "CHILD_COUNT");
        static {
            // type of the CHILD_COUNT column; not used further
            Class<Integer> childCountType = int.class;
        }
    }

    public SearchPgCateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, SearchPgCateInfo entity) {
        // Clearing first means a field that is null now binds as NULL instead of keeping a
        // previous entity's value on a reused statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        // Unlike the other DAO, a null id is skipped rather than bound; the table declares ID NOT
        // NULL, so inserting such an entity fails the constraint.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }
 
        String pgCateJson = entity.getPgCateJson();
        if (pgCateJson != null) {
            stmt.bindString(3, pgCateJson);
        }
 
        String valueId = entity.getValueId();
        if (valueId != null) {
            stmt.bindString(4, valueId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(6, cmd);
        }
        // CHILD_COUNT is bound in every case, matching its NOT NULL column.
        stmt.bindLong(7, entity.getChildCount());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, SearchPgCateInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }
 
        String pgCateJson = entity.getPgCateJson();
        if (pgCateJson != null) {
            stmt.bindString(3, pgCateJson);
        }
 
        String valueId = entity.getValueId();
        if (valueId != null) {
            stmt.bindString(4, valueId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(6, cmd);
        }
        stmt.bindLong(7, entity.getChildCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Unlike the extra-info DAO, the key is read null-aware, returning null for a NULL ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SearchPgCateInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; only childCount is read without a NULL check,
        // as a plain int.
        SearchPgCateInfo entity = new SearchPgCateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pgCateJson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // valueId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cmd
            cursor.getInt(offset + 6) // childCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchPgCateInfo entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPgCateJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValueId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCmd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChildCount(cursor.getInt(offset + 6));
     }
    
    @Override
    public final String updateKeyAfterInsert(SearchPgCateInfo entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(SearchPgCateInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    @Override
    public boolean hasKey(SearchPgCateInfo entity) {
        return getKey(entity) != null;
    }
}
