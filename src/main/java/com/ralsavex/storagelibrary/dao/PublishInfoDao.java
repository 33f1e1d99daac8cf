/*
 * Maps PublishInfo entities to and from the SQLite table PUBLISH_INFO for the greenDAO AbstractDao
 * base class, which calls these overrides when it inserts, queries and refreshes rows. Properties,
 * createTable, bindValues and both readEntity methods share one 22-column order, all TEXT, so a
 * column's bind index is its Property ordinal plus one and its cursor position is the read offset
 * plus that ordinal. The table has no key column and every key hook returns null. Each method
 * except the trivial ones first asks PatchProxy, with the shared changeQuickRedirect field,
 * whether the call is taken over, and returns early if so.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUBLISH_INFO".
 */
@NBSInstrumented
@Keep
public class PublishInfoDao extends AbstractDao<PublishInfo, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable, which write it out literally
     * rather than using this constant.
     */
    public static final String TABLENAME = "PUBLISH_INFO";
    /**
     * Not assigned in this class; every PatchProxy.proxy call here reads it to decide whether the
     * method body runs or the proxied result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Properties of entity PublishInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, property name, primary-key flag, column name); the
         * flag is false for all 22, consistent with the Void key type, and the ordinals 0 to 21
         * fix the column order used by every method below.
         */
        public final static Property TypeID = new Property(0, String.class, "TypeID", false, "TYPE_ID");
        public final static Property TypeName = new Property(1, String.class, "TypeName", false, "TYPE_NAME");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Pics = new Property(3, String.class, "Pics", false, "PICS");
        public final static Property Feature = new Property(4, String.class, "Feature", false, "FEATURE");
        public final static Property AllFeature = new Property(5, String.class, "AllFeature", false, "ALL_FEATURE");
        public final static Property HighLight = new Property(6, String.class, "HighLight", false, "HIGH_LIGHT");
        public final static Property Price = new Property(7, String.class, "Price", false, "PRICE");
        public final static Property OriginalPrice = new Property(8, String.class, "OriginalPrice", false, "ORIGINAL_PRICE");
        public final static Property TransportPrice = new Property(9, String.class, "TransportPrice", false, "TRANSPORT_PRICE");
        public final static Property Location = new Property(10, String.class, "Location", false, "LOCATION");
        public final static Property Longitude = new Property(11, String.class, "Longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(12, String.class, "Latitude", false, "LATITUDE");
        public final static Property VillageName = new Property(13, String.class, "VillageName", false, "VILLAGE_NAME");
        public final static Property VillageID = new Property(14, String.class, "VillageID", false, "VILLAGE_ID");
        public final static Property BusinessName = new Property(15, String.class, "BusinessName", false, "BUSINESS_NAME");
        public final static Property BusinessID = new Property(16, String.class, "BusinessID", false, "BUSINESS_ID");
        /**
         * The five reserve properties use lowercase property names while their columns are upper
         * case; queries built from these constants use the column name given last.
         */
        public final static Property Reserve1 = new Property(17, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(18, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(19, String.class, "reserve3", false, "RESERVE3");
        public final static Property Reserve4 = new Property(20, String.class, "reserve4", false, "RESERVE4");
        public final static Property Reserve5 = new Property(21, String.class, "reserve5", false, "RESERVE5");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public PublishInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also attaches the DaoSession.
     */
    public PublishInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Arguments are packed into an Object array, with the boolean carried as a Byte of 1 or 0;
        // if the proxy reports the call as supported, no table is created here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10189, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so calling it
        // against a database that already has the table does not fail; with false, a second call
        // makes SQLite report that the table exists.
        builder.append(ifNotExists ? "IF NOT EXISTS " : "").append("\"PUBLISH_INFO\" (");
        // Column order here must match the Property ordinals and the bind indexes in bindValues;
        // no column is declared PRIMARY KEY or NOT NULL, so any column may hold NULL.
        builder.append("\"TYPE_ID\" TEXT,");
        builder.append("\"TYPE_NAME\" TEXT,");
        builder.append("\"NAME\" TEXT,");
        builder.append("\"PICS\" TEXT,");
        builder.append("\"FEATURE\" TEXT,");
        builder.append("\"ALL_FEATURE\" TEXT,");
        builder.append("\"HIGH_LIGHT\" TEXT,");
        builder.append("\"PRICE\" TEXT,");
        builder.append("\"ORIGINAL_PRICE\" TEXT,");
        builder.append("\"TRANSPORT_PRICE\" TEXT,");
        builder.append("\"LOCATION\" TEXT,");
        builder.append("\"LONGITUDE\" TEXT,");
        builder.append("\"LATITUDE\" TEXT,");
        builder.append("\"VILLAGE_NAME\" TEXT,");
        builder.append("\"VILLAGE_ID\" TEXT,");
        builder.append("\"BUSINESS_NAME\" TEXT,");
        builder.append("\"BUSINESS_ID\" TEXT,");
        builder.append("\"RESERVE1\" TEXT,");
        builder.append("\"RESERVE2\" TEXT,");
        builder.append("\"RESERVE3\" TEXT,");
        builder.append("\"RESERVE4\" TEXT,");
        // The last column closes both the column list and the statement, so a new column has to be
        // added before this line with a trailing comma.
        builder.append("\"RESERVE5\" TEXT);");
        String sql = builder.toString();
        // db is typed SQLiteDatabase, so any non-null db takes the else branch and the SQL runs
        // through NBSSQLiteInstrumentation.execSQL; the direct execSQL branch is reached only when
        // the instanceof test fails.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Same patch check as createTable; a supported proxy result skips the drop.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10190, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists true this yields DROP TABLE IF EXISTS "PUBLISH_INFO", which succeeds even
        // when the table is absent; with false, dropping a missing table makes SQLite report an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLISH_INFO\"";
        // Same instrumented path as in createTable: a non-null db always goes through
        // NBSSQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * Fills the insert statement from the entity; SQLite parameters are 1-based, so each index is
     * the Property ordinal plus one, e.g. Price has ordinal 7 and binds at index 8.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, PublishInfo entity) {
        String dateTypeID;
        String dateTypeName;
        String dateName;
        String datePics;
        String dataFeature;
        String dataAllFeature;
        String dataHighLight;
        String dataPrice;
        String dataOriginalPrice;
        String dataTransportPrice;
        String dataLocation;
        String dataLongitude;
        String dataLatitude;
        String dataVillageName;
        String dataVillageID;
        String dataBusinessName;
        String dataBusinessID;
        String dataReserve1;
        String dataReserve2;
        String dataReserve3;
        String dataReserve4;
        String dataReserve5;

        // The patch check comes before clearBindings, so a supported proxy leaves the statement
        // exactly as the caller passed it.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 10191, new Class[]{SQLiteStatement.class, PublishInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The statement may be reused across entities; clearing first makes every parameter NULL,
        // so a null getter below leaves its column NULL instead of the previous entity's value.
        stmt.clearBindings();
        // Each getter result is bound only when non-null; a null simply skips the bind and relies
        // on the clear above.
        dateTypeID = entity.getTypeID();
        if (dateTypeID != null) {
            stmt.bindString(1, dateTypeID);
        }
 
        dateTypeName = entity.getTypeName();
        if (dateTypeName != null) {
            stmt.bindString(2, dateTypeName);
        }
 
        dateName = entity.getName();
        if (dateName != null) {
            stmt.bindString(3, dateName);
        }
 
        datePics = entity.getPics();
        if (datePics != null) {
            stmt.bindString(4, datePics);
        }
 
        dataFeature = entity.getFeature();
        if (dataFeature != null) {
            stmt.bindString(5, dataFeature);
        }
 
        dataAllFeature = entity.getAllFeature();
        if (dataAllFeature != null) {
            stmt.bindString(6, dataAllFeature);
        }
 
        dataHighLight = entity.getHighLight();
        if (dataHighLight != null) {
            stmt.bindString(7, dataHighLight);
        }
 
        dataPrice = entity.getPrice();
        if (dataPrice != null) {
            stmt.bindString(8, dataPrice);
        }
 
        dataOriginalPrice = entity.getOriginalPrice();
        if (dataOriginalPrice != null) {
            stmt.bindString(9, dataOriginalPrice);
        }
 
        dataTransportPrice = entity.getTransportPrice();
        if (dataTransportPrice != null) {
            stmt.bindString(10, dataTransportPrice);
        }
 
        dataLocation = entity.getLocation();
        if (dataLocation != null) {
            stmt.bindString(11, dataLocation);
        }
 
        dataLongitude = entity.getLongitude();
        if (dataLongitude != null) {
            stmt.bindString(12, dataLongitude);
        }
 
        dataLatitude = entity.getLatitude();
        if (dataLatitude != null) {
            stmt.bindString(13, dataLatitude);
        }
 
        dataVillageName = entity.getVillageName();
        if (dataVillageName != null) {
            stmt.bindString(14, dataVillageName);
        }
 
        dataVillageID = entity.getVillageID();
        if (dataVillageID != null) {
            stmt.bindString(15, dataVillageID);
        }
 
        dataBusinessName = entity.getBusinessName();
        if (dataBusinessName != null) {
            stmt.bindString(16, dataBusinessName);
        }
 
        dataBusinessID = entity.getBusinessID();
        if (dataBusinessID != null) {
            stmt.bindString(17, dataBusinessID);
        }
 
        // Indexes 18 to 22 hold the five reserve columns, the last bind parameters of the 22 the
        // statement must declare.
        dataReserve1 = entity.getReserve1();
        if (dataReserve1 != null) {
            stmt.bindString(18, dataReserve1);
        }
 
        dataReserve2 = entity.getReserve2();
        if (dataReserve2 != null) {
            stmt.bindString(19, dataReserve2);
        }
 
        dataReserve3 = entity.getReserve3();
        if (dataReserve3 != null) {
            stmt.bindString(20, dataReserve3);
        }
 
        dataReserve4 = entity.getReserve4();
        if (dataReserve4 != null) {
            stmt.bindString(21, dataReserve4);
        }
 
        dataReserve5 = entity.getReserve5();
        if (dataReserve5 != null) {
            // Index 22 is the highest; a statement with fewer parameters would make this bind
            // fail.
            stmt.bindString(22, dataReserve5);
        }
    }

    /**
     * With no key column there is nothing to read, so the cursor is not touched and null is
     * returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from the cursor row starting at column offset; for offset 0, TYPE_ID is
     * read at column 0 and RESERVE5 at 21, and for offset 3, PRICE is read at 3 + 7 = 10.
     */
    @Override
    public PublishInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10192, new Class[]{Cursor.class, Integer.TYPE}, PublishInfo.class);
        if (result.isSupported) {
            // When the proxy takes over, its result object is cast to PublishInfo and returned
            // without reading the cursor.
            return (PublishInfo) result.result;
        }
        int offsetTypeID;
        int offsetTypeName;
        int offsetName;
        int offsetPics;
        int offsetFeature;
        int offsetAllFeature;
        int offsetHighLight;
        int offsetPrice;
        int offsetOriginalPrice;
        int offsetTransportPrice;
        int offsetLocation;
        int offsetLongitude;
        int offsetLatitude;
        int offsetVillageName;
        int offsetVillageID;
        int offsetBusinessName;
        int offsetBusinessID;
        int offsetReserve1;
        int offsetReserve2;
        int offsetReserve3;
        int offsetReserve4;
        int offsetReserve5;

        // Each column is checked with isNull first, so SQL NULL becomes a Java null rather than
        // whatever getString would give; the values are passed to the constructor in column order.
        PublishInfo entity;
        // 初始化对象
        entity = new PublishInfo(
                cursor.isNull((offsetTypeID = offset + 0)) ? null : cursor.getString(offsetTypeID),
                cursor.isNull((offsetTypeName = offset + 1)) ? null : cursor.getString(offsetTypeName),
                cursor.isNull((offsetName = offset + 2)) ? null : cursor.getString(offsetName),
                cursor.isNull((offsetPics = offset + 3)) ? null : cursor.getString(offsetPics),
                cursor.isNull((offsetFeature = offset + 4)) ? null : cursor.getString(offsetFeature),
                cursor.isNull((offsetAllFeature = offset + 5)) ? null : cursor.getString(offsetAllFeature),
                cursor.isNull((offsetHighLight = offset + 6)) ? null : cursor.getString(offsetHighLight),
                cursor.isNull((offsetPrice = offset + 7)) ? null : cursor.getString(offsetPrice),
                cursor.isNull((offsetOriginalPrice = offset + 8)) ? null : cursor.getString(offsetOriginalPrice),
                cursor.isNull((offsetTransportPrice = offset + 9)) ? null : cursor.getString(offsetTransportPrice),
                cursor.isNull((offsetLocation = offset + 10)) ? null : cursor.getString(offsetLocation),
                cursor.isNull((offsetLongitude = offset + 11)) ? null : cursor.getString(offsetLongitude),
                cursor.isNull((offsetLatitude = offset + 12)) ? null : cursor.getString(offsetLatitude),
                cursor.isNull((offsetVillageName = offset + 13)) ? null : cursor.getString(offsetVillageName),
                cursor.isNull((offsetVillageID = offset + 14)) ? null : cursor.getString(offsetVillageID),
                cursor.isNull((offsetBusinessName = offset + 15)) ? null : cursor.getString(offsetBusinessName),
                cursor.isNull((offsetBusinessID = offset + 16)) ? null : cursor.getString(offsetBusinessID),
                cursor.isNull((offsetReserve1 = offset + 17)) ? null : cursor.getString(offsetReserve1),
                cursor.isNull((offsetReserve2 = offset + 18)) ? null : cursor.getString(offsetReserve2),
                cursor.isNull((offsetReserve3 = offset + 19)) ? null : cursor.getString(offsetReserve3),
                cursor.isNull((offsetReserve4 = offset + 20)) ? null : cursor.getString(offsetReserve4),
                cursor.isNull((offsetReserve5 = offset + 21)) ? null : cursor.getString(offsetReserve5)
        );
        // The new entity holds no key, since readKey always returns null.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same column layout as the two-argument
     * overload, reading column offset + ordinal for each field.
     */
    @Override
    public void readEntity(Cursor cursor, PublishInfo entity, int offset) {
        // A supported proxy result leaves the entity unchanged.
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 10193, new Class[]{Cursor.class, PublishInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int offsetTypeID;
        int offsetTypeName;
        int offsetName;
        int offsetPics;
        int offsetFeature;
        int offsetAllFeature;
        int offsetHighLight;
        int offsetPrice;
        int offsetOriginalPrice;
        int offsetTransportPrice;
        int offsetLocation;
        int offsetLongitude;
        int offsetLatitude;
        int offsetVillageName;
        int offsetVillageID;
        int offsetBusinessName;
        int offsetBusinessID;
        int offsetReserve1;
        int offsetReserve2;
        int offsetReserve3;
        int offsetReserve4;
        int offsetReserve5;

        // Every one of the 22 setters is called, so a NULL column overwrites any value the entity
        // held with null; no field keeps its old value.
        entity.setTypeID(cursor.isNull((offsetTypeID = offset + 0)) ? null : cursor.getString(offsetTypeID));
        entity.setTypeName(cursor.isNull((offsetTypeName = offset + 1)) ? null : cursor.getString(offsetTypeName));
        entity.setName(cursor.isNull((offsetName = offset + 2)) ? null : cursor.getString(offsetName));
        entity.setPics(cursor.isNull((offsetPics = offset + 3)) ? null : cursor.getString(offsetPics));
        entity.setFeature(cursor.isNull((offsetFeature = offset + 4)) ? null : cursor.getString(offsetFeature));
        entity.setAllFeature(cursor.isNull((offsetAllFeature = offset + 5)) ? null : cursor.getString(offsetAllFeature));
        entity.setHighLight(cursor.isNull((offsetHighLight = offset + 6)) ? null : cursor.getString(offsetHighLight));
        entity.setPrice(cursor.isNull((offsetPrice = offset + 7)) ? null : cursor.getString(offsetPrice));
        entity.setOriginalPrice(cursor.isNull((offsetOriginalPrice = offset + 8)) ? null : cursor.getString(offsetOriginalPrice));
        entity.setTransportPrice(cursor.isNull((offsetTransportPrice = offset + 9)) ? null : cursor.getString(offsetTransportPrice));
        entity.setLocation(cursor.isNull((offsetLocation = offset + 10)) ? null : cursor.getString(offsetLocation));
        entity.setLongitude(cursor.isNull((offsetLongitude = offset + 11)) ? null : cursor.getString(offsetLongitude));
        entity.setLatitude(cursor.isNull((offsetLatitude = offset + 12)) ? null : cursor.getString(offsetLatitude));
        entity.setVillageName(cursor.isNull((offsetVillageName = offset + 13)) ? null : cursor.getString(offsetVillageName));
        entity.setVillageID(cursor.isNull((offsetVillageID = offset + 14)) ? null : cursor.getString(offsetVillageID));
        entity.setBusinessName(cursor.isNull((offsetBusinessName = offset + 15)) ? null : cursor.getString(offsetBusinessName));
        entity.setBusinessID(cursor.isNull((offsetBusinessID = offset + 16)) ? null : cursor.getString(offsetBusinessID));
        entity.setReserve1(cursor.isNull((offsetReserve1 = offset + 17)) ? null : cursor.getString(offsetReserve1));
        entity.setReserve2(cursor.isNull((offsetReserve2 = offset + 18)) ? null : cursor.getString(offsetReserve2));
        entity.setReserve3(cursor.isNull((offsetReserve3 = offset + 19)) ? null : cursor.getString(offsetReserve3));
        entity.setReserve4(cursor.isNull((offsetReserve4 = offset + 20)) ? null : cursor.getString(offsetReserve4));
        // RESERVE5 at offset + 21 is the last column read, so the cursor must have at least offset
        // + 22 columns.
        entity.setReserve5(cursor.isNull((offsetReserve5 = offset + 21)) ? null : cursor.getString(offsetReserve5));
     }
    
    /**
     * The rowId SQLite returns for the insert is dropped and null returned, because the entity has
     * no key field to receive it.
     */
    @Override
    public Void updateKeyAfterInsert(PublishInfo entity, long rowId) {
        return null;
    }
    
    /**
     * Returns null for every entity, since the table has no key column.
     */
    @Override
    public Void getKey(PublishInfo entity) {
        return null;
    }

    /**
     * Tells AbstractDao that entities of this type may be changed and refreshed, the case the
     * three-argument readEntity serves by rewriting every field.
     */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
}
