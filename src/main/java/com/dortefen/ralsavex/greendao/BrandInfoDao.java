/*
 * Maps brand entries to and from the BRAND_INFO table for greenDAO. Each row holds an
 * auto-assigned long id, the owning category id, brand id, names, picture and a display order.
 * Property constants give each column's ordinal and name for query building. The bind methods
 * write an entity into a statement at ordinal plus one, and the read methods take columns back at
 * cursor offset plus ordinal. After an insert the new row id is copied into the entity, and an
 * entity counts as stored once its id is non-null.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.BrandInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

@NBSInstrumented
public class BrandInfoDao extends AbstractDao<BrandInfo, Long> {

    public static final String TABLENAME = "BRAND_INFO";

    /**
     * Properties of entity BrandInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key, held in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BrandName = new Property(3, String.class, "brandName", false, "BRAND_NAME");
        public final static Property BrandEnName = new Property(4, String.class, "brandEnName", false, "BRAND_EN_NAME");
        public final static Property BrandPic = new Property(5, String.class, "brandPic", false, "BRAND_PIC");
        public final static Property BrandOrder = new Property(6, Integer.class, "brandOrder", false, "BRAND_ORDER");
        /**
         * Ordinals, not declaration order, fix column positions: cateId is ordinal 1 and brandId
         * ordinal 2 even though they are declared last, and the bind and read methods follow these
         * ordinals.
         */
        public final static Property cateIdProperty = new Property(1, String.class, "cateId", false, "CATE_ID");
        public final static Property brandIdProperty = new Property(2, String.class, "brandId", false, "BRAND_ID");
    }

    public Query<BrandInfo> brandInfoQuery;

    public BrandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The two bindValues overloads, one for greenDAO's statement wrapper and one for the platform
     * statement, bind the same columns at the same positions and must be changed together.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, BrandInfo entity) {
        // Clearing first stops values bound for a previous entity from carrying over; a null field
        // is then left unbound, which SQLite treats as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 unbound; the assigned row id comes back through
            // updateKeyAfterInsert.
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
            // The Integer order is widened to long for binding.
            stmt.bindLong(7, brandOrder);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, BrandInfo entity) {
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset; a NULL there gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BrandInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order, which matches column ordinals 0 to 6;
        // each isNull check keeps database NULLs as null instead of 0 or empty text.
        BrandInfo entity = new BrandInfo( //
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
    public void readEntity(Cursor cursor, BrandInfo entity, int offset) {
        // Fills an existing entity in place using the same offsets, so an object the caller
        // already holds can be refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandEnName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrandOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    public Long updateKeyAfterInsert(BrandInfo entity, long rowId) {
        // Stores the database row id back into the entity so later updates and deletes can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BrandInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Rows of this table may be updated in place.
        return true;
    }

    @Override
    public boolean hasKey(BrandInfo entity) {
        // An entity without an id is treated as not yet inserted.
        return getKey(entity) != null;
    }
}
