/*
 * Represents a category node with its name, parent and grandparent ids, level, order and flags,
 * stored through greenDAO and passable as a Parcel. Its related data are a brand section,
 * description parameters, services, property groups and extra entries, all keyed by cateId. Each
 * is loaded lazily from its own DAO on first access, through the attached DaoSession or else the
 * global one in MassDatabaseHelper. The reset methods drop a cached list so the next getter
 * queries again. getExtByKey reads a single extra entry and decodes its JSON value, and equals
 * treats two categories as the same when their cateIds match.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dortefen.ralsavex.greendao.CateBrandDao;
import com.dortefen.ralsavex.greendao.CateExtDao;
import com.dortefen.ralsavex.greendao.CateInfoDao;
import com.dortefen.ralsavex.greendao.CatePropertyDao;
import com.dortefen.ralsavex.greendao.CateServiceDao;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;
import com.dortefen.ralsavex.greendao.ParamsInfoDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 分类信息
 */
public class CateInfo implements Parcelable {
    
    // 分类id
    private String cateId;
    // 分类名称
    private String cateName;
    private String cateUrl;
    // 分类父id
    private String cateParentId;
    // 分类上级父id
    private String cateGrandId;
    // 分类标签
    private String label;
    // 分类logo图标URL
    private String cateLogo;
    // 分类描述
    private String cateDesc;
    // 分类排序
    private Integer cateOrder;
    // 分类层级
    private Integer hierarchy;
    // 子分类数量
    private Integer subCount;
    //分类是否启用
    private Integer isUse;
    // 分类类型：0 普通，3 发布（CateDaoUtil 按它过滤）
    private Integer cateType;

    /**
     * Cached to-one relation; it is valid only together with brand__resolvedKey, see getBrand.
     */
    private CateBrand brand;// 关联品牌信息

    private List<ParamsInfo> params;// 描述参数对应的类目列表信息
    private List<CateService> services;// 类目服务信息
    private List<CateProperty> propertyGroup;// 类目属性分组信息
    /**
     * Extra key and value entries, loaded lazily by getExt; getExtByKey does not use this list and
     * loads one entry directly instead.
     */
    private List<CateExt> ext;

    public static final Creator<CateInfo> CREATOR = new Creator<CateInfo>() {
        @Override
        public CateInfo createFromParcel(Parcel source) {
            return new CateInfo(source);
        }

        @Override
        public CateInfo[] newArray(int size) {
            return new CateInfo[size];
        }
    };

    public static final String KEY_FOR_PROPERTY_UNSELECT_NAME = "propertyUnselectName";
    public static final String KEY_FOR_PROPERTY_SELECT_NAME = "propertySelectName";

    

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CateInfoDao myDao;

    /**
     * The cateId for which brand was last loaded or set; getBrand compares it with cateId to
     * decide whether to load again. It is transient and not parcelled, so it starts as null on
     * every new instance.
     */
    private transient String brand__resolvedKey;

