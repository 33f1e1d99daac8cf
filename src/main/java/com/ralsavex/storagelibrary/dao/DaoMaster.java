/*
 * Defines the storage module's SQLite schema at version 16 and handles how it is created, upgraded
 * and downgraded. The static createAllTables and dropAllTables pass each call on to every DAO's
 * table statement. OpenHelper hands SCHEMA_VERSION to SQLiteOpenHelper, which calls onCreate,
 * onUpgrade or onDowngrade when the file is first opened. DevOpenHelper upgrades by running each
 * step whose threshold is at or below the new version, and downgrades by wiping and rebuilding.
 * The DaoMaster constructor registers the DAO classes against an open database, and newSession
 * builds DaoSession objects that all share that one configuration map.
 */
package com.ralsavex.storagelibrary.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.ralsavex.storagelibrary.StorageConfig;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.io.File;

/**
 * Master of DAO (schema version 16): knows all DAOs.
 */
@Keep
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored as the database's user version, so raising it makes SQLiteOpenHelper call onUpgrade
     * on existing files. Each bump therefore needs a matching step in DevOpenHelper.onUpgrade, and
     * any new DAO must be added to createAllTables, dropAllTables and the constructor.
     */
    public static final int SCHEMA_VERSION = 16;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // When PatchProxy reports the call as supported, a patch has already handled it and the
        // body is skipped. The boolean is boxed as a Byte 1 or 0 for the argument array. With
        // ifNotExists true, greenDAO's createTable leaves existing tables and their rows
        // untouched.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10035, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        AppInfoDao.createTable(db, ifNotExists);
        AppUpdateInfoDao.createTable(db, ifNotExists);
        PublishInfoDao.createTable(db, ifNotExists);
        WXInfoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        FaceGroupInfoDao.createTable(db, ifNotExists);
        FaceItemInfoDao.createTable(db, ifNotExists);
        MarqueeInfoDao.createTable(db, ifNotExists);
        InfoDetailDao.createTable(db, ifNotExists);
        LabInfoDao.createTable(db, ifNotExists);
        CoterieInfoDao.createTable(db, ifNotExists);
        CoterieUserInfoDao.createTable(db, ifNotExists);
        MyFootPrintsInfoDao.createTable(db, ifNotExists);
        ReqEventInfoDao.createTable(db, ifNotExists);
        LittleNoteHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Uses the same patch check as createAllTables. With ifExists true, a table that is
        // already missing does not make the drop fail, so this can run on a partly built file.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10036, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        AppInfoDao.dropTable(db, ifExists);
        AppUpdateInfoDao.dropTable(db, ifExists);
        PublishInfoDao.dropTable(db, ifExists);
        WXInfoDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        MarqueeInfoDao.dropTable(db, ifExists);
        FaceGroupInfoDao.dropTable(db, ifExists);
        FaceItemInfoDao.dropTable(db, ifExists);
        InfoDetailDao.dropTable(db, ifExists);
        LabInfoDao.dropTable(db, ifExists);
        CoterieInfoDao.dropTable(db, ifExists);
        CoterieUserInfoDao.dropTable(db, ifExists);
        MyFootPrintsInfoDao.dropTable(db, ifExists);
        ReqEventInfoDao.dropTable(db, ifExists);
        LittleNoteHistoryDao.dropTable(db, ifExists);
    }

    /**
     * Patch slot read by the PatchProxy checks in DaoMaster's own methods. Each nested helper
     * class declares a separate slot of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Leaves onUpgrade to subclasses. SQLiteOpenHelper opens the file lazily, so none of these
     * callbacks run until a readable or writable database is first requested.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 10043, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported)
                return;

            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only on a file with no stored version, so plain CREATE statements without IF
            // NOT EXISTS are safe here.
            createAllTables(db, false);
        }
    }

    /** Applies versioned migration steps on upgrade; drops and recreates all tables on downgrade. */
    @NBSInstrumented
    public static class DevOpenHelper extends OpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The name is the database file name handed to SQLiteOpenHelper; every helper built here
         * uses SCHEMA_VERSION as its target version.
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 10041, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
                return;

            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Only this block and the footprint drop are keyed on oldVersion. The steps below are
            // keyed on newVersion, so with newVersion 16 every one of them runs on every upgrade,
            // both from 15 to 16 and from 2 to 16. This is why each create passes true and why the
            // key deletes must be safe to repeat.
            if (oldVersion < 3) {
                // db is declared as SQLiteDatabase, so this test holds for any non-null db. Each
                // statement in this method therefore goes through the
                // NBSSQLiteInstrumentation.execSQL wrapper rather than db.execSQL.
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"CATEGORY_INFO\";");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"CATEGORY_INFO\";");
                }

                // And evict cached version id
                if (!(db instanceof SQLiteDatabase)) {
                    // Runs after the drop and needs APP_INFO to exist; a missing table makes
                    // execSQL throw, which aborts the whole upgrade.
                    db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'CATEGORY_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATEGORY_DATA_VERSION_KEY_NET';");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DELETE FROM APP_INFO WHERE KEY = 'CATEGORY_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATEGORY_DATA_VERSION_KEY_NET';");
                }

                try {
                    // StorageConfig.context must be set before the database is first opened. Any
                    // exception from the directory lookup or the delete is caught and printed, so
                    // the SQL migration still goes on.
                    File fileDir = new File(StorageConfig.context.getExternalFilesDir("ZZCache"), "category.json");
                    if (fileDir.isFile()) {
                        // 如果是文件则删除该文件
                        fileDir.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // create new table because of current upgrade;
            if (newVersion >= 2) {
                // With true, a table that already exists is skipped, so repeating this on later
                // upgrades keeps existing rows.
                UserInfoDao.createTable(db, true);
            }
            if (newVersion >= 4) {
                FaceGroupInfoDao.createTable(db, true);
                FaceItemInfoDao.createTable(db, true);
                MarqueeInfoDao.createTable(db, true);
            }
            if (newVersion >= 5) {
                InfoDetailDao.createTable(db, true);
            }
            if (newVersion >= 6) {
                LabInfoDao.createTable(db, true);
            }
            if (newVersion >= 7) {
                CoterieInfoDao.createTable(db, true);
                CoterieUserInfoDao.createTable(db, true);
            }
            if (newVersion >= 8) {
                if (!(db instanceof SQLiteDatabase)) {
                    // Because the test is newVersion >= 8, these APP_INFO keys are deleted again
                    // on every later upgrade, not only when crossing version 8.
                    db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'LAB_DATA_VERSION_KEY_LOCAL' OR KEY = 'LAB_DATA_VERSION_KEY_NET';");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DELETE FROM APP_INFO WHERE KEY = 'LAB_DATA_VERSION_KEY_LOCAL' OR KEY = 'LAB_DATA_VERSION_KEY_NET';");
                }
            }
            if (newVersion >= 9) {
                if (!(db instanceof SQLiteDatabase)) {
                    // The same pair of keys is deleted again at 12 and at 13. On an upgrade to 16,
                    // all three deletes run in sequence, and the second and third find nothing
                    // left.
                    db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
                }
            }
            // Dropping before creating means that on an upgrade from below 11, the footprint
            // table is emptied and rebuilt; a file already at 11 or later keeps its rows.
            if (newVersion >= 11) {
                if (oldVersion < 11) {
                    MyFootPrintsInfoDao.dropTable(db, true);
                }
                MyFootPrintsInfoDao.createTable(db, true);
            }
            if (newVersion >= 12) {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
                }
            }
            // Any upgrade to 13 or above drops these tables. IF EXISTS keeps repeat runs from
            // failing once they are gone, and none of them are recreated anywhere in this file.
            if (newVersion >= 13) {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET' OR KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET' OR KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"AREA_INFO\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"AREA_INFO\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"BRAND_INFO\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"BRAND_INFO\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"CATE_BRAND\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"CATE_BRAND\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"CATE_EXT\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"CATE_EXT\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"CATE_INFO\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"CATE_INFO\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"CATE_PROPERTY\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"CATE_PROPERTY\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"CATE_SERVICE\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"CATE_SERVICE\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"PARAMS_INFO\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"PARAMS_INFO\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"VALUES_INFO\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"VALUES_INFO\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"SERVICE_INFO\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"SERVICE_INFO\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"SEARCH_BRAND_INFO\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"SEARCH_BRAND_INFO\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"SEARCH_CATE_BRAND\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"SEARCH_CATE_BRAND\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"SEARCH_PARAMS_INFO\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"SEARCH_PARAMS_INFO\"");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS \"SEARCH_VALUES_INFO\"");
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS \"SEARCH_VALUES_INFO\"");
                }
            }
            if (newVersion >= 14) {
                // Added at 14 with IF NOT EXISTS, so a file already past 14 keeps its
                // ReqEventInfoDao rows.
                ReqEventInfoDao.createTable(db, true);
            }
            if (newVersion >= 15) {
                // For newVersion 16 this runs after the step at 6 created LabInfoDao's table, so
                // that table is absent at the end of the upgrade. PublishInfoDao's table is also
                // absent, since onUpgrade never creates it; only a fresh install through
                // createAllTables has either one.
                LabInfoDao.dropTable(db, true);
                PublishInfoDao.dropTable(db, true);
            }
            if (newVersion >= 16) {
                // Newest step. A bump to 17 would add its own block after this one, because the
                // blocks run top to bottom.
                LittleNoteHistoryDao.createTable(db, true);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 10042, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
                return;

            Log.i("greenDAO", "downing schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any move to a lower version loses all data. Every table listed in dropAllTables is
            // dropped, then onCreate rebuilds them empty at SCHEMA_VERSION rather than at
            // newVersion; tables not in that list are kept.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registering each DAO class lets the base class build its configuration into daoConfigMap,
     * which every session from newSession shares. The db passed in must already hold the tables,
     * for example one opened through an OpenHelper.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass((Class) AppInfoDao.class);
        registerDaoClass(AppUpdateInfoDao.class);
        registerDaoClass(PublishInfoDao.class);
        registerDaoClass(WXInfoDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(MarqueeInfoDao.class);
        registerDaoClass(FaceGroupInfoDao.class);
        registerDaoClass(FaceItemInfoDao.class);
        registerDaoClass((Class) InfoDetailDao.class);
        registerDaoClass((Class) LabInfoDao.class);
        registerDaoClass(CoterieInfoDao.class);
        registerDaoClass(CoterieUserInfoDao.class);
        registerDaoClass(MyFootPrintsInfoDao.class);
        registerDaoClass(ReqEventInfoDao.class);
        registerDaoClass(LittleNoteHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // A supported patch supplies the session in result.result. Otherwise the session uses
        // Session identity scope, so loading the same key twice within one session returns the
        // same cached entity.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10037, new Class[0], DaoSession.class);
        if (result.isSupported)
            return (DaoSession) result.result;

        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope; for example, None makes every load build a
        // new entity object. All sessions still share the same db and daoConfigMap.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10038, new Class[]{IdentityScopeType.class}, DaoSession.class);
        if (result.isSupported)
            return (DaoSession) result.result;

        return new DaoSession(db, type, daoConfigMap);
    }

}
