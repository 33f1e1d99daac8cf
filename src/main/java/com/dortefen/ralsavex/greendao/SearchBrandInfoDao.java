/*
 * Maps SearchBrandInfo objects to the SEARCH_BRAND_INFO table. Unlike the string-keyed DAOs, it
 * uses a Long key in the "_id" column, which may be null before the first insert. bindValues
 * leaves a null id unbound. After the insert, updateKeyAfterInsert writes the row id that SQLite
 * returned back into the entity, so later updates and lookups use that id. readKey and readEntity
 * check every column for NULL, the key included, and read them in the same order as the bind
 * indexes minus one.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.SearchBrandInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

@NBSInstrumented
public class SearchBrandInfoDao extends AbstractDao<SearchBrandInfo, Long> {

    public SearchBrandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static final String TABLENAME = "SEARCH_BRAND_INFO";

    /** Properties of entity SearchBrandInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key lives in "_id" and has ordinal 0. CateId is declared last with ordinal
         * 1, which makes it the second column; declaration order does not set the column
         * positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BrandId = new Property(2, String.class, "brandId", false, "BRAND_ID");
        public final static Property BrandName = new Property(3, String.class, "brandName", false, "BRAND_NAME");
        public final static Property BrandEnName = new Property(4, String.class, "brandEnName", false, "BRAND_EN_NAME");
        public final static Property BrandPic = new Property(5, String.class, "brandPic", false, "BRAND_PIC");
        /**
         * An Integer column; a null order is stored as NULL, not 0.
         */
        public final static Property BrandOrder = new Property(6, Integer.class, "brandOrder", false, "BRAND_ORDER");
        public final static Property CateId = new Property(1, String.class, "cateId", false, "CATE_ID");
    }

    public Query<SearchBrandInfo> searchBrandInfoQuery;

    @Override
    public void bindValues(DatabaseStatement stmt, SearchBrandInfo entity) {
        // Clearing ensures that a null id, and any other null field, reaches the statement as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound on purpose, so the insert carries no key of its own and
            // updateKeyAfterInsert takes the row id SQLite returns.
            stmt.bindLong(1, id);
        }
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(3, brandId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(4, brandName);
        }
 
        String brandEnName = entity.getBrandEnName();
        if (brandEnName != null) {
            stmt.bindString(5, brandEnName);
        }
 
        String brandPic = entity.getBrandPic();
        if (brandPic != null) {
            stmt.bindString(6, brandPic);
        }
 
        Integer brandOrder = entity.getBrandOrder();
        if (brandOrder != null) {
            stmt.bindLong(7, brandOrder);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, SearchBrandInfo entity) {
        // Same binding as the DatabaseStatement version above, for a raw SQLiteStatement; the two
        // must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(3, brandId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(4, brandName);
        }
 
        String brandEnName = entity.getBrandEnName();
        if (brandEnName != null) {
            stmt.bindString(5, brandEnName);
        }
 
        String brandPic = entity.getBrandPic();
        if (brandPic != null) {
            stmt.bindString(6, brandPic);
        }
 
        Integer brandOrder = entity.getBrandOrder();
        if (brandOrder != null) {
            stmt.bindLong(7, brandOrder);
        }
    }

    /**
     * Returning true lets greenDAO run updates on these entities once they have an id.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is checked for NULL, because a Long key may be absent, unlike the string
        // keys of the other DAOs.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchBrandInfo readEntity(Cursor cursor, int offset) {
        // Reads from offset so that the columns may start anywhere in the cursor. getLong and
        // getInt would turn NULL into 0, so each column is tested with isNull first; for example,
        // a NULL BRAND_ORDER yields null, not 0.
        SearchBrandInfo entity = new SearchBrandInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brandId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brandName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandEnName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brandPic
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // brandOrder
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchBrandInfo entity, int offset) {
        // Overwrites every field of an existing entity, with the same offsets and null handling as
        // the constructor version above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandEnName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrandOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    public Long updateKeyAfterInsert(SearchBrandInfo entity, long rowId) {
        // For example, an entity inserted with a null id that lands at row id 7 leaves with id 7,
        // and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchBrandInfo entity) {
        // A null entity gives a null key, and hasKey then reports false.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchBrandInfo entity) {
        return getKey(entity) != null;
    }
}
