/*
 * Maps CategoryModelInfo objects to and from rows of the CATEGORY_MODEL_INFO table for greenDAO,
 * keyed by a Long id in _id. bindValues fills parameters 1 to 9 for inserts and updates. readKey
 * and the readEntity methods read the same nine columns back, counting from zero at the given
 * cursor offset. After an insert, updateKeyAfterInsert writes the row id into the entity so later
 * updates and deletes can find it.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.pangucategory.CategoryModelInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class CategoryModelInfoDao extends AbstractDao<CategoryModelInfo, Long> {

    public static final String TABLENAME = "CATEGORY_MODEL_INFO";

    /**
     * Properties of entity CategoryModelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position, which is listed out of order here.
         * It must equal the readEntity offset and be one less than the bind index. For example,
         * ModelPinyin is 3, read at offset + 3 and bound as 4, and Order is 4, bound as 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModelName = new Property(1, String.class, "modelName", false, "MODEL_NAME");
        public final static Property ModelPinyin = new Property(3, String.class, "modelPinyin", false, "MODEL_PINYIN");
        /**
         * Status is declared as Integer but is bound with bindLong and read with getInt, without
         * null checks.
         */
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property ModelId = new Property(2, String.class, "modelId", false, "MODEL_ID");
        public final static Property Order = new Property(4, int.class, "order", false, "ORDER");
        public final static Property CateTemplateId = new Property(6, String.class, "cateTemplateId", false, "CATE_TEMPLATE_ID");
        public final static Property BrandId = new Property(7, String.class, "brandId", false, "BRAND_ID");
        public final static Property SeriesId = new Property(8, String.class, "seriesId", false, "SERIES_ID");
    }

    public CategoryModelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, CategoryModelInfo entity) {
        // The statement is reused across entities. Clearing first makes every null field skipped
        // below end up NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id, parameter 1 stays NULL. updateKeyAfterInsert then records the row id
        // returned by the insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(2, modelName);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        String modelPinyin = entity.getModelPinyin();
        if (modelPinyin != null) {
            stmt.bindString(4, modelPinyin);
        }
        // Order and status are bound unconditionally as parameters 5 and 6, between modelPinyin
        // and cateTemplateId.
        stmt.bindLong(5, entity.getOrder());
        stmt.bindLong(6, entity.getStatus());
 
        String cateTemplateId = entity.getCateTemplateId();
        if (cateTemplateId != null) {
            stmt.bindString(7, cateTemplateId);
        }
 
        // brandId and seriesId are the last two columns, bound as parameters 8 and 9 and read at
        // offsets 7 and 8.
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(8, brandId);
        }
 
        String seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindString(9, seriesId);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CategoryModelInfo entity) {
        // Same bindings as the DatabaseStatement overload, for a plain SQLiteStatement. Changes to
        // one must be made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(2, modelName);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        String modelPinyin = entity.getModelPinyin();
        if (modelPinyin != null) {
            stmt.bindString(4, modelPinyin);
        }
        stmt.bindLong(5, entity.getOrder());
        stmt.bindLong(6, entity.getStatus());
 
        String cateTemplateId = entity.getCateTemplateId();
        if (cateTemplateId != null) {
            stmt.bindString(7, cateTemplateId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(8, brandId);
        }
 
        String seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindString(9, seriesId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first column of this entity's block at offset, turning NULL into
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryModelInfo readEntity(Cursor cursor, int offset) {
        // Creates a new entity from nine columns starting at offset, in the order bindValues uses.
        // order and status are read with getInt, and the rest map NULL to null.
        CategoryModelInfo entity = new CategoryModelInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // modelPinyin
            cursor.getInt(offset + 4), // order
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cateTemplateId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brandId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // seriesId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryModelInfo entity, int offset) {
        // Refreshes all nine fields of an existing entity in place from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrder(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setCateTemplateId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBrandId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSeriesId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(CategoryModelInfo entity, long rowId) {
        // Overwrites the entity's id with the SQLite row id and returns that same value as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryModelInfo entity) {
        // Returns null for a null entity, and otherwise the entity's id, which is null before the
        // first insert unless set by hand.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    @Override
    public boolean hasKey(CategoryModelInfo entity) {
        // True only once the entity has a non-null id.
        return getKey(entity) != null;
    }
}
