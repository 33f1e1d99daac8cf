/*
 * Maps CategoryParamValueInfo objects to and from rows of the CATEGORY_PARAM_VALUE_INFO table,
 * with the greenDAO base class calling each method. Writes go through one of the two bindValues
 * overloads, which fill statement parameters in column order. Reads go through the readEntity
 * overloads, which take the same nine columns back out of a cursor by position. The row id in
 * column 0 is the key: getKey, hasKey and readKey read it, and updateKeyAfterInsert copies a new
 * row id onto the entity. The Properties ordinals, bind indexes and cursor offsets must all agree,
 * so changing a column means changing every method.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.pangucategory.CategoryParamValueInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class CategoryParamValueInfoDao extends AbstractDao {
    /**
     * Name of the table whose columns are described in Properties.
     */
    public static final String TABLENAME = "CATEGORY_PARAM_VALUE_INFO";

    /**
     * Column descriptors for building queries; each ordinal is the column's position, which is its
     * cursor offset in readEntity and one less than its bind index in bindValues.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ValueId = new Property(1, String.class, "valueId", false, "VALUE_ID");
        public final static Property ValueText = new Property(2, String.class, "valueText", false, "VALUE_TEXT");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property Order = new Property(4, Integer.class, "order", false, "ORDER");
        /**
         * Declared before paramId and paramTemplateId but placed after them by ordinal, so
         * explainUrl binds at index 8 and is read at offset + 7.
         */
        public final static Property ExplainUrl = new Property(7, String.class, "explainUrl", false, "EXPLAIN_URL");
        public final static Property ImgUrl = new Property(8, String.class, "imgUrl", false, "IMG_URL");
        public static final Property paramIdProperty = new Property(5, String.class, "paramId", false, "PARAM_ID");
        public static final Property paramTemplateIdProperty = new Property(6, String.class, "paramTemplateId", false, "PARAM_TEMPLATE_ID");
    }

    public CategoryParamValueInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Statement parameters start at 1 while ordinals start at 0, so each field binds at its
     * ordinal plus one; for example, valueText with ordinal 2 binds at index 3.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        CategoryParamValueInfo item = (CategoryParamValueInfo) entity;
        // The statement is reused from row to row; clearing it first makes each skipped null field
        // NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = item.getId();
        // A null id is left NULL here; after an insert, updateKeyAfterInsert sets it from the new
        // row id.
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String valueId = item.getValueId();
        if (null != valueId) {
            stmt.bindString(2, valueId);
        }

        String valueText = item.getValueText();
        if (null != valueText) {
            stmt.bindString(3, valueText);
        }

        // Status and order have no null check, unlike the nullable fields around them.
        stmt.bindLong(4, item.getStatus());
        stmt.bindLong(5, item.getOrder());

        String paramId = item.getParamId();
        if (null != paramId) {
            stmt.bindString(6, paramId);
        }

        String templateId = item.getParamTemplateId();
        if (null != templateId) {
            stmt.bindString(7, templateId);
        }

        String explainUrl = item.getExplainUrl();
        if (null != explainUrl) {
            stmt.bindString(8, explainUrl);
        }

        String imgUrl = item.getImgUrl();
        if (null != imgUrl) {
            stmt.bindString(9, imgUrl);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Makes the same bindings as the SQLiteStatement overload, but through greenDAO's statement
     * wrapper; the two overloads have to change together.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        CategoryParamValueInfo item = (CategoryParamValueInfo) entity;
        stmt.clearBindings();

        Long id = item.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String valueId = item.getValueId();
        if (null != valueId) {
            stmt.bindString(2, valueId);
        }

        String valueText = item.getValueText();
        if (null != valueText) {
            stmt.bindString(3, valueText);
        }

        stmt.bindLong(4, item.getStatus());
        stmt.bindLong(5, item.getOrder());

        String paramId = item.getParamId();
        if (null != paramId) {
            stmt.bindString(6, paramId);
        }

        String templateId = item.getParamTemplateId();
        if (null != templateId) {
            stmt.bindString(7, templateId);
        }

        String explainUrl = item.getExplainUrl();
        if (null != explainUrl) {
            stmt.bindString(8, explainUrl);
        }

        String imgUrl = item.getImgUrl();
        if (null != imgUrl) {
            stmt.bindString(9, imgUrl);
        }
    }

    /**
     * Returns the entity's row id, or null for a null entity or for one whose id has not been set
     * yet.
     */
    @Override
    public Object getKey(Object entity) {
        CategoryParamValueInfo item = (CategoryParamValueInfo) entity;
        return null != item ? item.getId() : null;
    }

    /**
     * Builds a new entity from nine consecutive columns starting at offset. Each nullable column
     * becomes null, while status and order at offset + 3 and offset + 4 are read straight as ints.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return new CategoryParamValueInfo(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.getInt(offset + 3), cursor.getInt(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * Refreshes an existing object in place, reading the same offsets as the constructor call
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        CategoryParamValueInfo item = (CategoryParamValueInfo) entity;
        item.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));

        item.setValueId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        item.setValueText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));

        item.setStatus(cursor.getInt(offset + 3));
        item.setOrder(cursor.getInt(offset + 4));

        item.setParamId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        item.setParamTemplateId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));

        item.setExplainUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        item.setImgUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * Receives the row id of the insert, stores it as the entity's id, and returns it boxed as the
     * key.
     */
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        ((CategoryParamValueInfo) entity).setId(rowId);
        return Long.valueOf(rowId);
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
