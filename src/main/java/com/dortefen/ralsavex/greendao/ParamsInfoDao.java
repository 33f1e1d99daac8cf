/*
 * Maps ParamsInfo objects to rows of the PARAMS_INFO table for greenDAO, keyed by the string
 * column V. The two bindValues methods copy an entity's eleven fields into a prepared statement,
 * and the two readEntity methods rebuild an entity from a cursor row. Both sides use one column
 * order: a field's Properties ordinal is its cursor offset, and the ordinal plus one is its bind
 * index. attachEntity gives entities the session this DAO was built with.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.ParamsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

@NBSInstrumented
public class ParamsInfoDao extends AbstractDao<ParamsInfo, String> {

    /**
     * Set once in the constructor and handed to entities by attachEntity.
     */
    public DaoSession daoSession;

    public ParamsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static final String TABLENAME = "PARAMS_INFO";

    /** Properties of entity ParamsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals, not declaration order, fix the column positions. CateId is declared last but
         * has ordinal 1, so it is the second column, which matches bind index 2 and cursor offset
         * 1 below. A new column needs the same position in Properties, both bindValues methods and
         * both readEntity methods.
         */
        public final static Property V = new Property(0, String.class, "v", true, "V");
        public final static Property ParamId = new Property(2, String.class, "paramId", false, "PARAM_ID");
        public final static Property ParamName = new Property(3, String.class, "paramName", false, "PARAM_NAME");
        /**
         * A Boolean kept as an integer column: true is written as 1 and false as 0.
         */
        public final static Property Necessary = new Property(4, Boolean.class, "necessary", false, "NECESSARY");
        public final static Property ParamParentId = new Property(5, String.class, "paramParentId", false, "PARAM_PARENT_ID");
        public final static Property GroupId = new Property(6, String.class, "groupId", false, "GROUP_ID");
        public final static Property MultiSelect = new Property(7, Integer.class, "multiSelect", false, "MULTI_SELECT");
        public final static Property IsSearchable = new Property(8, Integer.class, "isSearchable", false, "IS_SEARCHABLE");
        public final static Property MaxSelectNum = new Property(9, Integer.class, "maxSelectNum", false, "MAX_SELECT_NUM");
        public final static Property ParamProperty = new Property(10, Integer.class, "paramProperty", false, "PARAM_PROPERTY");
        public final static Property CateId = new Property(1, String.class, "cateId", false, "CATE_ID");
    }

    public Query<ParamsInfo> paramsInfoQuery;

    @Override
    public void bindValues(DatabaseStatement stmt, ParamsInfo entity) {
        // The statement is reused between entities, and a null field below is simply not bound.
        // Clearing first makes such a field NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // The key V is bound without a null check, unlike every other column here.
        stmt.bindString(1, entity.getV());
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
 
        String paramId = entity.getParamId();
        if (paramId != null) {
            stmt.bindString(3, paramId);
        }
 
        String paramName = entity.getParamName();
        if (paramName != null) {
            stmt.bindString(4, paramName);
        }
 
        Boolean necessary = entity.getNecessary();
        if (necessary != null) {
            // For example, true binds 1L and false binds 0L; readEntity turns any nonzero value
            // back into true.
            stmt.bindLong(5, necessary ? 1L: 0L);
        }
 
        String paramParentId = entity.getParamParentId();
        if (paramParentId != null) {
            stmt.bindString(6, paramParentId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
 
        Integer multiSelect = entity.getMultiSelect();
        if (multiSelect != null) {
            stmt.bindLong(8, multiSelect);
        }
 
        Integer isSearchable = entity.getIsSearchable();
        if (isSearchable != null) {
            stmt.bindLong(9, isSearchable);
        }
 
        Integer maxSelectNum = entity.getMaxSelectNum();
        if (maxSelectNum != null) {
            stmt.bindLong(10, maxSelectNum);
        }
 
        Integer paramProperty = entity.getParamProperty();
        if (paramProperty != null) {
            // Each Integer field is widened to long for bindLong, so any int value fits.
            stmt.bindLong(11, paramProperty);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ParamsInfo entity) {
        // Same column order and null handling as the DatabaseStatement version above, for a raw
        // SQLiteStatement; the two must change together.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getV());
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
 
        String paramId = entity.getParamId();
        if (paramId != null) {
            stmt.bindString(3, paramId);
        }
 
        String paramName = entity.getParamName();
        if (paramName != null) {
            stmt.bindString(4, paramName);
        }
 
        Boolean necessary = entity.getNecessary();
        if (necessary != null) {
            stmt.bindLong(5, necessary ? 1L: 0L);
        }
 
        String paramParentId = entity.getParamParentId();
        if (paramParentId != null) {
            stmt.bindString(6, paramParentId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
 
        Integer multiSelect = entity.getMultiSelect();
        if (multiSelect != null) {
            stmt.bindLong(8, multiSelect);
        }
 
        Integer isSearchable = entity.getIsSearchable();
        if (isSearchable != null) {
            stmt.bindLong(9, isSearchable);
        }
 
        Integer maxSelectNum = entity.getMaxSelectNum();
        if (maxSelectNum != null) {
            stmt.bindLong(10, maxSelectNum);
        }
 
        Integer paramProperty = entity.getParamProperty();
        if (paramProperty != null) {
            stmt.bindLong(11, paramProperty);
        }
    }

    /**
     * Returning true lets greenDAO run updates on these entities by key.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void attachEntity(ParamsInfo entity) {
        // Gives the entity the session held by this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the string in the first of this entity's columns, counted from offset, and is
        // read without a null check.
        return cursor.getString(offset + 0);
    }    

    @Override
    public ParamsInfo readEntity(Cursor cursor, int offset) {
        // Reads from offset so that the same code works when this table's columns do not start at
        // index 0 in the cursor. Each nullable column is tested with isNull first, because getInt
        // or getShort would turn NULL into 0. For example, NECESSARY holding 1 gives true, 0 gives
        // false and NULL gives null.
        ParamsInfo entity = new ParamsInfo( //
            cursor.getString(offset + 0), // v
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paramId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paramName
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // necessary
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // paramParentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // multiSelect
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isSearchable
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // maxSelectNum
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // paramProperty
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ParamsInfo entity, int offset) {
        // Refills an existing entity in place, with the same offsets and null handling as the
        // constructor-based readEntity above.
        entity.setV(cursor.getString(offset + 0));
        entity.setCateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParamId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParamName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNecessary(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setParamParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMultiSelect(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsSearchable(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMaxSelectNum(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setParamProperty(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    @Override
    public final String updateKeyAfterInsert(ParamsInfo entity, long rowId) {
        // The key is the entity's own V string, so the SQLite row id from the insert is not used.
        return entity.getV();
    }
      
    @Override
    public String getKey(ParamsInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getV();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ParamsInfo entity) {
        // An entity counts as keyed exactly when V is non-null.
        return getKey(entity) != null;
    }
}
