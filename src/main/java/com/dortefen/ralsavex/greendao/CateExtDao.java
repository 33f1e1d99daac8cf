/*
 * Maps CateExt objects to the CATE_EXT table for greenDAO, with the string v as primary key and
 * nullable cateId, key and value columns. bindValues fills statement parameters 1 to 4 in
 * Properties ordinal order. The readEntity methods read cursor columns offset + 0 to offset + 3 in
 * that same order. getKey, readKey and updateKeyAfterInsert all return v. Unlike CateBrandDao and
 * CateInfoDao, this class keeps no session and does not override attachEntity.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.CateExt;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

/**
 * CateExtDao is DAO for {@link CateExt}
 *
 */
@NBSInstrumented
public class CateExtDao extends AbstractDao {
    public Query<CateExt> extQuery;

    public static final String TABLENAME = "CATE_EXT";

    /**
     * Properties of entity CateExt.<br/> Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * V has ordinal 0 and is the primary key even though cateId is declared further down;
         * ordinals, not declaration order, fix the column positions.
         */
        public final static Property V = new Property(0, String.class, "v", true, "V");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");

        /**
         * Ordinal 1 places cateId between V and Key, which makes it parameter 2 in bindValues and
         * cursor offset + 1 in readEntity.
         */
        public static final Property cateId = new Property(1, String.class, "cateId", false, "CATE_ID");
    }


    public CateExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        CateExt entity = (CateExt) o;
        // Clears values left from the previous entity, so that each field skipped below as null is
        // bound as NULL.
        stmt.clearBindings();
        // v is bound without a check, so every CateExt written through this DAO needs a non-null
        // v; bindString rejects null.
        stmt.bindString(1, entity.getV());

        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        CateExt entity = (CateExt) o;
        stmt.clearBindings();
        // Same layout as the SQLiteStatement overload, so any column change has to be made in
        // both.
        stmt.bindString(1, entity.getV());

        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public Object updateKeyAfterInsert(Object o, long rowId) {
        // The key is the entity's own v, so the rowId from the insert is not used.
        return keyAfterInsert((CateExt) o);
    }

    public final String keyAfterInsert(CateExt entity) {
        return entity.getV();
    }

    @Override
    public Object getKey(Object entity) {
        if(entity != null) {
            return ((CateExt) entity).getV();
        } else {
            return null;
        }
    }


    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Only offset + 0, the key v, is read without an isNull check; for example, a row with a
        // NULL VALUE column gives a CateExt whose value is null.
        return new CateExt(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        CateExt entity = (CateExt) o;
        // Refills an existing entity in the same column order as the constructor call above.
        entity.setV(cursor.getString(offset + 0));
        entity.setCateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    @Override
    public boolean hasKey(Object entity) {
        // False for a null entity or a null v.
        return getKey(entity) != null;
    }
}
