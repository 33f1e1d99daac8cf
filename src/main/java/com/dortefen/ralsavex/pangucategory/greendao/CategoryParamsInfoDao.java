/*
 * Maps CategoryParamsInfo objects to and from the 22 columns of the CATEGORY_PARAMS_INFO table,
 * with the greenDAO base class calling each method. The two bindValues overloads write every field
 * into statement parameters in column order. The two readEntity overloads read the fields back by
 * cursor position, either into a new object or into an existing one. The id in column 0 is the
 * key, which getKey, readKey and hasKey work from and updateKeyAfterInsert sets after an insert.
 * The boolean necessary field is stored as an integer, and the Properties ordinals, bind indexes
 * and cursor offsets must all stay in step.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.pangucategory.CategoryParamsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class CategoryParamsInfoDao extends AbstractDao {
    /**
     * Name of the table whose columns are described in Properties.
     */
    public static final String TABLENAME = "CATEGORY_PARAMS_INFO";

    /**
     * Each ordinal is the column's cursor offset in readEntity and one less than its bind index in
     * bindValues; for example, ParamHint with ordinal 5 binds at 6 and is read at offset + 5.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParamId = new Property(1, String.class, "paramId", false, "PARAM_ID");
        public final static Property ParamName = new Property(2, String.class, "paramName", false, "PARAM_NAME");
        public final static Property ParamGroupId = new Property(3, String.class, "paramGroupId", false, "PARAM_GROUP_ID");
        public final static Property InputCheckRegex = new Property(4, String.class, "inputCheckRegex", false, "INPUT_CHECK_REGEX");
        public final static Property ParamHint = new Property(5, String.class, "paramHint", false, "PARAM_HINT");
        public final static Property FalseTip = new Property(6, String.class, "falseTip", false, "FALSE_TIP");
        public final static Property Encryption = new Property(7, String.class, "encryption", false, "ENCRYPTION");
        public final static Property FilterType = new Property(8, String.class, "filterType", false, "FILTER_TYPE");
        public final static Property ParamGroupName = new Property(9, String.class, "paramGroupName", false, "PARAM_GROUP_NAME");
        /**
         * Declared Boolean, but written as the integer 1 or 0 and read back as true for any
         * nonzero value.
         */
        public final static Property Necessary = new Property(10, Boolean.class, "necessary", false, "NECESSARY");
        public final static Property MultiSelect = new Property(11, Integer.class, "multiSelect", false, "MULTI_SELECT");
        public final static Property IsSearchable = new Property(12, Integer.class, "isSearchable", false, "IS_SEARCHABLE");
        public final static Property MaxSelectNum = new Property(13, Integer.class, "maxSelectNum", false, "MAX_SELECT_NUM");
        public final static Property ParamProperty = new Property(14, Integer.class, "paramProperty", false, "PARAM_PROPERTY");
        public final static Property ShowType = new Property(15, Integer.class, "showType", false, "SHOW_TYPE");
        public final static Property KeyPanel = new Property(16, Integer.class, "keyPanel", false, "KEY_PANEL");
        public final static Property MaxNum = new Property(17, Integer.class, "maxNum", false, "MAX_NUM");
        public final static Property Status = new Property(18, Integer.class, "status", false, "STATUS");
        /**
         * Declared before order and paramTemplateId but last by ordinal: queryUrl binds at index
         * 22 and is read at offset + 21.
         */
        public final static Property QueryUrl = new Property(21, String.class, "queryUrl", false, "QUERY_URL");
        /**
         * Uses Integer.TYPE, the primitive int class, where the other numeric descriptors use
         * Integer.class.
         */
        public static final Property orderProperty = new Property(19, Integer.TYPE, "order", false, "ORDER");

        public static final Property paramTemplateIdProperty = new Property(20, String.class, "paramTemplateId", false, "PARAM_TEMPLATE_ID");
    }

    public CategoryParamsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds all 22 fields at ordinal plus one. Nullable fields are bound only when set, so a null
     * field becomes SQL NULL.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        CategoryParamsInfo item = (CategoryParamsInfo) entity;
        // The statement is reused, so clearing it first stops an earlier entity's value from
        // staying in a parameter this entity leaves null.
        stmt.clearBindings();

        Long id = item.getId();
        // A null id is left NULL here; after an insert, updateKeyAfterInsert sets it from the new
        // row id.
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String paramId = item.getParamId();
        if (null != paramId) {
            stmt.bindString(2, paramId);
        }

        String paramName = item.getParamName();
        if (null != paramName) {
            stmt.bindString(3, paramName);
        }

        String paramGroupId = item.getParamGroupId();
        if (null != paramGroupId) {
            stmt.bindString(4, paramGroupId);
        }

        String inputCheckRegex = item.getInputCheckRegex();
        if (null != inputCheckRegex) {
            stmt.bindString(5, inputCheckRegex);
        }

        String paramHint = item.getParamHint();
        if (null != paramHint) {
            stmt.bindString(6, paramHint);
        }

        String falseTip = item.getFalseTip();
        if (null != falseTip) {
            stmt.bindString(7, falseTip);
        }

        String encryption = item.getEncryption();
        if (null != encryption) {
            stmt.bindString(8, encryption);
        }

        String filterType = item.getFilterType();
        if (null != filterType) {
            stmt.bindString(9, filterType);
        }

        String paramGroupName = item.getParamGroupName();
        if (null != paramGroupName) {
            stmt.bindString(10, paramGroupName);
        }

        // Stored as an integer: TRUE binds 1, FALSE binds 0, and null leaves the column NULL.
        Boolean necessary = item.getNecessary();
        if (null != necessary) {
            stmt.bindLong(11, necessary ? 1L : 0L);
        }

        // This and the next three Integer fields are bound only when non-null, so an unset value
        // stays NULL and does not become 0.
        Integer multiSelect = item.getMultiSelect();
        if (null != multiSelect) {
            stmt.bindLong(12, multiSelect);
        }

        Integer isSearchable = item.getIsSearchable();
        if (null != isSearchable) {
            stmt.bindLong(13, isSearchable);
        }

        Integer maxSelectNum = item.getMaxSelectNum();
        if (null != maxSelectNum) {
            stmt.bindLong(14, maxSelectNum);
        }

        Integer paramProperty = item.getParamProperty();
        if (null != paramProperty) {
            stmt.bindLong(15, paramProperty);
        }

        // Show type, key panel, max num, status and order are bound with no null check, unlike the
        // Integer fields above.
        stmt.bindLong(16, item.getShowType());
        stmt.bindLong(17, item.getKeyPanel());
        stmt.bindLong(18, item.getMaxNum());

        stmt.bindLong(19, item.getStatus());
        stmt.bindLong(20, item.getOrder());

        // Template id and query URL are the last two columns, at ordinals 20 and 21, and bind at
        // 21 and 22.
        String templateId = item.getParamTemplateId();
        if (null != templateId) {
            stmt.bindString(21, templateId);
        }

        String queryUrl = item.getQueryUrl();
        if (null != queryUrl) {
            stmt.bindString(22, queryUrl);
        }
    }

    /**
     * Returning true marks the entity as writable, which updateKeyAfterInsert and the in-place
     * readEntity need, since both call setters on an existing object.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Repeats the SQLiteStatement overload above through greenDAO's statement wrapper; any change
     * to the bindings has to be made in both.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        CategoryParamsInfo item = (CategoryParamsInfo) entity;
        stmt.clearBindings();

        Long id = item.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String paramId = item.getParamId();
        if (null != paramId) {
            stmt.bindString(2, paramId);
        }

        String paramName = item.getParamName();
        if (null != paramName) {
            stmt.bindString(3, paramName);
        }

        String paramGroupId = item.getParamGroupId();
        if (null != paramGroupId) {
            stmt.bindString(4, paramGroupId);
        }

        String inputCheckRegex = item.getInputCheckRegex();
        if (null != inputCheckRegex) {
            stmt.bindString(5, inputCheckRegex);
        }

        String paramHint = item.getParamHint();
        if (null != paramHint) {
            stmt.bindString(6, paramHint);
        }

        String falseTip = item.getFalseTip();
        if (null != falseTip) {
            stmt.bindString(7, falseTip);
        }

        String encryption = item.getEncryption();
        if (null != encryption) {
            stmt.bindString(8, encryption);
        }

        String filterType = item.getFilterType();
        if (null != filterType) {
            stmt.bindString(9, filterType);
        }

        String paramGroupName = item.getParamGroupName();
        if (null != paramGroupName) {
            stmt.bindString(10, paramGroupName);
        }

        Boolean necessary = item.getNecessary();
        if (null != necessary) {
            stmt.bindLong(11, necessary ? 1L : 0L);
        }

        Integer multiSelect = item.getMultiSelect();
        if (null != multiSelect) {
            stmt.bindLong(12, multiSelect);
        }

        Integer isSearchable = item.getIsSearchable();
        if (null != isSearchable) {
            stmt.bindLong(13, isSearchable);
        }

        Integer maxSelectNum = item.getMaxSelectNum();
        if (null != maxSelectNum) {
            stmt.bindLong(14, maxSelectNum);
        }

        Integer paramProperty = item.getParamProperty();
        if (null != paramProperty) {
            stmt.bindLong(15, paramProperty);
        }

        stmt.bindLong(16, item.getShowType());
        stmt.bindLong(17, item.getKeyPanel());
        stmt.bindLong(18, item.getMaxNum());

        stmt.bindLong(19, item.getStatus());
        stmt.bindLong(20, item.getOrder());

        String templateId = item.getParamTemplateId();
        if (null != templateId) {
            stmt.bindString(21, templateId);
        }

        String queryUrl = item.getQueryUrl();
        if (null != queryUrl) {
            stmt.bindString(22, queryUrl);
        }
    }

    /**
     * Returns the entity's row id, or null for a null entity or for one whose id has not been set
     * yet.
     */
    @Override
    public Object getKey(Object entity) {
        CategoryParamsInfo item = (CategoryParamsInfo) entity;
        return null != item ? item.getId() : null;
    }

    /**
     * Builds a new entity from 22 consecutive columns starting at offset, so with offset 3 the
     * query URL comes from column 24.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Nullable columns map NULL to null, necessary maps a
        // nonzero short to true, and the five columns from offset + 15 to offset + 19 are read
        // straight as ints.
        return new CategoryParamsInfo(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),

                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),

                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),

                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0,
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),

                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14),

                cursor.getInt(offset + 15),
                cursor.getInt(offset + 16),
                cursor.getInt(offset + 17),

                cursor.getInt(offset + 18),
                cursor.getInt(offset + 19),

                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /**
     * Fills an existing object from the same offsets that the constructor call above uses, one
     * setter per column.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        CategoryParamsInfo item = (CategoryParamsInfo) entity;
        item.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));

        item.setParamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        item.setParamName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        item.setParamGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));

        item.setInputCheckRegex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        item.setParamHint(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        item.setFalseTip(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));

        item.setEncryption(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        item.setFilterType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        item.setParamGroupName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));

        // Same conversion as on write: NULL gives null, 0 gives false, and any other stored number
        // gives true.
        item.setNecessary(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        item.setMultiSelect(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        item.setIsSearchable(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));

        item.setMaxSelectNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        item.setParamProperty(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));

        // These five columns have no isNull check, matching how bindValues always binds them.
        item.setShowType(cursor.getInt(offset + 15));
        item.setKeyPanel(cursor.getInt(offset + 16));
        item.setMaxNum(cursor.getInt(offset + 17));

        item.setStatus(cursor.getInt(offset + 18));
        item.setOrder(cursor.getInt(offset + 19));

        // The last two string columns; their offsets 20 and 21 line up with bind indexes 21 and
        // 22.
        item.setParamTemplateId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        item.setQueryUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /**
     * Receives the row id of the insert, stores it as the entity's id, and returns it autoboxed as
     * the key.
     */
    @Override
    public Object updateKeyAfterInsert(Object entity, long cid) {
        ((CategoryParamsInfo) entity).setId(cid);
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
