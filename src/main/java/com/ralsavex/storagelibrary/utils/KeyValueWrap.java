/*
 * Wraps the greenDAO AppInfoDao table as a string key/value store. Put writes a row holding the
 * key and value, and stores the current time in milliseconds as text in Reserve5. The query and
 * delete methods find rows by exact key, or by key prefix through a LIKE pattern of key plus %.
 * The shared instance is held only through a WeakReference, so getInstance builds a new one once
 * the old one has been collected. Every data method re-fetches the DAO from DaoSessionUtil if it
 * is missing, and returns 0 or null, or does nothing, when no session is available.
 */
package com.ralsavex.storagelibrary.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.storagelibrary.dao.AppInfo;
import com.ralsavex.storagelibrary.dao.AppInfoDao;
import com.ralsavex.storagelibrary.dao.DaoSession;
import com.ralsavex.storagelibrary.dao.DaoSessionUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 单独封装的SQL缓存
 */

public class KeyValueWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when no DaoSession existed at construction; each method retries the lookup, so the
     * store starts working once a session appears.
     */
    private AppInfoDao mKeyDao;
    /**
     * Built when the class loads, but only weakly reachable, so this instance and its cached DAO
     * can be collected between calls.
     */
    private static WeakReference<KeyValueWrap> mWeakReference = new WeakReference<>(new KeyValueWrap());

    /**
     * Private, so instances come only from getInstance and the static initializer.
     */
    private KeyValueWrap() {
        DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
        if (daoSession != null) {
            mKeyDao = daoSession.getAppInfoDao();
        }
    }

    public static KeyValueWrap getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10366, new Class[0], KeyValueWrap.class);
        if (proxy.isSupported) {
            return (KeyValueWrap) proxy.result;
        }
        // Returns the cached instance while something still holds it strongly; otherwise a fresh
        // one is built and becomes the new cached instance.
        KeyValueWrap keyValueWrap = mWeakReference.get();
        if (keyValueWrap == null) {
            keyValueWrap = new KeyValueWrap();
            mWeakReference = new WeakReference<>(keyValueWrap);
        }
        return keyValueWrap;
    }

    /**
     * put数据
     *
     * @param key   key值
     * @param value 数据值
     */
    @WorkerThread
    public long put(@NonNull String key, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10367, new Class[]{String.class, String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Lazy retry of the DAO lookup, repeated in every data method, in case no session existed
        // when the instance was built.
        if (mKeyDao == null) {
            DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
            if (daoSession != null) {
                mKeyDao = daoSession.getAppInfoDao();
            }
        }
        if (mKeyDao != null) {
            AppInfo info = new AppInfo(key, value);
            // Reserve5 holds the write time as decimal milliseconds text, and the ordered
            // queryLike sorts on it as a string. That matches time order while all values have the
            // same number of digits.
            info.setReserve5(Long.toString(System.currentTimeMillis()));
            // insertOrReplace overwrites a row that clashes with an existing one instead of
            // failing, and returns the row id.
            return mKeyDao.insertOrReplace(info);
        } else {
            // A return of 0 means nothing was written because no DAO could be obtained.
            return 0;
        }
    }

    /**
     * put数据
     *
     * @param key      key值
     * @param value    数据值
     * @param reserve1 用于扩展功能1
     * @param reserve2 用于扩展功能2
     * @param reserve3 用于扩展功能3
     * @param reserve4 用于扩展功能4
     */
    @WorkerThread
    public long put(@NonNull String key, String value, String reserve1, String reserve2, String reserve3, String reserve4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value, reserve1, reserve2, reserve3, reserve4}, this, changeQuickRedirect, false, 10368, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (mKeyDao == null) {
            DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
            if (daoSession != null) {
                mKeyDao = daoSession.getAppInfoDao();
            }
        }
        if (mKeyDao != null) {
            // Works like the two-argument put, but also stores the four reserve values from the
            // caller, with the write time passed as the last constructor argument.
            AppInfo info = new AppInfo(key, value, reserve1, reserve2, reserve3, reserve4, Long.toString(System.currentTimeMillis()));
            return mKeyDao.insertOrReplace(info);
        } else {
            return 0;
        }
    }

    /**
     * 根据key获取数据
     *
     * @param key 键值
     */
    @Nullable
    @WorkerThread
    public AppInfo query(@NonNull String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10369, new Class[]{String.class}, AppInfo.class);
        if (proxy.isSupported) {
            return (AppInfo) proxy.result;
        }
        if (mKeyDao == null) {
            DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
            if (daoSession != null) {
                mKeyDao = daoSession.getAppInfoDao();
            }
        }
        if (mKeyDao != null) {
            QueryBuilder<AppInfo> queryBuilder = mKeyDao.queryBuilder();
            queryBuilder.where(AppInfoDao.Properties.Key.eq(key));
            // unique gives null when no row matches, and greenDAO throws if more than one row
            // matches.
            return queryBuilder.unique();
        }
        return null;
    }

    /**
     * 根据key获取数据
     *
     * @param key 键值
     */
    @Nullable
    @WorkerThread
    public List<AppInfo> queryLike(@NonNull String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10371, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<AppInfo> retList;
        // Without this check the pattern would be just %, which matches every row.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The key becomes a prefix pattern, so "user_" turns into "user_%". Any % or _ already in
        // the key also acts as a LIKE wildcard, so this pattern also matches "userX1".
        key = StringHelper.concatTwo(key, "%");
        if (mKeyDao == null) {
            DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
            if (daoSession != null) {
                mKeyDao = daoSession.getAppInfoDao();
            }
        }
        if (mKeyDao != null) {
            QueryBuilder<AppInfo> queryBuilder = mKeyDao.queryBuilder();
            queryBuilder.where(AppInfoDao.Properties.Key.like(key));
            retList = queryBuilder.list();
            return retList;
        }
        return null;
    }

    /**
     * 根据key前缀获取数据，按Reserve5排序；传入"ASC"时为升序，其余为降序
     *
     * @param key   键值前缀
     * @param order 排序方式
     */
    @Nullable
    @WorkerThread
    public List<AppInfo> queryLike(@NonNull String key, String order) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, order}, this, changeQuickRedirect, false, 10372, new Class[]{String.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<AppInfo> retList;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        key = StringHelper.concatTwo(key, "%");
        if (mKeyDao == null) {
            DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
            if (daoSession != null) {
                mKeyDao = daoSession.getAppInfoDao();
            }
        }
        if (mKeyDao != null) {
            QueryBuilder<AppInfo> queryBuilder = mKeyDao.queryBuilder();
            queryBuilder.where(AppInfoDao.Properties.Key.like(key));
            // The comparison ignores case, so "asc" sorts oldest first, while null or any other
            // value sorts newest first by Reserve5.
            if ("ASC".equalsIgnoreCase(order)) {
                queryBuilder.orderAsc(AppInfoDao.Properties.Reserve5);
            } else {
                queryBuilder.orderDesc(AppInfoDao.Properties.Reserve5);
            }
            retList = queryBuilder.list();
            return retList;
        }
        return null;
    }

    @WorkerThread
    public long queryLikeCount(@NonNull String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10373, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (TextUtils.isEmpty(key)) {
            // An empty key counts as 0 matches, in line with queryLike returning null for it.
            return 0;
        }
        key = StringHelper.concatTwo(key, "%");
        if (mKeyDao == null) {
            DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
            if (daoSession != null) {
                mKeyDao = daoSession.getAppInfoDao();
            }
        }
        if (mKeyDao != null) {
            QueryBuilder<AppInfo> queryBuilder = mKeyDao.queryBuilder();
            queryBuilder.where(AppInfoDao.Properties.Key.like(key));
            // 构建并执行 COUNT 查询
            return queryBuilder.buildCount().count();
        } else {
            return 0;
        }
    }

    /**
     * 根据key获取数据
     *
     * @param key 键值
     */
    @Nullable
    @WorkerThread
    public String queryValue(@NonNull String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10370, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String retStr = null;
        if (mKeyDao == null) {
            DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
            if (daoSession != null) {
                mKeyDao = daoSession.getAppInfoDao();
            }
        }
        if (mKeyDao != null) {
            QueryBuilder<AppInfo> queryBuilder = mKeyDao.queryBuilder();
            queryBuilder.where(AppInfoDao.Properties.Key.eq(key));
            // The first unique call only tests whether a row exists. The query is then rebuilt and
            // run again to read the value, so a found key costs two lookups, and a missing key
            // returns null.
            if (queryBuilder.unique() != null) {
                queryBuilder = mKeyDao.queryBuilder();
                queryBuilder.where(AppInfoDao.Properties.Key.eq(key));
                retStr = queryBuilder.unique().getValue();
            }
        }
        return retStr;
    }

    /**
     * 根据key删除数据，只能在线程中调用
     *
     * @param key 键值
     */
    @WorkerThread
    public void deleteByKey(@NonNull String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10374, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mKeyDao == null) {
            DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
            if (daoSession != null) {
                mKeyDao = daoSession.getAppInfoDao();
            }
        }
        if (mKeyDao != null) {
            // Uses greenDAO's delete by primary key; a key with no row leaves the table unchanged.
            mKeyDao.deleteByKey(key);
        }
    }

    /**
     * 根据key删除数据，只能在线程中调用
     *
     * @param key 键值
     */
    @WorkerThread
    public void deleteByLike(@NonNull String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10375, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mKeyDao == null) {
            DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
            if (daoSession != null) {
                mKeyDao = daoSession.getAppInfoDao();
            }
        }
        if (mKeyDao != null) {
            // Rows are found through the one-argument queryLike, so the key acts as a prefix, and
            // all matches are deleted together in one transaction.
            List<AppInfo> list = queryLike(key);
            mKeyDao.deleteInTx(list);
        }
    }
}
