/*
 * Holds one face item row and, once attached to a DaoSession, behaves as an active greenDAO
 * entity. __setDaoSession stores the session together with its FaceItemInfoDao. delete, update and
 * refresh forward to that DAO. getFaceGroupInfo uses the session to load the FaceGroupInfo whose
 * GID equals this item's gid. The loaded group is cached along with the gid it was loaded for, and
 * both are written together under the instance lock.
 */
package com.ralsavex.storagelibrary.dao;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

@Keep
public class FaceItemInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private Long sid;
    private String name;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;
    private Integer position;
    /**
     * Link to the owning FaceGroupInfo's gid. Changing it with setGid makes the next
     * getFaceGroupInfo reload, because the cached key no longer matches.
     */
    private Long gid;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient FaceItemInfoDao myDao;

    private FaceGroupInfo faceGroupInfo;
    /**
     * The gid value that the cached faceGroupInfo was resolved for; null also means nothing has
     * been resolved yet.
     */
    private Long faceGroupInfo__resolvedKey;

    public FaceItemInfo() {
    }

    public FaceItemInfo(String id) {
        this.id = id;
    }

    public FaceItemInfo(String id, Long sid, String name, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5, Integer position, Long gid) {
        this.id = id;
        this.sid = sid;
        this.name = name;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
        this.position = position;
        this.gid = gid;
    }

    /**
     * Pass a session to attach or null to detach; with null, myDao becomes null and delete, update
     * and refresh throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        if (PatchProxy.proxy(new Object[]{daoSession}, this, changeQuickRedirect, false, 10065, new Class[]{DaoSession.class}, Void.TYPE).isSupported) {
            return;
        }
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFaceItemInfoDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getGid() {
        return gid;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public FaceGroupInfo getFaceGroupInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10066, new Class[0], FaceGroupInfo.class);
        if (result.isSupported) {
            return (FaceGroupInfo) result.result;
        }
        // Reloads only when the cached key differs from the current gid. If 5 was resolved and gid
        // is still 5, the cache is returned; after setGid(7), group 7 is loaded. With a null gid
        // the resolved key stays null, so every call goes back to the session.
        Long __key = this.gid;
        if (faceGroupInfo__resolvedKey == null || !faceGroupInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FaceGroupInfoDao targetDao = daoSession.getFaceGroupInfoDao();
            // The load runs outside the lock; only the two assignments are synchronized, so the
            // group and its key always change together. A gid with no matching row caches null for
            // that key.
            FaceGroupInfo faceGroupInfoNew = targetDao.load(__key);
            synchronized (this) {
                faceGroupInfo = faceGroupInfoNew;
                faceGroupInfo__resolvedKey = __key;
            }
        }
        return faceGroupInfo;
    }

    public void setFaceGroupInfo(FaceGroupInfo faceGroupInfo) {
        if (PatchProxy.proxy(new Object[]{faceGroupInfo}, this, changeQuickRedirect, false, 10067, new Class[]{FaceGroupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.faceGroupInfo = faceGroupInfo;
            // The key is taken from the group itself, so a null argument or a group without a gid
            // clears this item's gid. Marking it as resolved lets the next getFaceGroupInfo return
            // this object without loading.
            gid = faceGroupInfo == null ? null : faceGroupInfo.getGid();
            faceGroupInfo__resolvedKey = gid;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // myDao is set only by __setDaoSession, so an item created through its constructors cannot
        // delete itself until a session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Same detached check as delete; the DAO writes this item's current field values to its
        // row.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO reloads this item's columns from the database, replacing any field values that
        // were changed but not saved.
        myDao.refresh(this);
    }

}
