/*
 * Maps CateProperty parameter-group records to the CATE_PROPERTY table for greenDAO, keyed by a
 * Long id in the _id column. bindValues writes the six fields as parameters 1 to 6, each only when
 * non-null. The readEntity methods read cursor columns offset + 0 to offset + 5 in the same order
 * and turn NULL into null. After an insert, updateKeyAfterInsert copies the reported row id into
 * the entity, so a CateProperty inserted without an id comes back with one.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.CateProperty;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

/**
 * CatePropertyDao is DAO for {@link CateProperty}
 *
 */
@NBSInstrumented
public class CatePropertyDao extends AbstractDao {

    public Query<CateProperty> propertyQuery;

    public static final String TABLENAME = "CATE_PROPERTY";

    /**
     * Properties of entity {@link CateProperty}.<br/> Can be used for QueryBuilder and
     * for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps the Long key to column _id, parameter 1 and cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParamGroupId = new Property(2, String.class, "paramGroupId", false, "PARAM_GROUP_ID");
        public final static Property ParamGroupName = new Property(3, String.class, "paramGroupName", false, "PARAM_GROUP_NAME");
        public final static Property ParamGroupIcon = new Property(4, String.class, "paramGroupIcon", false, "PARAM_GROUP_ICON");
        public final static Property ParamGroupHint = new Property(5, String.class, "paramGroupHint", false, "PARAM_GROUP_HINT");

        /**
         * Ordinal 1 places cateId between the id and the parameter-group columns, as parameter 2
         * and offset + 1.
         */
        public static final Property cateId = new Property(1, String.class, "cateId", false, "CATE_ID");
    }


    public CatePropertyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        CateProperty entity = (CateProperty) o;
        // Clearing first means a null id or any other skipped field is bound as NULL rather than
        // left over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Unlike the string-keyed DAOs, the key is optional here: a null id leaves parameter 1
        // NULL, and the row id the insert reports is then written back by updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }

        String paramGroupId = entity.getParamGroupId();
        if (paramGroupId != null) {
            stmt.bindString(3, paramGroupId);
        }

        String paramGroupName = entity.getParamGroupName();
        if (paramGroupName != null) {
            stmt.bindString(4, paramGroupName);
        }

        String paramGroupIcon = entity.getParamGroupIcon();
        if (paramGroupIcon != null) {
            stmt.bindString(5, paramGroupIcon);
        }

        String paramGroupHint = entity.getParamGroupHint();
        if (paramGroupHint != null) {
            stmt.bindString(6, paramGroupHint);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        CateProperty entity = (CateProperty) o;
        stmt.clearBindings();

        Long id = entity.getId();
        // Same six bindings as the SQLiteStatement overload; keep the two in step.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }

        String paramGroupId = entity.getParamGroupId();
        if (paramGroupId != null) {
            stmt.bindString(3, paramGroupId);
        }

        String paramGroupName = entity.getParamGroupName();
        if (paramGroupName != null) {
            stmt.bindString(4, paramGroupName);
        }

        String paramGroupIcon = entity.getParamGroupIcon();
        if (paramGroupIcon != null) {
            stmt.bindString(5, paramGroupIcon);
        }

        String paramGroupHint = entity.getParamGroupHint();
        if (paramGroupHint != null) {
            stmt.bindString(6, paramGroupHint);
        }
    }

    @Override
    public Object updateKeyAfterInsert(Object o, long rowId) {
        CateProperty entity = (CateProperty) o;
        // For example, an entity inserted with a null id whose row gets id 42 receives setId(42),
        // and 42 is returned as its key; an id set beforehand is overwritten with rowId in the
        // same way.
        entity.setId(rowId);
        return rowId;
    }
    @Override
    public Object getKey(Object entity) {
        if(entity != null) {
            // Returns the Long id, which is null until one is set or written back after an insert.
            return ((CateProperty) entity).getId();
        } else {
            return null;
        }
    }


    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, including the id at offset + 0, so a NULL id gives a
        // CateProperty with a null id.
        return new CateProperty(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        CateProperty entity = (CateProperty) o;
        // Refills an existing entity with the same null handling and column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParamGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParamGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParamGroupIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParamGroupHint(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Checked for NULL like readEntity, so a row with no id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public boolean hasKey(Object entity) {
        // True once id is set, for example after updateKeyAfterInsert has run.
        return getKey(entity) != null;
    }
}
