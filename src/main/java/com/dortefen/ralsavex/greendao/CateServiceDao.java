/*
 * Maps CateService rows, each pairing a cateId with a service id and name, to the CATE_SERVICE
 * table for greenDAO, with no primary key. All three fields are nullable: bindValues binds each
 * one only when present, and the readEntity methods null-check every column from offset + 0 to
 * offset + 2. getKey, readKey and updateKeyAfterInsert return null through the nullKey, nullValue
 * and nullId helpers, so hasKey is false for every entity.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.CateService;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

/**
 * CateServiceDao is DAO for {@link CateService}
 *
 */
@NBSInstrumented
public class CateServiceDao extends AbstractDao {

    public Query<CateService> serviceQuery;

    public static final String TABLENAME = "CATE_SERVICE";

    /**
     * Properties of entity CateService.<br/> Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ServiceId = new Property(1, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property ServiceName = new Property(2, String.class, "serviceName", false, "SERVICE_NAME");

        /**
         * cateId has ordinal 0 but its primary-key flag is false, so it is only the first column
         * (parameter 1 and cursor offset + 0), not a key.
         */
        public static final Property cateId = new Property(0, String.class, "cateId", false, "CATE_ID");
    }


    public CateServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        CateService entity = (CateService) o;
        // Clears earlier values so that each null field skipped below is bound as NULL.
        stmt.clearBindings();

        String cateId = entity.getCateId();
        if (cateId != null) {
            // Unlike in the string-keyed DAOs, cateId is null-checked here, so a CateService with
            // no cateId is written with a NULL CATE_ID.
            stmt.bindString(1, cateId);
        }

        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(2, serviceId);
        }

        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(3, serviceName);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        CateService entity = (CateService) o;
        stmt.clearBindings();

        // Same three bindings as the SQLiteStatement overload; keep the two in step.
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(1, cateId);
        }

        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(2, serviceId);
        }

        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(3, serviceName);
        }
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        // Returns null whatever rowId is, so the insert gives the entity no key.
        return nullId();
    }
    @Override
    public Object getKey(Object entity) {
        // Returns null for every entity; the argument is not read.
        return nullKey();
    }


    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so a row of three NULLs yields a CateService with three
        // null fields.
        return new CateService(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        CateService entity = (CateService) o;
        // Refills an existing entity in the same order and with the same null handling as the
        // constructor call above.
        entity.setCateId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServiceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor.
        return nullValue();
    }

    /**
     * With a Void return type, null is the only value this method can return, and the same holds
     * for nullKey and nullValue below.
     */
    public final Void nullId() {
        return null;
    }

    public Void nullKey() {
        return null;
    }

    public Void nullValue() {
        return null;
    }

    @Override
    public boolean hasKey(Object entity) {
        // Always false, because getKey returns null for every entity.
        return getKey(entity) != null;
    }
}
