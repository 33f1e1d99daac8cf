/*
 * Maps CategoryInfo objects to and from rows of the CATEGORY_INFO table, keyed by the String
 * cateId in column CATE_ID. bindValues fills parameters 1 to 13 for inserts and updates. The
 * readEntity methods read the same thirteen columns back from a cursor, counting positions from
 * zero. Because the key is supplied by the caller rather than generated, updateKeyAfterInsert
 * returns cateId unchanged through getCateIdKey. The DaoSession passed to the constructor is kept
 * and handed to entities in attachEntity.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.pangucategory.CategoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class CategoryInfoDao extends AbstractDao<CategoryInfo, String> {

    public static final String TABLENAME = "CATEGORY_INFO";

    /**
     * Properties of entity CategoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is the column position, with the declarations in mixed
         * order. It has to equal the readEntity offset and be one below the bind index. For
         * example, CateOrder is 7: it is read at offset + 7 and bound as parameter 8. CateId, at
         * 0, is the only Property flagged as primary key.
         */
        public final static Property CateName = new Property(1, String.class, "cateName", false, "CATE_NAME");
        public final static Property CateUrl = new Property(2, String.class, "cateUrl", false, "CATE_URL");
        public final static Property Label = new Property(4, String.class, "label", false, "LABEL");
        public final static Property CateLogo = new Property(5, String.class, "cateLogo", false, "CATE_LOGO");
        public final static Property CateDesc = new Property(6, String.class, "cateDesc", false, "CATE_DESC");
        public final static Property ImageLabel = new Property(8, String.class, "imageLabel", false, "IMAGE_LABEL");
        public final static Property CateTemplateId = new Property(9, String.class, "cateTemplateId", false, "CATE_TEMPLATE_ID");
        /**
         * HasModel, HasBrand and Status are declared as Integer, yet they are bound with bindLong
         * and read with getInt without null checks.
         */
        public final static Property HasModel = new Property(10, Integer.class, "hasModel", false, "HAS_MODEL");
        public final static Property HasBrand = new Property(11, Integer.class, "hasBrand", false, "HAS_BRAND");
        public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
        public final static Property CateId = new Property(0, String.class, "cateId", true, "CATE_ID");
        public final static Property CateParentId = new Property(3, String.class, "cateParentId", false, "CATE_PARENT_ID");
        public final static Property CateOrder = new Property(7, int.class, "cateOrder", false, "CATE_ORDER");
    }

    /**
     * Kept so attachEntity can give entities this session; nothing else in this class reads it.
     */
    public DaoSession daoSession;

    public CategoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The base constructor also receives the session, but this class stores its own reference
        // for attachEntity.
        this.daoSession = daoSession;
    }

    @Override
    public void bindValues(DatabaseStatement stmt, CategoryInfo entity) {
        // Resets all thirteen parameters to NULL. Without this, a nullable field skipped below
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
        // cateId is the String primary key and is bound without a null check, so it must be set
        // before inserting. For a SQLiteStatement, Android's bindString throws
        // IllegalArgumentException on null.
        stmt.bindString(1, entity.getCateId());
 
        String cateName = entity.getCateName();
        if (cateName != null) {
            stmt.bindString(2, cateName);
        }
 
        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(3, cateUrl);
        }
 
        String cateParentId = entity.getCateParentId();
        if (cateParentId != null) {
            stmt.bindString(4, cateParentId);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String cateLogo = entity.getCateLogo();
        if (cateLogo != null) {
            stmt.bindString(6, cateLogo);
        }
 
        String cateDesc = entity.getCateDesc();
        if (cateDesc != null) {
            stmt.bindString(7, cateDesc);
        }
        // cateOrder sits between the string columns as parameter 8. Moving it would shift every
        // later column out of line with readEntity.
        stmt.bindLong(8, entity.getCateOrder());
 
        String imageLabel = entity.getImageLabel();
        if (imageLabel != null) {
            stmt.bindString(9, imageLabel);
        }
 
        String cateTemplateId = entity.getCateTemplateId();
        if (cateTemplateId != null) {
            stmt.bindString(10, cateTemplateId);
        }
        // hasModel, hasBrand and status fill the last three parameters, 11 to 13, without null
        // checks.
        stmt.bindLong(11, entity.getHasModel());
        stmt.bindLong(12, entity.getHasBrand());
        stmt.bindLong(13, entity.getStatus());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CategoryInfo entity) {
        // Mirrors the DatabaseStatement overload for the plain Android SQLiteStatement. The two
        // must bind the same columns in the same order.
        stmt.clearBindings();
        stmt.bindString(1, entity.getCateId());
 
        String cateName = entity.getCateName();
        if (cateName != null) {
            stmt.bindString(2, cateName);
        }
 
        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(3, cateUrl);
        }
 
        String cateParentId = entity.getCateParentId();
        if (cateParentId != null) {
            stmt.bindString(4, cateParentId);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
 
        String cateLogo = entity.getCateLogo();
        if (cateLogo != null) {
            stmt.bindString(6, cateLogo);
        }
 
        String cateDesc = entity.getCateDesc();
        if (cateDesc != null) {
            stmt.bindString(7, cateDesc);
        }
        stmt.bindLong(8, entity.getCateOrder());
 
        String imageLabel = entity.getImageLabel();
        if (imageLabel != null) {
            stmt.bindString(9, imageLabel);
        }
 
        String cateTemplateId = entity.getCateTemplateId();
        if (cateTemplateId != null) {
            stmt.bindString(10, cateTemplateId);
        }
        stmt.bindLong(11, entity.getHasModel());
        stmt.bindLong(12, entity.getHasBrand());
        stmt.bindLong(13, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads cateId straight from the first column at offset, without the isNull check used by
        // the Long-keyed DAOs.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryInfo readEntity(Cursor cursor, int offset) {
        // Creates a new entity from thirteen columns starting at offset, in the same order
        // bindValues binds them. cateId and the four int columns are read without null checks.
        // cateOrder comes at position 7, between the string columns.
        CategoryInfo entity = new CategoryInfo( //
            cursor.getString(offset + 0), // cateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cateUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cateParentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // label
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cateLogo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cateDesc
            cursor.getInt(offset + 7), // cateOrder
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageLabel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cateTemplateId
            cursor.getInt(offset + 10), // hasModel
            cursor.getInt(offset + 11), // hasBrand
            cursor.getInt(offset + 12) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryInfo entity, int offset) {
        // Overwrites all thirteen fields of an existing entity from the row, in place.
        entity.setCateId(cursor.getString(offset + 0));
        entity.setCateName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCateUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCateParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCateLogo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCateDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCateOrder(cursor.getInt(offset + 7));
        entity.setImageLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCateTemplateId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHasModel(cursor.getInt(offset + 10));
        entity.setHasBrand(cursor.getInt(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(CategoryInfo entity, long rowId) {
        // The key is the caller-supplied cateId, not the SQLite row id. So rowId is ignored and
        // the entity is left unchanged.
        return getCateIdKey(entity);
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CategoryInfo entity) {
        // Null-safe: a null entity gives a null key, and otherwise the result is cateId, even when
        // that is null.
        if(entity != null) {
            return entity.getCateId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Unlike getKey, this does not check for a null entity, so callers must pass one.
     */
    public final String getCateIdKey(CategoryInfo entity) {
        String key = entity.getCateId();
        return key;
    }  
    
    /** @inheritdoc */
    @Override
    public void attachEntity(CategoryInfo entity) {
        // Stores this DAO's session on the entity; this is the only use of the daoSession field in
        // this class.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(CategoryInfo entity) {
        // True as soon as cateId is non-null, even before the entity has been inserted, because
        // the key is set by the caller.
        return getKey(entity) != null;
    }
}
