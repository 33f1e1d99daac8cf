/*
 * Wraps the greenDAO AppInfo table as a string key-value store. Callers reach it through
 * getInstance(), which keeps one shared instance behind a weak reference and builds a new one
 * after the old one is garbage-collected. Each instance takes its DaoSession once, when it is
 * built, and every method gets the AppInfoDao from that session. The insert methods, queryValue
 * and query() catch any Exception. queryUnique and delete catch only one SQLite exception type,
 * and query(String) catches none. Every public method first calls PatchProxy with
 * changeQuickRedirect; when the result is supported, the method returns it and skips its own body.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.util.impl.UtilGetter;

import de.greenrobot.dao.query.QueryBuilder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 存放key-value
 *
 */
@Keep
public class AppInfoDaoUtil {

    public static final String KEY_SYSTEM_HAS_READ_COUNT = "KEY_SYSTEM_HAS_READ_COUNT";
    /**
     * Passed to every PatchProxy.proxy call below; a supported PatchProxyResult replaces the
     * method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the shared instance weakly, so the garbage collector can reclaim it when no caller
     * holds it. An instance is created as soon as the class loads.
     */
    private static WeakReference<AppInfoDaoUtil> mWeakReference = new WeakReference<>(new AppInfoDaoUtil());

    /**
     * Assigned once per instance and can be null if DaoSessionUtil returns null. The query methods
     * test for that. In the insert methods, a null session makes the DAO call throw, and their
     * catch blocks log the exception.
     */
    private final DaoSession mDaoSession;

    private AppInfoDaoUtil() {
        mDaoSession = DaoSessionUtil.getDaoSessionUtil();
    }


