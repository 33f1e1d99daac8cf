/*
 * Maps CategorySeriesInfo objects to and from the seven columns of the CATEGORY_SERIES_INFO table,
 * with the greenDAO base class calling each method. The two bindValues overloads write the fields
 * into statement parameters at ordinal plus one. The readEntity overloads read them back by cursor
 * offset into a new or an existing object. The id in column 0 is the key that getKey, readKey and
 * hasKey use and that updateKeyAfterInsert fills in after an insert.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.pangucategory.CategorySeriesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class CategorySeriesInfoDao extends AbstractDao {
    /**
     * Name of the table whose columns are described in Properties.
     */
    public static final String TABLENAME = "CATEGORY_SERIES_INFO";

    /**
     * Ordinals give each column's position and are declared out of order here: seriesId is 2,
     * order is 3 and status is 4.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SeriesName = new Property(1, String.class, "seriesName", false, "SERIES_NAME");
        /**
         * Ordinal 4, so status binds at index 5 and is read at offset + 4, after order.
         */
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public static final Property seriesIdProperty = new Property(2, String.class, "seriesId", false, "SERIES_ID");

        public static final Property orderProperty = new Property(3, Integer.TYPE, "order", false, "ORDER");

        public static final Property cateTemplateIdProperty = new Property(5, String.class, "cateTemplateId", false, "CATE_TEMPLATE_ID");
        public static final Property brandIdProperty = new Property(6, String.class, "brandId", false, "BRAND_ID");
    }

    public CategorySeriesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Binds each field at its ordinal plus one; nullable strings and the id are bound only when
     * set, so a null field stays NULL.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        CategorySeriesInfo item = (CategorySeriesInfo) entity;
        // The statement is reused, so clearing it stops a value from the previous entity from
        // staying in a skipped parameter.
        stmt.clearBindings();

        Long id = item.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String seriesName = item.getSeriesName();
        if (null != seriesName) {
            stmt.bindString(2, seriesName);
        }

        String seriesId = item.getSeriesId();
        if (null != seriesId) {
            stmt.bindString(3, seriesId);
        }

        // Order comes before status here, at indexes 4 and 5, matching ordinals 3 and 4; both are
        // bound with no null check.
        stmt.bindLong(4, item.getOrder());
        stmt.bindLong(5, item.getStatus());

        String cateTemplateId = item.getCateTemplateId();
        if (null != cateTemplateId) {
            stmt.bindString(6, cateTemplateId);
        }

        String brandId = item.getBrandId();
        if (null != brandId) {
            stmt.bindString(7, brandId);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Makes the same bindings as the SQLiteStatement overload through greenDAO's statement
     * wrapper; the two have to be changed together.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        CategorySeriesInfo item = (CategorySeriesInfo) entity;
        stmt.clearBindings();

        Long id = item.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String seriesName = item.getSeriesName();
        if (null != seriesName) {
            stmt.bindString(2, seriesName);
        }

        String seriesId = item.getSeriesId();
        if (null != seriesId) {
            stmt.bindString(3, seriesId);
        }

        stmt.bindLong(4, item.getOrder());
        stmt.bindLong(5, item.getStatus());

        String cateTemplateId = item.getCateTemplateId();
        if (null != cateTemplateId) {
            stmt.bindString(6, cateTemplateId);
        }

        String brandId = item.getBrandId();
        if (null != brandId) {
            stmt.bindString(7, brandId);
        }
    }

    /**
     * Returns the entity's row id, or null for a null entity or for one whose id has not been set
     * yet.
     */
    @Override
    public Object getKey(Object entity) {
        CategorySeriesInfo item = (CategorySeriesInfo) entity;
        return null != item ? item.getId() : null;
    }

    /**
     * Builds a new entity from seven consecutive columns starting at offset. Nullable columns map
     * NULL to null, and order and status at offset + 3 and offset + 4 are read straight as ints.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return new CategorySeriesInfo(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),

                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Refreshes an existing object in place from the same offsets that the constructor call above
     * uses.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        CategorySeriesInfo item = (CategorySeriesInfo) entity;
        item.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        item.setSeriesName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        item.setSeriesId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));

        item.setOrder(cursor.getInt(offset + 3));
        item.setStatus(cursor.getInt(offset + 4));

        item.setCateTemplateId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        item.setBrandId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Receives the row id of the insert, stores it as the entity's id, and returns it autoboxed as
     * the key.
     */
    @Override
    public Object updateKeyAfterInsert(Object entity, long cid) {
        ((CategorySeriesInfo) entity).setId(cid);
        return cid;
    }

    /**
     * Reads only the key column, at the same offset 0 that readEntity uses for the id.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * An entity counts as keyed once its id is non-null, for example after updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }
}
