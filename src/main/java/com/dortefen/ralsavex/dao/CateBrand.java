/*
 * Represents the brand section of one category: its cateId, a list title, a searchable flag and
 * the brands under it, stored through greenDAO and passable as a Parcel. After __setDaoSession
 * attaches a session, delete, refresh and update go through CateBrandDao; while detached they
 * throw DaoException. The brand list is not loaded with the row. getBrandList queries BrandInfoDao
 * by cateId on first access and caches the result, and resetBrandList clears that cache so the
 * next call queries again.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.ralsavex.greendao.BrandInfoDao;
import com.dortefen.ralsavex.greendao.CateBrandDao;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 类目品牌
 */
public class CateBrand implements Parcelable {
    // 类目Id
    private String cateId;
    // 品牌列表标题
    private String brandTitle;
    // 品牌列表是否可搜索
    private Integer isSearchable;
    // 对应总目录品牌信息
    private List<BrandInfo> brandList;

    public static final Creator<CateBrand> CREATOR = new Creator<CateBrand>() {

        @Override
        public CateBrand createFromParcel(Parcel source) {
            return new CateBrand(source);
        }

        @Override
        public CateBrand[] newArray(int size) {
            return new CateBrand[size];
        }
    };

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * Set together with daoSession in __setDaoSession; a null here marks the entity as detached.
     */
    private transient CateBrandDao myDao;

    public CateBrand(String cateId, String brandTitle, Integer isSearchable) {
        this.cateId = cateId;
        this.brandTitle = brandTitle;
        this.isSearchable = isSearchable;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.cateBrandDao : null;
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

    public CateBrand() {

    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public String getCateId() {
        return cateId;
    }

    public Integer getIsSearchable() {
        return isSearchable;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setIsSearchable(Integer isSearchable) {
        this.isSearchable = isSearchable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cateId);
        dest.writeString(brandTitle);
        // A null flag is written as 1, so the rebuilt object reports 1 where the original held
        // null.
        dest.writeInt(isSearchable == null ? 1 : isSearchable.intValue());
        // Writes the field as it stands, not getBrandList(), so a list that was never loaded is
        // sent as null and the receiving side loads it lazily if it has a session.
        dest.writeTypedList(brandList);
    }

    /**
     * Reads in the same order that writeToParcel writes; isSearchable comes back as a non-null
     * Integer and brandList is rebuilt with BrandInfo.CREATOR.
     */
    public CateBrand(Parcel in) {
        cateId = in.readString();
        brandTitle = in.readString();
        isSearchable = in.readInt();
        brandList = in.createTypedArrayList(BrandInfo.CREATOR);
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized void resetBrandList() {
        brandList = null;
    }

    public List<BrandInfo> getBrandList() {
        if (brandList == null) {

            // A detached entity falls back to the global session in MassDatabaseHelper; with
            // neither, null is returned and nothing is cached, so a later call tries again.
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = MassDatabaseHelper.daoSession;
                if (daoSession == null) {
                    return null;
                }
            }

            BrandInfoDao targetDao = daoSession.brandInfoDao;
            String cateId = this.cateId;
            // the query is built once per dao and reused
            synchronized (targetDao) {
                if (targetDao.brandInfoQuery == null) {
                    QueryBuilder<BrandInfo> queryBuilder = targetDao.queryBuilder();
                    // eq(null) only reserves parameter slot 0; the real cateId is bound on each
                    // call below, which lets one built query serve every CateBrand.
                    queryBuilder.where(BrandInfoDao.Properties.cateIdProperty.eq(null));
                    targetDao.brandInfoQuery = queryBuilder.build();
                }
            }
            // forCurrentThread gives a query instance for this thread, so binding the parameter
            // does not race with other threads sharing the cached query.
            Query<BrandInfo> query = targetDao.brandInfoQuery.forCurrentThread();
            query.setParameter(0, cateId);
            List<BrandInfo> brandListNew = query.list();
            // If another thread filled brandList while this one was querying, that list is kept
            // and this result is dropped, so all callers see one list instance.
            synchronized (this) {
                if (brandList == null) {
                    brandList = brandListNew;
                }
            }
        }
        return brandList;
    }
}
