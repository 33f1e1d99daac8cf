/*
 * Maps CategoryBrandInfo objects to and from rows of the CATEGORY_BRAND_INFO table for greenDAO,
 * keyed by a Long id in the _id column. AbstractDao calls bindValues to fill insert and update
 * statements with parameters 1 to 8, and readKey or readEntity to rebuild objects from cursor rows
 * using the same column order counted from zero. After an insert, updateKeyAfterInsert writes the
 * new row id back onto the entity. _queryCategoryInfo_Brands adds a shared query, built lazily,
 * that lists the brands stored under one template id.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.pangucategory.CategoryBrandInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

@NBSInstrumented
public class CategoryBrandInfoDao extends AbstractDao<CategoryBrandInfo, Long> {

    public static final String TABLENAME = "CATEGORY_BRAND_INFO";

    /**
     * Properties of entity CategoryBrandInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's zero-based position, which is out of order
         * in these declarations. It must match the cursor offset in readEntity and be one less
         * than the bind index in bindValues. For example, BrandPic is 4: it is read at offset + 4
         * and bound as parameter 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BrandName = new Property(2, String.class, "brandName", false, "BRAND_NAME");
        public final static Property BrandPic = new Property(4, String.class, "brandPic", false, "BRAND_PIC");
        /**
         * Status and Order are written with bindLong and read with getInt. Neither gets the null
         * check that the string columns get.
         */
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property BrandId = new Property(1, String.class, "brandId", false, "BRAND_ID");
        public final static Property BrandEnName = new Property(3, String.class, "brandEnName", false, "BRAND_EN_NAME");
        public final static Property Order = new Property(5, int.class, "order", false, "ORDER");
        public final static Property CateTemplateId = new Property(7, String.class, "cateTemplateId", false, "CATE_TEMPLATE_ID");
    }

    /**
     * Built on the first call to _queryCategoryInfo_Brands under the DAO's lock, then kept for
     * later calls. Callers work on per-thread copies obtained with forCurrentThread.
     */
    public Query<CategoryBrandInfo> brandQuery;

    public CategoryBrandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, CategoryBrandInfo entity) {
        // The compiled statement is reused for many entities. Without clearing, any parameter
        // skipped below because its field is null would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL. After an insert, updateKeyAfterInsert copies the
        // returned row id into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(2, brandId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(3, brandName);
        }
 
        String brandEnName = entity.getBrandEnName();
        if (brandEnName != null) {
            stmt.bindString(4, brandEnName);
        }
 
        String brandPic = entity.getBrandPic();
        if (brandPic != null) {
            stmt.bindString(5, brandPic);
        }
        // Order and status are bound unconditionally as parameters 6 and 7, between brandPic and
        // cateTemplateId.
        stmt.bindLong(6, entity.getOrder());
        stmt.bindLong(7, entity.getStatus());
 
        String cateTemplateId = entity.getCateTemplateId();
        if (cateTemplateId != null) {
            stmt.bindString(8, cateTemplateId);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CategoryBrandInfo entity) {
        // Same binding as the DatabaseStatement overload, but for the plain Android
        // SQLiteStatement. Both must stay identical, or rows written through the two paths would
        // have different column contents.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(2, brandId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(3, brandName);
        }
 
        String brandEnName = entity.getBrandEnName();
        if (brandEnName != null) {
            stmt.bindString(4, brandEnName);
        }
 
        String brandPic = entity.getBrandPic();
        if (brandPic != null) {
            stmt.bindString(5, brandPic);
        }
        stmt.bindLong(6, entity.getOrder());
        stmt.bindLong(7, entity.getStatus());
 
        String cateTemplateId = entity.getCateTemplateId();
        if (cateTemplateId != null) {
            stmt.bindString(8, cateTemplateId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start within the cursor row. The key is the first
        // of them, and a NULL key is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryBrandInfo readEntity(Cursor cursor, int offset) {
        // Creates a new entity from eight consecutive columns starting at offset. They are passed
        // to the constructor in the order bindValues binds them. Id and string columns turn NULL
        // into null, while order and status use getInt directly.
        CategoryBrandInfo entity = new CategoryBrandInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brandId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brandEnName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandPic
            cursor.getInt(offset + 5), // order
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // cateTemplateId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryBrandInfo entity, int offset) {
        // Refills all eight fields of an existing entity from the row instead of allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandEnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrder(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setCateTemplateId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(CategoryBrandInfo entity, long rowId) {
        // Replaces any earlier id with rowId, so later updates or deletes of this object address
        // the inserted row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryBrandInfo entity) {
        // A null entity, or one whose id was never set, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing instances of this entity can be refreshed
        // in place.
        return true;
    }

    @Override
    public boolean hasKey(CategoryBrandInfo entity) {
        // True only when the entity carries a non-null id.
        return getKey(entity) != null;
    }

    /**
     * The brands of one category template; brandQuery is built once and reused.
     */
    public List<CategoryBrandInfo> _queryCategoryInfo_Brands(String cateTemplateId) {
        // Locking on the DAO lets only one thread build brandQuery. The null check inside the lock
        // stops a second caller from replacing a query already built.
        synchronized (this) {
            if (brandQuery == null) {
                QueryBuilder<CategoryBrandInfo> queryBuilder = queryBuilder();
                // The condition filters on CATE_TEMPLATE_ID. Its real value is set on each call
                // through parameter 0 below.
                queryBuilder.where(Properties.CateTemplateId.eq(null));
                brandQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the shared query. Setting a parameter
        // on it therefore does not affect other threads using brandQuery.
        Query<CategoryBrandInfo> query = brandQuery.forCurrentThread();
        // Parameter 0 is the CATE_TEMPLATE_ID condition. Passing "T1", for example, lists each
        // stored brand whose template id equals "T1".
        query.setParameter(0, cateTemplateId);
        return query.list();
    }
}
