/*
 * A greenDAO-backed category record holding a brand title and a searchable flag, with a to-many
 * link to the SearchBrandInfo rows that share its cateId. Once __setDaoSession attaches a session,
 * delete, refresh and update go through that session's SearchCateBrandDao, and each throws
 * DaoException if none is attached. getBrandList queries the related brands lazily and caches them
 * until resetBrandList clears the cache. The entity and any loaded brand list can also travel
 * through a Parcel.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.ralsavex.greendao.DaoSession;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;
import com.dortefen.ralsavex.greendao.SearchBrandInfoDao;
import com.dortefen.ralsavex.greendao.SearchCateBrandDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class SearchCateBrand implements Parcelable {

    private String cateId;

    public String getBrandTitle() {
        return brandTitle;
    }

    public String getCateId() {
        return cateId;
    }

    public Integer getIsSearchable() {
        return isSearchable;
    }

    private String brandTitle;
    private Integer isSearchable;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SearchCateBrandDao myDao;

    private List<SearchBrandInfo> brandList;

    public SearchCateBrand() {
    }

    public SearchCateBrand(String cateId, String brandTitle, Integer isSearchable) {
        this.cateId = cateId;
        this.brandTitle = brandTitle;
        this.isSearchable = isSearchable;
    }

    /**
     * Passing null detaches the entity, after which delete, refresh and update throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.searchCateBrandDao : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public List<SearchBrandInfo> getBrandList() {
        if (brandList == null) {
            // Without an attached session, the static session in MassDatabaseHelper is used; if
            // that is also null, the method returns null rather than an empty list.
            DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                daoSession = com.dortefen.ralsavex.greendao.MassDatabaseHelper.daoSession;
                if (daoSession == null) {
                    return null;
                }
            }

            SearchBrandInfoDao targetDao = daoSession.searchBrandInfoDao;
            String cateId = this.cateId;
            List<SearchBrandInfo> brandListNew = null;
            synchronized (targetDao) {
                // The query is built once per DAO and then shared; the null in eq is only a
                // placeholder that setParameter replaces on every call.
                if (targetDao.searchBrandInfoQuery == null) {
                    QueryBuilder queryBuilder = targetDao.queryBuilder();
                    queryBuilder.where(SearchBrandInfoDao.Properties.CateId.eq(null));
                    targetDao.searchBrandInfoQuery = queryBuilder.build();
                }
            }
            // forCurrentThread gives this thread its own copy of the query, so setting parameter 0
            // here cannot disturb a run on another thread.
            Query query = targetDao.searchBrandInfoQuery.forCurrentThread();
            query.setParameter(0, cateId);
            brandListNew = query.list();
            // If two threads load at once, the first list stored is kept and the later result is
            // dropped.
            synchronized (this) {
                if (brandList == null) {
                    brandList = brandListNew;
                }
            }
        }
        return brandList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBrandList() {
        brandList = null;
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

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cateId);
        dest.writeString(brandTitle);
        // A null isSearchable is written as 1, so after a round trip it reads back as 1.
        dest.writeInt(isSearchable == null ? 1 : isSearchable);
        // An unloaded (null) brandList is written as null and read back as null, so the receiving
        // copy can still load it lazily once it has a session.
        dest.writeTypedList(brandList);
    }

    public SearchCateBrand(Parcel in) {
        cateId = in.readString();
        brandTitle = in.readString();
        isSearchable = in.readInt();
        brandList = in.createTypedArrayList(SearchBrandInfo.CREATOR);
    }

    public static final Creator<SearchCateBrand> CREATOR = new Creator<SearchCateBrand>() {
        @Override
        public SearchCateBrand createFromParcel(Parcel in) {
            return new SearchCateBrand(in);
        }

        @Override
        public SearchCateBrand[] newArray(int size) {
            return new SearchCateBrand[size];
        }
    };
}
