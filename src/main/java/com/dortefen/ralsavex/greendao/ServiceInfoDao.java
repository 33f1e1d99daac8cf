/*
 * Maps ServiceInfo objects to and from rows of the SERVICE_INFO table for greenDAO's AbstractDao,
 * using twelve String columns keyed by serviceId. Writing goes through the two bindValues
 * overloads, which put each field into a fixed statement parameter from 1 to 12. Reading goes
 * through readEntity, which takes the same fields from cursor columns offset+0 to offset+11 in the
 * same order. That order must stay the same across both bindValues overloads and both readEntity
 * methods, or values land in the wrong columns. The key is always the serviceId string, never the
 * SQLite rowid: keyOf, getKey, readKey and updateKeyAfterInsert each return that string.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.dao.ServiceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entities are identified by their String serviceId; the numeric rowid passed back after an insert
 * is discarded.
 */
@NBSInstrumented
public class ServiceInfoDao extends AbstractDao {
  public ServiceInfoDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }
  
  /**
   * Reads serviceId with no null check, so the entity must not be null; getKey is the
   * null-tolerant form that hasKey relies on.
   */
  public final String keyOf(ServiceInfo entity) {
    return entity.serviceId;
  }

  /**
   * True because ServiceInfo exposes mutable public fields, which the three-argument readEntity
   * overwrites in place.
   */
  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }

  @Override
  public void bindValues(SQLiteStatement stmt, Object object) {
    ServiceInfo entity = (ServiceInfo)object;
    stmt.clearBindings();
  
    // serviceId is bound without a null check, and Android's bindString rejects null with an
    // IllegalArgumentException, so every entity written here needs a non-null serviceId.
    stmt.bindString(1, entity.serviceId);
  
    // For example, with serviceType null and name set to "A", parameter 2 stays NULL while
    // parameter 8 receives "A".
    String serviceType = entity.serviceType;
    if (serviceType != null) {
      stmt.bindString(2, serviceType);
    }
  
    String isThirdBusiness = entity.isThirdBusiness;
    if (isThirdBusiness != null) {
      stmt.bindString(3, isThirdBusiness);
    }
  
    String status = entity.status;
    if (status != null) {
      stmt.bindString(4, status);
    }
  
    String pageType = entity.pageType;
    if (pageType != null) {
      stmt.bindString(5, pageType);
    }
  
    String instrument = entity.instrument;
    if (instrument != null) {
      stmt.bindString(6, instrument);
    }
  
    String serviceUrl = entity.serviceUrl;
    if (serviceUrl != null) {
      stmt.bindString(7, serviceUrl);
    }
  
    String name = entity.name;
    if (name != null) {
      stmt.bindString(8, name);
    }
  
    String serviceDesc = entity.serviceDesc;
    if (serviceDesc != null) {
      stmt.bindString(9, serviceDesc);
    }
  
    String time = entity.time;
    if (time != null) {
      stmt.bindString(10, time);
    }
  
    String updateDate = entity.updateDate;
    if (updateDate != null) {
      stmt.bindString(11, updateDate);
    }
  
    String iconUrl = entity.iconUrl;
    if (iconUrl != null) {
      stmt.bindString(12, iconUrl);
    }
  }

  @Override
  public void bindValues(DatabaseStatement stmt, Object object) {
    ServiceInfo entity = (ServiceInfo)object;
    stmt.clearBindings();
  
    stmt.bindString(1, entity.serviceId);
  
    String serviceType = entity.serviceType;
    if (serviceType != null) {
      stmt.bindString(2, serviceType);
    }
  
    String isThirdBusiness = entity.isThirdBusiness;
    if (isThirdBusiness != null) {
      stmt.bindString(3, isThirdBusiness);
    }
  
    String status = entity.status;
    if (status != null) {
      stmt.bindString(4, status);
    }
  
    String pageType = entity.pageType;
    if (pageType != null) {
      stmt.bindString(5, pageType);
    }
  
    String instrument = entity.instrument;
    if (instrument != null) {
      stmt.bindString(6, instrument);
    }
  
    String serviceUrl = entity.serviceUrl;
    if (serviceUrl != null) {
      stmt.bindString(7, serviceUrl);
    }
  
    String name = entity.name;
    if (name != null) {
      stmt.bindString(8, name);
    }
  
    String serviceDesc = entity.serviceDesc;
    if (serviceDesc != null) {
      stmt.bindString(9, serviceDesc);
    }
  
    String time = entity.time;
    if (time != null) {
      stmt.bindString(10, time);
    }
  
    String updateDate = entity.updateDate;
    if (updateDate != null) {
      stmt.bindString(11, updateDate);
    }
  
    String iconUrl = entity.iconUrl;
    if (iconUrl != null) {
      stmt.bindString(12, iconUrl);
    }
  }

  @Override
  public Object readKey(Cursor cursor, int offset) {
    return cursor.getString(offset + 0);
  }    

  @Override
  public Object readEntity(Cursor cursor, int offset) {
    // Builds a new entity through the constructor, in column order. Every column except the key is
    // checked with isNull first, so a NULL value becomes a Java null.
    ServiceInfo entity = new ServiceInfo( //
        cursor.getString(offset + 0), // serviceId
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceType
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isThirdBusiness
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pageType
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // instrument
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // serviceUrl
        cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // serviceDesc
        cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // time
        cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updateDate
        cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // iconUrl
    );
    return entity;
  }
     
  @Override
  public void readEntity(Cursor cursor, Object object, int offset) {
    ServiceInfo entity = (ServiceInfo)object;
    // In-place variant of the constructor-based readEntity, assigning the public fields directly.
    // As in readKey, serviceId is read without an isNull check.
    entity.serviceId = cursor.getString(offset + 0);
    entity.serviceType = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    entity.isThirdBusiness = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    entity.status = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    entity.pageType = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    entity.instrument = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    entity.serviceUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    entity.name = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    entity.serviceDesc = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    entity.time = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    entity.updateDate = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
    entity.iconUrl = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
  }
  
  @Override
  public Object updateKeyAfterInsert(Object object, long rowId) {
    return keyOf((ServiceInfo)object);
  }
  
  @Override
  public Object getKey(Object object) {
    ServiceInfo entity = (ServiceInfo)object;
    if(entity != null) {
      return entity.serviceId;
    } else {
      return null;
    }
  }

    public static final String TABLENAME = "SERVICE_INFO";

    /**
     * Each Property carries an ordinal, a Java type, a property name and a column name used when
     * building queries. The boolean flag marks the primary key and is true only for ServiceId at
     * ordinal 0.
     */
    public static class Properties {
        public final static Property ServiceId = new Property(0, String.class, "serviceId", true, "SERVICE_ID");
        public final static Property ServiceFilterName = new Property(1, String.class, "serviceFilterName", false, "SERVICE_FILTER_NAME");
        public final static Property BuyerServiceName = new Property(2, String.class, "buyerServiceName", false, "BUYER_SERVICE_NAME");
        public final static Property SellerServiceName = new Property(3, String.class, "sellerServiceName", false, "SELLER_SERVICE_NAME");
        public final static Property ServiceIcon = new Property(4, String.class, "serviceIcon", false, "SERVICE_ICON");
        public final static Property SellerEnableServiceDesc = new Property(5, String.class, "sellerEnableServiceDesc", false, "SELLER_ENABLE_SERVICE_DESC");
        public final static Property SellerDisableServiceDesc = new Property(6, String.class, "sellerDisableServiceDesc", false, "SELLER_DISABLE_SERVICE_DESC");
        public final static Property DetailEntryText = new Property(7, String.class, "detailEntryText", false, "DETAIL_ENTRY_TEXT");
        public final static Property SellerServiceDetail = new Property(8, String.class, "sellerServiceDetail", false, "SELLER_SERVICE_DETAIL");
        public final static Property BuyerServiceDetail = new Property(9, String.class, "buyerServiceDetail", false, "BUYER_SERVICE_DETAIL");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property LittleIcon = new Property(11, String.class, "littleIcon", false, "LITTLE_ICON");}

    @Override
    public boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }
}