    public CateInfo(String cateId, String cateName, String cateUrl, String cateParentId, String cateGrandId,
            String label, String cateLogo, String cateDesc, Integer cateOrder, Integer hierarchy, Integer subCount,
            Integer isUse) {
        this.cateId = cateId;
        this.cateName = cateName;
        this.cateUrl = cateUrl;
        this.cateParentId = cateParentId;
        this.cateGrandId = cateGrandId;
        this.label = label;
        this.cateLogo = cateLogo;
        this.cateDesc = cateDesc;
        this.cateOrder = cateOrder;
        this.hierarchy = hierarchy;
        this.subCount = subCount;
        this.isUse = isUse;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session: passing null detaches the entity, after which delete, refresh
        // and update throw DaoException.
        myDao = daoSession != null ? daoSession.cateInfoDao : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public CateInfo() {

    }

    public String getCateDesc() {
        return cateDesc;
    }

    public String getCateGrandId() {
        return cateGrandId;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCateLogo() {
        return cateLogo;
    }


    public String getCateName() {
        return cateName;
    }

    public Integer getCateOrder() {
        return cateOrder;
    }

    public String getCateParentId() {
        return cateParentId;
    }

    public String getCateUrl() {
        return cateUrl;
    }

    public Integer getHierarchy() {
        return hierarchy;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public String getLabel() {
        return label;
    }

    public Integer getSubCount() {
        return subCount;
    }

    public void setCateDesc(String cateDesc) {
        this.cateDesc = cateDesc;
    }

    public void setCateGrandId(String cateGrandId) {
        this.cateGrandId = cateGrandId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateLogo(String cateLogo) {
        this.cateLogo = cateLogo;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCateOrder(Integer cateOrder) {
        this.cateOrder = cateOrder;
    }

    public void setCateParentId(String cateParentId) {
        this.cateParentId = cateParentId;
    }

    public void setCateUrl(String cateUrl) {
        this.cateUrl = cateUrl;
    }

    public void setHierarchy(Integer hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setIsUse(Integer isUse) {
        this.isUse = isUse;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubCount(Integer subCount) {
        this.subCount = subCount;
    }

    public Integer getCateType() {
        return cateType;
    }

    public void setCateType(Integer cateType) {
        this.cateType = cateType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 写对象
     * 
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cateId);
        dest.writeString(cateName);
        dest.writeString(cateUrl);
        dest.writeString(cateParentId);
        dest.writeString(cateGrandId);
        dest.writeString(label);
        dest.writeString(cateLogo);
        dest.writeString(cateDesc);
        // Nulls in isUse, cateOrder and hierarchy are written as 0 and subCount as -1, so a round
        // trip turns a missing subCount into -1 rather than null.
        dest.writeInt(isUse == null ? 0 : isUse.intValue());
        dest.writeInt(cateOrder == null ? 0 : cateOrder.intValue());
        dest.writeInt(hierarchy == null ? 0 : hierarchy.intValue());
        dest.writeInt(subCount == null ? -1 : subCount.intValue());
        // writeValue keeps null, unlike the ints above, so cateType can come back as null.
        dest.writeValue(cateType);
        // Fields are written as they stand, not through the lazy getters, so relations that were
        // never loaded go out as null and nothing is queried while parcelling.
        dest.writeParcelable(brand, flags);
        dest.writeTypedList(params);
        dest.writeTypedList(services);
        dest.writeTypedList(propertyGroup);
        dest.writeTypedList(ext);
    }


    /**
     * Read order must match writeToParcel exactly, including the int block order isUse, cateOrder,
     * hierarchy, subCount. Lists written with writeTypedList are read back with createTypedArrayList;
     * both sides must stay in step or the parcel is misread.
     */
    public CateInfo(Parcel in) {
        cateId = in.readString();
        cateName = in.readString();
        cateUrl = in.readString();
        cateParentId = in.readString();
        cateGrandId = in.readString();
        label = in.readString();
        cateLogo = in.readString();
        cateDesc = in.readString();
        isUse = in.readInt();
        cateOrder = in.readInt();
        hierarchy = in.readInt();
        subCount = in.readInt();
        // The cast matches writeValue above; a null cateType is read back as null.
        cateType = (Integer) in.readValue(Integer.class.getClassLoader());
        brand = in.readParcelable(CateBrand.class.getClassLoader());
        params = in.createTypedArrayList(ParamsInfo.CREATOR);
        services = in.createTypedArrayList(CateService.CREATOR);
        propertyGroup = in.createTypedArrayList(CateProperty.CREATOR);
        ext = in.createTypedArrayList(CateExt.CREATOR);
    }

    /** To-one relationship, resolved on first access. */
    public CateBrand getBrand() {

        // The relation key is this category's own cateId, so the brand row is looked up by the
        // same id.
        String __key = this.cateId;

        // brand__resolvedKey is compared by reference with cateId, and the brand is loaded again
        // when no key has been resolved yet or a different String object is now in cateId. After
        // unparcelling the key is null, so the first call replaces any parcelled brand with the
        // database row, or returns null when no session exists.
        if (brand__resolvedKey == null || brand__resolvedKey != __key) {
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Detached entities fall back to the global session; with neither, null is
                // returned without touching the cache.
                daoSession = MassDatabaseHelper.daoSession;
                if (daoSession == null) {
                    return null;
                }
            }

            CateBrandDao targetDao = daoSession.cateBrandDao;
            // load by primary key returns null when no brand row exists for this cateId; that null
            // is cached along with the key, so later calls with the same cateId return null
            // without a query.
            CateBrand brandNew = (CateBrand) targetDao.load(__key);
            synchronized (this) {
                brand = brandNew;
                brand__resolvedKey = __key;
            }
        }
        return brand;
    }

    public void setBrand(CateBrand brand) {
        if (brand == null) {
            throw new DaoException("To-one property 'cateId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.brand = brand;
            // cateId is overwritten with the brand's cateId, so setting a brand from another
            // category changes this category's id. The resolved key is set to match, so getBrand
            // returns this brand without a query.
            cateId = brand.getCateId();
            brand__resolvedKey = cateId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized void resetParams() {
        params = null;
    }

    public List<ParamsInfo> getParams() {
        if (params == null) {

            // Same pattern as the other to-many getters: use the attached session or the global
            // one, and return null without caching when neither exists.
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.daoSession;
                if (daoSession == null) {
                    return null;
                }
            }

            ParamsInfoDao targetDao = daoSession.paramsInfoDao;
            String cateId = this.cateId;
            // the query is built once per dao and reused
            synchronized (targetDao) {
                if (targetDao.paramsInfoQuery == null) {
                    QueryBuilder<ParamsInfo> queryBuilder = targetDao.queryBuilder();
                    // eq(null) only reserves parameter 0; cateId is bound per call below, so a
                    // single built query serves all categories.
                    queryBuilder.where(ParamsInfoDao.Properties.CateId.eq(null));
                    targetDao.paramsInfoQuery = queryBuilder.build();
                }
            }
            // forCurrentThread returns a per-thread copy, so setting parameter 0 here does not
            // affect other threads using the shared query.
            Query<ParamsInfo> query = targetDao.paramsInfoQuery.forCurrentThread();
            query.setParameter(0, cateId);
            List<ParamsInfo> paramsNew = query.list();
            // If another thread stored a list during the query, that list wins and this result is
            // dropped, so callers share one list until reset.
            synchronized (this) {
                if (params == null) {
                    params = paramsNew;
                }
            }
        }
        return params;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized void resetServices() {
        services = null;
    }

    public List<CateService> getServices() {
        if (services == null) {

            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.daoSession;
                if (daoSession == null) {
                    return null;
                }
            }

            CateServiceDao targetDao = daoSession.cateServiceDao;
            String cateId = this.cateId;
            // Built once per CateServiceDao and reused; parameter 0 is the cateId bound below.
            synchronized (targetDao) {
                if (targetDao.serviceQuery == null) {
                    QueryBuilder<CateService> queryBuilder = targetDao.queryBuilder();
                    queryBuilder.where(CateServiceDao.Properties.cateId.eq(null));
                    targetDao.serviceQuery = queryBuilder.build();
                }
            }
            Query<CateService> query = targetDao.serviceQuery.forCurrentThread();
            query.setParameter(0, cateId);
            List<CateService> servicesNew = query.list();
            synchronized (this) {
                if (services == null) {
                    services = servicesNew;
                }
            }
        }
        return services;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized void resetPropertyGroup() { propertyGroup = null; }

    public List<CateProperty> getPropertyGroup() {
        if (propertyGroup == null) {

            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.daoSession;
                if (daoSession == null) {
                    return null;
                }
            }

            CatePropertyDao targetDao = daoSession.catePropertyDao;
            String cateId = this.cateId;
            // Same lazy build as getServices, with the cached query kept on CatePropertyDao.
            synchronized (targetDao) {
                if (targetDao.propertyQuery == null) {
                    QueryBuilder<CateProperty> queryBuilder = targetDao.queryBuilder();
                    queryBuilder.where(CatePropertyDao.Properties.cateId.eq(null));
                    targetDao.propertyQuery = queryBuilder.build();
                }
            }
            Query<CateProperty> query = targetDao.propertyQuery.forCurrentThread();
            query.setParameter(0, cateId);
            List<CateProperty> propertyGroupNew = query.list();
            synchronized (this) {
                if (propertyGroup == null) {
                    propertyGroup = propertyGroupNew;
                }
            }
        }
        return propertyGroup;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized void resetExt() { ext = null; }

    /**
     * Loads every CateExt row whose cateId equals this category's, in the same way as getParams;
     * the result is cached until resetExt.
     */
    public List<CateExt> getExt() {
        if (ext == null) {

            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.daoSession;
                if (daoSession == null) {
                    return null;
                }
            }

            CateExtDao targetDao = daoSession.cateExtDao;
            String cateId = this.cateId;
            synchronized (targetDao) {
                if (targetDao.extQuery == null) {
                    QueryBuilder<CateExt> queryBuilder = targetDao.queryBuilder();
                    queryBuilder.where(CateExtDao.Properties.cateId.eq(null));
                    targetDao.extQuery = queryBuilder.build();
                }
            }
            Query<CateExt> query = targetDao.extQuery.forCurrentThread();
            query.setParameter(0, cateId);
            List<CateExt> extNew = query.list();
            synchronized (this) {
                if (ext == null) {
                    ext = extNew;
                }
            }
        }
        return ext;
    }



    @Nullable
    public <T> T getExtByKey(String keyValue, Class<T> valueType) {
        // An empty or null key returns null before any session or database access.
        if (TextUtils.isEmpty(keyValue)) {
            return null;
        }

        final StringBuilder sbKey = new StringBuilder();
        // The lookup key is cateId, a pipe and keyValue; for cateId "120" and keyValue "size" it
        // becomes "120|size", and a null cateId yields "null|size".
        sbKey.append(cateId).append('|').append(keyValue);

        String cateExtValue = null;

        final String key = sbKey.toString();

        // Unlike the relation getters, this stores the global session in the daoSession field, so
        // later calls use it; myDao is not set, so delete, refresh and update still throw.
        if (daoSession == null) {
            daoSession = MassDatabaseHelper.daoSession;
            if (daoSession == null) {
                return null;
            }
        }

        // load returns null when no row has this key, which leads to a null result below.
        CateExt cateExt = (CateExt) daoSession.cateExtDao.load(key);

        if (cateExt != null) {
            synchronized (this) {
                cateExtValue = cateExt.getValue();
            }
        }

        // An empty or missing value returns null; otherwise Gson decodes the JSON into valueType,
        // for example "3" into Integer 3.
        if (!TextUtils.isEmpty(cateExtValue)) {
            try {
                return new Gson().fromJson(cateExtValue, valueType);
            } catch (Exception e) {
                Log.e("CateInfo", "key = " + key + ", value = " + cateExtValue + " , exception = " + e.toString());
            }
        }

        return null;
    }

    /**
     * 用于比较两个分类id是否相同
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            CateInfo cateInfo = null;
            if (obj instanceof CateInfo) {
                cateInfo = (CateInfo) obj;
            }
            // Equal only when obj is a CateInfo with a non-null cateId equal to this one; two
            // different instances that both have a null cateId are not equal.
            return cateInfo != null && cateInfo.cateId != null && cateInfo.cateId.equals(this.cateId);
        }
    }

    @Override
    public String toString() {
        // Prints the fields as they stand without triggering any lazy load, so relations not yet
        // loaded show as null.
        return "CateInfo{" +
                "cateId='" + cateId + '\'' +
                ", cateName='" + cateName + '\'' +
                ", cateUrl='" + cateUrl + '\'' +
                ", cateParentId='" + cateParentId + '\'' +
                ", cateGrandId='" + cateGrandId + '\'' +
                ", label='" + label + '\'' +
                ", cateLogo='" + cateLogo + '\'' +
                ", cateDesc='" + cateDesc + '\'' +
                ", cateOrder=" + cateOrder +
                ", hierarchy=" + hierarchy +
                ", subCount=" + subCount +
                ", isUse=" + isUse +
                ", brand=" + brand +
                ", params=" + params +
                ", services=" + services +
                ", propertyGroup=" + propertyGroup +
                ", ext=" + ext +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", brand__resolvedKey='" + brand__resolvedKey + '\'' +
                '}';
    }
}
