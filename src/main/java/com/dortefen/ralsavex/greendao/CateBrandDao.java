/*
 * Maps CateBrand objects to rows of the CATE_BRAND table for greenDAO, with cateId as the string
 * primary key. bindValues writes the three fields into statement parameters 1 to 3, and the
 * readEntity methods rebuild or refill an entity from cursor columns starting at an offset. For
 * each field the parameter index is its Properties ordinal plus one and the cursor column is
 * offset plus the ordinal, so these three places must stay in step. The session given to the
 * constructor is kept and handed to entities through attachEntity.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.CateBrand;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class CateBrandDao extends AbstractDao {

    public DaoSession daoSession;

    public CateBrandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static final String TABLENAME = "CATE_BRAND";

    public static class Properties {
        public final static Property BrandTitle = new Property(1, String.class, "brandTitle", false, "BRAND_TITLE");
        public final static Property IsSearchable = new Property(2, Integer.class, "isSearchable", false, "IS_SEARCHABLE");
        /**
         * Ordinal 0 with the primary-key flag makes cateId the first column, which is parameter 1
         * in bindValues and cursor offset + 0 in readEntity.
         */
        public static final Property cateId = new Property(0, String.class, "cateId", true, "CATE_ID");
    }


    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        CateBrand entity = (CateBrand) o;
        // Bindings stay on a statement until cleared, so without this a skipped null field would
        // keep the value bound for the previous entity instead of being NULL.
        stmt.clearBindings();
        // The key is bound without a null check, so getCateId() must not return null, because
        // SQLiteStatement.bindString rejects null with IllegalArgumentException.
        stmt.bindString(1, entity.getCateId());

        String brandTitle = entity.getBrandTitle();
        if (brandTitle != null) {
            stmt.bindString(2, brandTitle);
        }

        Integer isSearchable = entity.getIsSearchable();
        if (isSearchable != null) {
            // The Integer is unboxed and widened to long, so 1 is bound as 1L, and readEntity
            // reads it back with getInt.
            stmt.bindLong(3, isSearchable);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        CateBrand entity = (CateBrand) o;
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
    public Object updateKeyAfterInsert(Object o, long rowId) {
        // The key is the entity's own cateId, so the rowId reported by the insert is ignored and
        // the entity is left unchanged.
        return keyAfterInsert((CateBrand) o);
    }

    public final String keyAfterInsert(CateBrand entity) {
        return entity.getCateId();
    }

    @Override
    public Object getKey(Object entity) {
        if (entity != null) {
            return ((CateBrand) entity).getCateId();
        } else {
            return null;
        }
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Column offset + 0 holds the key and is read without an isNull check, while a NULL in
        // either of the other two columns becomes a null field.
        return new CateBrand(cursor.getString(offset + 0), !cursor.isNull(offset + 1) ? cursor.getString(offset + 1) : null, !cursor.isNull(offset + 2) ? cursor.getInt(offset + 2) : null);
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        CateBrand entity = (CateBrand) o;
        entity.setCateId(cursor.getString(offset + 0));
        entity.setBrandTitle(!cursor.isNull(offset + 1) ? cursor.getString(offset + 1) : null);
        entity.setIsSearchable(!cursor.isNull(offset + 2) ? cursor.getInt(offset + 2) : null);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    @Override
    public void attachEntity(Object entity) {
        ((CateBrand) entity).__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(Object entity) {
        // True only when cateId is non-null, because getKey returns it directly; a null entity
        // also gives false.
        return getKey(entity) != null;
    }
}
