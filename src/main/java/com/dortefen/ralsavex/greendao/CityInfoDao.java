/*
 * Maps CityInfo objects to and from rows of the CITY_INFO table for greenDAO's generic
 * AbstractDao. The column order declared in Properties drives every method. bindValues writes
 * fields into statement parameters 1 to 7, and both readEntity methods read cursor columns
 * offset+0 to offset+6 in that same order. The code field acts as the row key: insert fills it in
 * and hasKey checks it.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.CityInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_INFO".
 */
@NBSInstrumented
public class CityInfoDao extends AbstractDao {

    /**
     * Must match the quoted table name in DaoMaster's CREATE and DROP statements; only those
     * string literals tie them together.
     */
    public static final String TABLENAME = "CITY_INFO";

    /**
     * Ordinal n of each Property is cursor column offset+n and statement parameter n+1. Adding a
     * column means adding it here, in both bindValues methods, in both readEntity methods and in
     * the CREATE TABLE text, all at the same position.
     */
    public static class Properties {
        /**
         * The primary key on column _id; on the entity it is read and written through getCode and
         * setCode.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pinyin = new Property(1, String.class, "pinyin", false, "PINYIN");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ParentCode = new Property(3, Long.class, "parentCode", false, "PARENT_CODE");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property Municipality = new Property(5, Integer.class, "municipality", false, "MUNICIPALITY");
        public final static Property CityOrder = new Property(6, Integer.class, "cityOrder", false, "CITY_ORDER");
    }


    public CityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills an insert or update statement from a CityInfo. clearBindings runs first so that a
     * statement reused from an earlier entity keeps none of its values. Each null field is then
     * skipped, so its parameter stays NULL. For example, a city whose code is null binds NULL to
     * _id, and SQLite picks the row id.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        CityInfo entity = (CityInfo) o;
        stmt.clearBindings();

        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(1, code);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(2, pinyin);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindLong(4, parentCode);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        Integer municipality = entity.getMunicipality();
        if (municipality != null) {
            stmt.bindLong(6, municipality);
        }
 
        Integer cityOrder = entity.getCityOrder();
        if (cityOrder != null) {
            stmt.bindLong(7, cityOrder);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        CityInfo entity = (CityInfo) o;
        stmt.clearBindings();

        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(1, code);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(2, pinyin);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindLong(4, parentCode);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        Integer municipality = entity.getMunicipality();
        if (municipality != null) {
            stmt.bindLong(6, municipality);
        }
 
        Integer cityOrder = entity.getCityOrder();
        if (cityOrder != null) {
            stmt.bindLong(7, cityOrder);
        }
    }

    /**
     * Reads only the key column at offset+0, turning a NULL column into null rather than a number.
     */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new CityInfo from one cursor row whose columns start at offset. Each NULL column
     * becomes a null field instead of a default value.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        CityInfo entity = new CityInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pinyin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentCode
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // municipality
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // cityOrder
        );
        return entity;
    }
     
    /**
     * Refreshes an existing CityInfo in place, setting every field from the same columns in the
     * same order as the constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        CityInfo entity = (CityInfo) o;
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPinyin(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentCode(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMunicipality(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCityOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /**
     * After an insert, copies SQLite's row id into code and returns it as the key. _id is declared
     * INTEGER PRIMARY KEY, so it is the row id itself: an entity inserted with code null that
     * lands in row 57 ends up with code 57.
     */
    @Override
    public Object updateKeyAfterInsert(Object o, long rowId) {
        ((CityInfo) o).setCode(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields null instead of throwing, which makes hasKey false for it.
     */
    @Override
    public Object getKey(Object o) {
        CityInfo entity = (CityInfo) o;
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * True only when code is non-null, so an entity that was never inserted and has no code counts
     * as keyless.
     */
    @Override
    public boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }
}