    /**
     * 单例
     */
    public static AppInfoDaoUtil getInstance() {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{},  null, changeQuickRedirect, true, 9949, new Class[]{}, AppInfoDaoUtil.class);
        if(proxy.isSupported)
            return (AppInfoDaoUtil)proxy.result;
        // Reads the referent once into a local, so the object cannot be collected between the null
        // check and the return.
        AppInfoDaoUtil instance = mWeakReference.get();
        // When the previous instance was collected, a new one is built, with a fresh DaoSession
        // lookup, and becomes the new referent.
        if (instance == null) {
            instance = new AppInfoDaoUtil();
            mWeakReference = new WeakReference<>(instance);
        }
        return instance;
    }

    /**
     * 插入不存在的数据或者替换原有的
     */
    public void insertOrReplace(String key, String value) {
        if(PatchProxy.proxy(new Object[]{key,value},  this, changeQuickRedirect, false, 9950, new Class[]{String.class,String.class}, Void.TYPE).isSupported)
            return;
        // A null or empty key writes nothing and logs nothing.
        if (UtilGetter.k().isNullOrEmpty(key, false)){
            return;
        }
        try {
            // greenDAO's insertOrReplace uses INSERT OR REPLACE, so a row that clashes on a unique
            // or primary key is overwritten.
            mDaoSession.getAppInfoDao().insertOrReplace(new AppInfo(key, value));
        }catch (Exception e) {
            ZLog.e(30, "ModuleStorage insertOrReplace1 exception", e);
            e.printStackTrace();
        }
        // Runs after the try block, so the key and value are logged even when the insert threw.
        ZLog.f(20, "AppInfo:%s", "insert key=" + key + " value=" + value);
    }


    /**
     * 插入不存在的数据或者替换原有的
     */
    public void insertOrReplace(AppInfo appInfo) {
        if(PatchProxy.proxy(new Object[]{appInfo}, this, changeQuickRedirect, false, 9951, new Class[]{AppInfo.class}, Void.TYPE).isSupported)
            return;
        if (appInfo == null){
            return;
        }
        try {
            mDaoSession.getAppInfoDao().insertOrReplace(appInfo);
        }catch (Exception e) {
            e.printStackTrace();
            ZLog.e(30, "ModuleStorage insertOrReplace2 exception", e);
        }
        // Logged whether or not the insert succeeded.
        ZLog.f(20, "AppInfo:%s", appInfo.toString());
    }

    /**
     * 事务插入
     */
    public void insertOrReplaceInTx(Iterable<AppInfo> appInfoIterable) {
        if(PatchProxy.proxy(new Object[]{appInfoIterable}, this, changeQuickRedirect, false, 9952, new Class[]{Iterable.class}, Void.TYPE).isSupported)
            return;
        if (appInfoIterable == null){
            return;
        }
        try{
            // All entities are written in one transaction. If any insert throws, greenDAO ends the
            // transaction without marking it successful, so none of the batch is stored. An empty
            // iterable writes nothing.
            mDaoSession.getAppInfoDao().insertOrReplaceInTx(appInfoIterable);
        }catch (Exception e){
            e.printStackTrace();
            ZLog.e(30, "ModuleStorage insertOrReplaceInTx exception", e);
        }
    }

    /**
     * 查询该key对应的所有AppInfo
     */
    public List<AppInfo> query(String key) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 9953, new Class[]{String.class}, List.class);
        if(proxy.isSupported){
            return (List)proxy.result;
        }
        // A missing session gives null, and no match gives an empty list. Exceptions from building
        // or running the query reach the caller.
        if (mDaoSession == null) {
            return null;
        }
        QueryBuilder<AppInfo> builder = mDaoSession.getAppInfoDao().queryBuilder();
        builder.where(AppInfoDao.Properties.Key.eq(key));
        return builder.list();
    }

    /**
     * 查询该key对应的唯一AppInfo
     */
    @Nullable
    public AppInfo queryUnique(String key) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 9954, new Class[]{String.class}, AppInfo.class);
        if(proxy.isSupported) return (AppInfo)proxy.result;
        // A null or empty key returns null without touching the database.
        if (mDaoSession == null || UtilGetter.k().isNullOrEmpty(key, false)){
            return null;
        }
        QueryBuilder<AppInfo> builder;
        try {
            builder = mDaoSession.getAppInfoDao().queryBuilder();
            builder.where(AppInfoDao.Properties.Key.eq(key));
            // unique() gives null when no row matches; greenDAO throws when more than one row
            // matches, and that exception reaches the caller.
            return builder.unique();
        }catch (SQLiteFullException e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 获取Value数值
     */
    public String queryValue(String key) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 9955, new Class[]{String.class}, String.class);
        if(proxy.isSupported) return (String)proxy.result;
        // Returns "" when there is no session, when no row matches and when the query fails, so
        // callers cannot tell these cases apart. A stored null value is returned as null.
        if (mDaoSession == null){
            return "";
        }
        AppInfo appInfo = null;
        try {
            QueryBuilder<AppInfo> builder = mDaoSession.getAppInfoDao().queryBuilder();
            builder.where(AppInfoDao.Properties.Key.eq(key));
            appInfo = builder.unique();
        }catch (Exception e){
            ZLog.e(30, "ModuleStorage queryValue exception", e);
            e.printStackTrace();
        }
        if (appInfo == null){
            return "";
        }
        String value = appInfo.getValue();
        return value;
    }

    /**
     * 获取AppInfo的QueryBuilder
     */
    @Nullable
    public QueryBuilder<AppInfo> query() {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9957, new Class[]{}, QueryBuilder.class);
        if(proxy.isSupported) return (QueryBuilder)proxy.result;
        // Returns a new, unfiltered builder over all AppInfo rows for the caller to add conditions
        // to. Returns null when there is no session or the DAO call throws.
        if (mDaoSession == null){
            return null;
        }
        try {
            return mDaoSession.getAppInfoDao().queryBuilder();
        }catch (Exception e){
            ZLog.e(30, "ModuleStorage query exception", e);
            e.printStackTrace();
            return null;
        }

    }

    /**
     * @param key 删除该key关联的所有数据
     */
    public void delete(String key) {
        if(PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 9956, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if(mDaoSession == null) return;
        try {
            // deleteByKey removes the row whose primary key equals key. Only SQLiteDiskIOException
            // is caught, so other failures reach the caller.
            mDaoSession.getAppInfoDao().deleteByKey(key);
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }

    }
}
