/*
 * Maps SearchCateBrand objects to the SEARCH_CATE_BRAND table, keyed by the string CATE_ID, with a
 * brand title and a nullable integer flag as its other columns. bindValues and readEntity share
 * one column order, in which bind index 1 matches cursor offset 0. The constructor stores the
 * session, and attachEntity hands it to each entity passed in. The key comes from the entity
 * itself, so the insert's row id plays no part.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.SearchCateBrand;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class SearchCateBrandDao extends AbstractDao<SearchCateBrand, String> {
    
    public SearchCateBrandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The field is declared after the constructor but assigned here, so attachEntity sees it
        // from the start.
        this.daoSession = daoSession;
    }
    public DaoSession daoSession;

    public static final String TABLENAME = "SEARCH_CATE_BRAND";

    public static class Properties {
        /**
         * The ordinal is the cursor offset and the ordinal plus one is the bind index used by
         * bindValues.
         */
        public final static Property CateId = new Property(0, String.class, "cateId", true, "CATE_ID");
        public final static Property BrandTitle = new Property(1, String.class, "brandTitle", false, "BRAND_TITLE");
        public final static Property IsSearchable = new Property(2, Integer.class, "isSearchable", false, "IS_SEARCHABLE");}

    @Override
    public void bindValues(DatabaseStatement stmt, SearchCateBrand entity) {
        // Clearing makes a null title or flag NULL instead of the previous entity's bound value.
        stmt.clearBindings();
 
        // The key is bound without a null check; the other two columns are bound only when
        // non-null.
        stmt.bindString(1, entity.getCateId());
 
        String brandTitle = entity.getBrandTitle();
        if (brandTitle != null) {
            stmt.bindString(2, brandTitle);
        }
 
        Integer isSearchable = entity.getIsSearchable();
        if (isSearchable != null) {
            stmt.bindLong(3, isSearchable);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, SearchCateBrand entity) {
        // Same binding as the DatabaseStatement version above, for a raw SQLiteStatement; keep
        // both in step.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getCateId());
 
        String brandTitle = entity.getBrandTitle();
        if (brandTitle != null) {
            stmt.bindString(2, brandTitle);
        }
 
        Integer isSearchable = entity.getIsSearchable();
        if (isSearchable != null) {
            stmt.bindLong(3, isSearchable);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void attachEntity(SearchCateBrand entity) {
        // Gives the entity the session held by this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    @Override
    public SearchCateBrand readEntity(Cursor cursor, int offset) {
        // isSearchable is tested with isNull so that NULL stays null instead of becoming 0 from
        // getInt.
        SearchCateBrand entity = new SearchCateBrand( //
            cursor.getString(offset + 0), // cateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brandTitle
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // isSearchable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchCateBrand entity, int offset) {
        entity.setCateId(cursor.getString(offset + 0));
        entity.setBrandTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSearchable(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    @Override
    public final String updateKeyAfterInsert(SearchCateBrand entity, long rowId) {
        // The key is the entity's CATE_ID string, so the row id from the insert is not used.
        return entity.getCateId();
    }
      
    @Override
    public String getKey(SearchCateBrand entity) {
        if(entity != null) {
            return entity.getCateId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchCateBrand entity) {
        return getKey(entity) != null;
    }
}
