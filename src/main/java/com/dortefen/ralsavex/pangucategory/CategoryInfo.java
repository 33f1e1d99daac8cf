/*
 * Represents one category with a lazily loaded list of brands, usable both as a greenDAO entity
 * and as a Parcelable. After __setDaoSession attaches a session, delete, refresh and update
 * forward to the category DAO. The first time the list is needed, getBrands queries the brand DAO
 * by cateId, falling back to the shared session in PanguCategoryDatabaseHelper when none is
 * attached. Parceling copies the scalar fields plus whatever brand list is already loaded; the
 * session and DAO fields are transient and are not written, so a copy read from a Parcel starts
 * detached.
 */
package com.dortefen.ralsavex.pangucategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.ralsavex.pangucategory.greendao.CategoryBrandInfoDao;
import com.dortefen.ralsavex.pangucategory.greendao.CategoryInfoDao;
import com.dortefen.ralsavex.pangucategory.greendao.DaoSession;
import com.dortefen.ralsavex.pangucategory.greendao.PanguCategoryDatabaseHelper;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class CategoryInfo implements Parcelable {
    public static final Creator<CategoryInfo> CREATOR = new Creator() {
        public CategoryInfo createFromParcel(Parcel source) {
            return new CategoryInfo(source);
        }

        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
    private String cateId;
    private String cateName;
    private String cateUrl;
    private String cateParentId;
    private String label;
    private String cateLogo;
    private String cateDesc;
    private int cateOrder;
    //用于标识是搜索还是无搜索
    private String imageLabel;
    private String cateTemplateId;
    private int hasModel;
    private int hasBrand;
    private int status;

    /**
     * Null means not loaded yet: getBrands treats null as the signal to query, and resetBrands
     * sets it back to null to force a reload.
     */
    private List<CategoryBrandInfo> brands;

    /**
     * Reads fields in writeToParcel's order. The brand list comes back null if the sender's list
     * was null, and then getBrands on this copy queries the database; the copy has no session, so
     * that query uses the helper's shared session.
     */
    public CategoryInfo(Parcel in) {
        cateId = in.readString();
        cateName = in.readString();
        cateUrl = in.readString();
        cateParentId = in.readString();
        label = in.readString();
        cateLogo = in.readString();
        cateDesc = in.readString();
        cateOrder = in.readInt();
        imageLabel = in.readString();
        cateTemplateId = in.readString();
        hasModel = in.readInt();
        hasBrand = in.readInt();
        status = in.readInt();
        // createTypedArrayList rebuilds each brand with CategoryBrandInfo.CREATOR, so the brand
        // class must keep its own read and write orders matched.
        brands = in.createTypedArrayList(CategoryBrandInfo.CREATOR);
    }

    public CategoryInfo() {
    }

    /**
     * Does not set brands, daoSession or myDao; getBrands loads the brand list later.
     */
    public CategoryInfo(String cateId, String cateName, String cateUrl, String cateParentId, String label, String cateLogo, String cateDesc, int cateOrder, String imageLabel, String cateTemplateId, int hasModel, int hasBrand, int status) {
        this.cateId = cateId;
        this.cateName = cateName;
        this.cateUrl = cateUrl;
        this.cateParentId = cateParentId;
        this.label = label;
        this.cateLogo = cateLogo;
        this.cateDesc = cateDesc;
        this.cateOrder = cateOrder;
        this.imageLabel = imageLabel;
        this.cateTemplateId = cateTemplateId;
        this.hasModel = hasModel;
        this.hasBrand = hasBrand;
        this.status = status;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a non-null session, so entities
        // built by a constructor or read from a Parcel throw here until attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null, and delete, refresh and
        // update then throw DaoException.
        myDao = daoSession != null ? daoSession.getCategoryInfoDao() : null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CategoryBrandInfo> getBrands() {
        if (brands == null) {
            // An attached session is used first; otherwise the static session in
            // PanguCategoryDatabaseHelper is used, which lets detached copies still resolve their
            // brands.
            final DaoSession daoSession = (this.daoSession != null ? this.daoSession :
                    PanguCategoryDatabaseHelper.daoSession);
            if (daoSession == null) {
                // Nothing is cached in this case, so brands stays null and a later call tries
                // again once a session exists.
                return null;
            }
            CategoryBrandInfoDao targetDao = daoSession.getCategoryBrandInfoDao();
            // The query runs outside the lock, so two threads may both query. The synchronized
            // block below keeps whichever result is assigned first and discards the other, so all
            // callers get the same list object.
            List<CategoryBrandInfo> brandsNew = targetDao._queryCategoryInfo_Brands(cateId);
            synchronized (this) {
                if (brands == null) {
                    brands = brandsNew;
                }
            }
        }
        return brands;
    }

    public String getCateDesc() {
        return cateDesc;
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

    public int getCateOrder() {
        return cateOrder;
    }

    public String getCateParentId() {
        return cateParentId;
    }

    public String getCateTemplateId() {
        return cateTemplateId;
    }

    public String getCateUrl() {
        return cateUrl;
    }

    public int getHasBrand() {
        return hasBrand;
    }

    public int getHasModel() {
        return hasModel;
    }

    public String getImageLabel() {
        return imageLabel;
    }

    public String getLabel() {
        return label;
    }

    public int getStatus() {
        return status;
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
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetBrands() {
        // Synchronized on this, the same monitor getBrands holds while assigning, so a reset
        // cannot interleave with that assignment.
        brands = null;
    }

    public void setCateDesc(String cateDesc) {
        this.cateDesc = cateDesc;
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

    public void setCateOrder(int cateOrder) {
        this.cateOrder = cateOrder;
    }

    public void setCateParentId(String cateParentId) {
        this.cateParentId = cateParentId;
    }

    public void setCateTemplateId(String cateTemplateId) {
        this.cateTemplateId = cateTemplateId;
    }

    public void setCateUrl(String cateUrl) {
        this.cateUrl = cateUrl;
    }

    public void setHasBrand(int hasBrand) {
        this.hasBrand = hasBrand;
    }

    public void setHasModel(int hasModel) {
        this.hasModel = hasModel;
    }

    public void setImageLabel(String imageLabel) {
        this.imageLabel = imageLabel;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Reads the brands field directly instead of calling getBrands, so printing never triggers
        // a database query and shows null when the list is not loaded.
        return "CategoryInfo{" +
                "cateId='" + cateId + '\'' +
                ", cateName='" + cateName + '\'' +
                ", cateUrl='" + cateUrl + '\'' +
                ", cateParentId='" + cateParentId + '\'' +
                ", label='" + label + '\'' +
                ", cateLogo='" + cateLogo + '\'' +
                ", cateDesc='" + cateDesc + '\'' +
                ", cateOrder=" + cateOrder +
                ", imageLabel='" + imageLabel + '\'' +
                ", cateTemplateId='" + cateTemplateId + '\'' +
                ", hasModel=" + hasModel +
                ", hasBrand=" + hasBrand +
                ", status=" + status +
                ", brands=" + brands +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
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

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient CategoryInfoDao myDao;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format the Parcel constructor reads; any new field must
        // be added at the same position in both.
        dest.writeString(cateId);
        dest.writeString(cateName);
        dest.writeString(cateUrl);
        dest.writeString(cateParentId);
        dest.writeString(label);
        dest.writeString(cateLogo);
        dest.writeString(cateDesc);
        dest.writeInt(cateOrder);
        dest.writeString(imageLabel);
        dest.writeString(cateTemplateId);
        dest.writeInt(hasModel);
        dest.writeInt(hasBrand);
        dest.writeInt(status);
        // Writes the brands field, not getBrands(), so a list that was never loaded is sent as
        // null instead of being queried first.
        dest.writeTypedList(brands);
    }

}
