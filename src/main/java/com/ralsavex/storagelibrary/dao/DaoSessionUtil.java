/*
 * Hands out database sessions for four separate databases. The library's own session comes from a
 * DaoMaster opened once at class load, and each getDaoSessionUtil call asks it for a session. The
 * other three sessions are built lazily under double-checked locking on the class object and
 * cached in volatile fields. The category one can be dropped and rebuilt. All of them read
 * StorageConfig.context, which must be set before first use.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;
import com.dortefen.ralsavex.pangucategory.greendao.PanguCategoryDatabaseHelper;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.searchpgcatedao.greendao.SearchPgCateDatabaseHelper;
import com.ralsavex.storagelibrary.StorageConfig;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Description: db.DaoSession工具类
 *
 */
@Keep
public final class DaoSessionUtil {

    /**
     * Static handle passed to every PatchProxy.proxy call here; when a call reports isSupported,
     * the method returns the proxy result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opened during class initialization, so StorageConfig.context must already be set when the
     * class is first touched; if opening fails it stays null for the life of the process.
     */
    private static DaoMaster daoMaster = getDaoMaster();

    private static DaoMaster getDaoMaster() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10045, new Class[0], DaoMaster.class);
        if (proxyResult.isSupported) {
            return (DaoMaster) proxyResult.result;
        }
        DaoMaster master = null;
        try {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(StorageConfig.context, "ralsavex-db", null);
            // getWritableDatabase is the step that opens or creates the file and can throw; any
            // exception is logged and swallowed, leaving master null instead of failing class
            // initialization.
            SQLiteDatabase db = helper.getWritableDatabase();
            master = new DaoMaster(db);
        } catch (Exception e) {
            ZLog.e(30, "ModuleStorage getDaoMaster Exception", e);
            e.printStackTrace();
        }
        return master;
    }

    /**
     * Nothing is cached here: each call returns what daoMaster.newSession() gives, or null when
     * the master could not be opened, so callers must handle null.
     */
    public static DaoSession getDaoSessionUtil() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10046, new Class[0], DaoSession.class);
        if (proxyResult.isSupported) {
            return (DaoSession) proxyResult.result;
        }
        if (daoMaster != null) {
            return daoMaster.newSession();
        }
        return null;
    }

    private static volatile com.dortefen.ralsavex.greendao.DaoSession mDaoSession;

    public static com.dortefen.ralsavex.greendao.DaoSession getMassDaoSession() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10047, new Class[0], com.dortefen.ralsavex.greendao.DaoSession.class);
        if (proxyResult.isSupported) {
            return (com.dortefen.ralsavex.greendao.DaoSession) proxyResult.result;
        }
        // The outer check keeps the common path lock-free, and the inner check stops two threads
        // that both saw null from opening the database twice; volatile makes the built session
        // visible to other threads.
        if (mDaoSession == null) {
            synchronized (DaoSessionUtil.class) {
                if (mDaoSession == null) {
                    DatabaseOpenHelper helper = new MassDatabaseHelper(StorageConfig.context);
                    Database db = helper.getWritableDb();
                    com.dortefen.ralsavex.greendao.DaoMaster daoMaster = new com.dortefen.ralsavex.greendao.DaoMaster
                            (db);
                    mDaoSession = daoMaster.newSession(IdentityScopeType.Session);
                    MassDatabaseHelper.daoSession = mDaoSession;
                }
            }
        }
        return mDaoSession;
    }

    /**
     * 盘古DaoSession
     */
    private static volatile com.dortefen.ralsavex.pangucategory.greendao.DaoSession mPanguCategoryDaoSession;
    /**
     * Stays false until one check finds the database file; nothing here sets it back to false, so
     * once it is true the file check and release below stop running.
     */
    private static transient volatile boolean isExistsFileWithLastInitPanguDaoSession = false;

    public static com.dortefen.ralsavex.pangucategory.greendao.DaoSession getPanguCategoryDaoSession() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10049, new Class[0], com.dortefen.ralsavex.pangucategory.greendao.DaoSession.class);
        if (proxyResult.isSupported) {
            return (com.dortefen.ralsavex.pangucategory.greendao.DaoSession) proxyResult.result;
        }
        // 上一次DaoSession初始化时，db文件是否存在
        if (!isExistsFileWithLastInitPanguDaoSession) {
            // While the flag is false, every call checks the file and releases the cached session,
            // so the session is rebuilt each call until the file is found. For example, a first
            // call with no file releases, then creates a session; if that created the file, the
            // second call sees it, sets the flag, releases and builds once more; from the third
            // call the cached session is returned.
            File saveDatabasePath = UtilGetter.getAppUtil().getApplicationContext().getApplicationContext().getDatabasePath("zhuan_pangucategory.db");
            isExistsFileWithLastInitPanguDaoSession = saveDatabasePath != null && saveDatabasePath.exists();
            ZLog.f(30, "%s 初始化DaoSession时db文件是否存在 ：%s", "PanguCategoryDaoLog", isExistsFileWithLastInitPanguDaoSession);
            releasePanguCategoryDaoSession();
        }
        if (mPanguCategoryDaoSession == null) {
            synchronized (DaoSessionUtil.class) {
                if (mPanguCategoryDaoSession == null) {
                    DatabaseOpenHelper helper = new PanguCategoryDatabaseHelper(StorageConfig.context);
                    Database db = helper.getWritableDb();
                    com.dortefen.ralsavex.pangucategory.greendao.DaoMaster daoMaster = new com.dortefen.ralsavex.pangucategory.greendao.DaoMaster
                            (db);
                    mPanguCategoryDaoSession = daoMaster.newSession(IdentityScopeType.Session);
                    PanguCategoryDatabaseHelper.daoSession = mPanguCategoryDaoSession;
                    ZLog.f(30, "%s 新创建 PanguCategoryDaoSession实例", "PanguCategoryDaoLog");
                }
            }
        }
        return mPanguCategoryDaoSession;
    }

    /**
     * 清除mPanguCategoryDaoSession，之后会重新创建DaoSession实例# getPanguCategoryDaoSession
     */
    public static void releasePanguCategoryDaoSession() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the field under the class lock, so it cannot interleave with the creation block
        // above; the helper's static daoSession is left as it was, and the next get call builds a
        // new session.
        synchronized (DaoSessionUtil.class) {
            mPanguCategoryDaoSession = null;
            ZLog.f(30, "%s 清除mPanguCategoryDaoSession", "PanguCategoryDaoLog");
        }
    }

    /**
     * 搜索分类DaoSession
     */
    private static volatile com.dortefen.ralsavex.searchpgcatedao.greendao.DaoSession sSearchPgCateDaoSession;

    /**
     * Built once with Session identity scope, like the mass session, but with no release method
     * and without being set on its helper.
     */
    public static com.dortefen.ralsavex.searchpgcatedao.greendao.DaoSession getSearchPgCateDaoSession() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10050, new Class[0], com.dortefen.ralsavex.searchpgcatedao.greendao.DaoSession.class);
        if (proxyResult.isSupported) {
            return (com.dortefen.ralsavex.searchpgcatedao.greendao.DaoSession) proxyResult.result;
        }
        if (sSearchPgCateDaoSession == null) {
            synchronized (DaoSessionUtil.class) {
                if (sSearchPgCateDaoSession == null) {
                    DatabaseOpenHelper helper = new SearchPgCateDatabaseHelper(StorageConfig.context);
                    Database db = helper.getWritableDb();
                    com.dortefen.ralsavex.searchpgcatedao.greendao.DaoMaster daoMaster = new com.dortefen.ralsavex.searchpgcatedao.greendao.DaoMaster
                            (db);
                    sSearchPgCateDaoSession = daoMaster.newSession(IdentityScopeType.Session);
                }
            }
        }
        return sSearchPgCateDaoSession;
    }
}
