/*
 * Maps CategoryTemplateInfo objects to rows of the CATEGORY_TEMPLATE_INFO table for greenDAO,
 * keyed by the nullable Long _id column. Writes go through bindValues, which fills statement
 * parameters 1 to 9 from the entity. Reads go through readEntity, which takes cursor columns
 * offset to offset+8 in the same order. Property ordinals, parameter indexes and cursor offsets
 * must all follow the column order of the CREATE TABLE statement in DaoMaster, with each parameter
 * index equal to the ordinal plus one.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.pangucategory.CategoryTemplateInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY_TEMPLATE_INFO".
*/
@NBSInstrumented
public class CategoryTemplateInfoDao extends AbstractDao<CategoryTemplateInfo, Long> {

    /**
     * Must match the table name created and dropped in DaoMaster, because DaoConfig reads this
     * constant when the DAO is registered.
     */
    public static final String TABLENAME = "CATEGORY_TEMPLATE_INFO";

    /**
     * Properties of entity CategoryTemplateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column ordinal, Java type, field name, primary-key flag and
         * column name. The ordinal, not the declaration order here, decides the position, so
         * ParamTemplateId with ordinal 5 is bound at parameter 6 and read at cursor offset+5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParamTemplateId = new Property(5, String.class, "paramTemplateId", false, "PARAM_TEMPLATE_ID");
        public final static Property CustomParamUrl = new Property(6, String.class, "customParamUrl", false, "CUSTOM_PARAM_URL");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property CateTemplateId = new Property(1, String.class, "cateTemplateId", false, "CATE_TEMPLATE_ID");
        public final static Property ModelId = new Property(2, String.class, "modelId", false, "MODEL_ID");
        public final static Property BrandId = new Property(3, String.class, "brandId", false, "BRAND_ID");
        public final static Property SeriesId = new Property(4, String.class, "seriesId", false, "SERIES_ID");
        /**
         * Order is a primitive int while Status is declared as Integer, yet both columns are NOT
         * NULL and both are read with getInt.
         */
        public final static Property Order = new Property(7, int.class, "order", false, "ORDER");
    }


    public CategoryTemplateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, CategoryTemplateInfo entity) {
        // Clearing first matters because the compiled statement is reused across entities. Without
        // it, a parameter skipped below for a null field would keep the previous entity's value
        // instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT _id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cateTemplateId = entity.getCateTemplateId();
        if (cateTemplateId != null) {
            stmt.bindString(2, cateTemplateId);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(4, brandId);
        }
 
        String seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindString(5, seriesId);
        }
 
        String paramTemplateId = entity.getParamTemplateId();
        if (paramTemplateId != null) {
            stmt.bindString(6, paramTemplateId);
        }
 
        String customParamUrl = entity.getCustomParamUrl();
        if (customParamUrl != null) {
            stmt.bindString(7, customParamUrl);
        }
        // Order and status are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(8, entity.getOrder());
        stmt.bindLong(9, entity.getStatus());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but for an Android
     * SQLiteStatement, so any column change must be made in both methods.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, CategoryTemplateInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cateTemplateId = entity.getCateTemplateId();
        if (cateTemplateId != null) {
            stmt.bindString(2, cateTemplateId);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(4, brandId);
        }
 
        String seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindString(5, seriesId);
        }
 
        String paramTemplateId = entity.getParamTemplateId();
        if (paramTemplateId != null) {
            stmt.bindString(6, paramTemplateId);
        }
 
        String customParamUrl = entity.getCustomParamUrl();
        if (customParamUrl != null) {
            stmt.bindString(7, customParamUrl);
        }
        stmt.bindLong(8, entity.getOrder());
        stmt.bindLong(9, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row, so a NULL _id yields a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryTemplateInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments must stay in table column order: string columns turn NULL into
        // null, while order and status are read with no null check.
        CategoryTemplateInfo entity = new CategoryTemplateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateTemplateId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brandId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // seriesId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // paramTemplateId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customParamUrl
            cursor.getInt(offset + 7), // order
            cursor.getInt(offset + 8) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryTemplateInfo entity, int offset) {
        // Overwrites every field of an existing instance from the same columns, for refreshing an
        // entity in place instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCateTemplateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSeriesId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParamTemplateId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomParamUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrder(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(CategoryTemplateInfo entity, long rowId) {
        // SQLite's row id equals the INTEGER PRIMARY KEY _id, so an insert returning row id 42
        // sets id to 42, and later updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryTemplateInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the framework write into existing entity instances, as the
        // three-argument readEntity does.
        return true;
    }
    

    @Override
    public boolean hasKey(CategoryTemplateInfo entity) {
        // An entity without an id, or a null entity for which getKey returns null, counts as
        // having no key and so as not yet stored.
        return getKey(entity) != null;
    }
}
