/*
 * Defines schema version 3 of a local category database and registers one DAO for each of its nine
 * tables. OpenHelper creates the tables and their unique indexes when the database file is new.
 * DevOpenHelper handles a version change by dropping every table and recreating it, which discards
 * all stored rows. A caller opens the database through a helper, passes the Database to the
 * DaoMaster constructor, which builds one DaoConfig per DAO class, and then works through
 * DaoSessions from newSession that share those configs.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the Android open helper, which calls onUpgrade when the file on disk carries an
     * older version. Raising this value while DevOpenHelper is in use wipes all tables.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Drops all underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table absent from the file is skipped. With false, the first
        // missing table makes execSQL throw, and the remaining drops never run.
        String constraint = ifExists ? "IF EXISTS " : "";
        // This list must name the same nine tables that onCreate creates, or onCreate after a drop
        // fails on a table that still exists.
        db.execSQL("DROP TABLE " + constraint + "\"CATEGORY_PARAM_VALUE_INFO\"");
        db.execSQL("DROP TABLE " + constraint + "\"CATEGORY_INFO\"");
        db.execSQL("DROP TABLE " + constraint + "\"CATEGORY_MODEL_INFO\"");
        db.execSQL("DROP TABLE " + constraint + "\"CATEGORY_BRAND_INFO\"");
        db.execSQL("DROP TABLE " + constraint + "\"EXTRA_INFO\"");
        db.execSQL("DROP TABLE " + constraint + "\"CATEGORY_SERIES_INFO\"");
        db.execSQL("DROP TABLE " + constraint + "\"CATEGORY_PARAM_RULE_INFO\"");
        db.execSQL("DROP TABLE " + constraint + "\"CATEGORY_TEMPLATE_INFO\"");
        db.execSQL("DROP TABLE " + constraint + "\"CATEGORY_PARAMS_INFO\"");
    }
    
    /**
     * Abstract because it leaves onUpgrade to subclasses, and it fixes the version handed to the
     * superclass at SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /** Creates all tables together with their unique indexes. */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Each table's column order must match the Property ordinals of its DAO, since
            // bindValues and readEntity address columns by position.
            db.execSQL("CREATE TABLE \"CATEGORY_PARAM_VALUE_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"VALUE_ID\" TEXT,\"VALUE_TEXT\" TEXT,\"STATUS\" INTEGER NOT NULL ,\"ORDER\" INTEGER NOT NULL ,\"PARAM_ID\" TEXT,\"PARAM_TEMPLATE_ID\" TEXT,\"EXPLAIN_URL\" TEXT,\"IMG_URL\" TEXT);");
            // A unique index makes a plain insert of a second row with the same column combination
            // fail. SQLite treats NULLs as distinct, so rows with a null part in the combination
            // do not collide.
            db.execSQL("CREATE UNIQUE INDEX IDX_CATEGORY_PARAM_VALUE_INFO_PARAM_TEMPLATE_ID_PARAM_ID_VALUE_ID ON \"CATEGORY_PARAM_VALUE_INFO\" (\"PARAM_TEMPLATE_ID\" ASC,\"PARAM_ID\" ASC,\"VALUE_ID\" ASC);");
            // CATEGORY_INFO and EXTRA_INFO use a TEXT primary key declared NOT NULL instead of an
            // autoincrement _id, so each row needs its key set before insert.
            db.execSQL("CREATE TABLE \"CATEGORY_INFO\" (\"CATE_ID\" TEXT PRIMARY KEY NOT NULL ,\"CATE_NAME\" TEXT,\"CATE_URL\" TEXT,\"CATE_PARENT_ID\" TEXT,\"LABEL\" TEXT,\"CATE_LOGO\" TEXT,\"CATE_DESC\" TEXT,\"CATE_ORDER\" INTEGER NOT NULL ,\"IMAGE_LABEL\" TEXT,\"CATE_TEMPLATE_ID\" TEXT,\"HAS_MODEL\" INTEGER NOT NULL ,\"HAS_BRAND\" INTEGER NOT NULL ,\"STATUS\" INTEGER NOT NULL );");
            db.execSQL("CREATE UNIQUE INDEX IDX_CATEGORY_INFO_CATE_ID ON \"CATEGORY_INFO\" (\"CATE_ID\" ASC);");
            db.execSQL("CREATE TABLE \"CATEGORY_MODEL_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MODEL_NAME\" TEXT,\"MODEL_ID\" TEXT,\"MODEL_PINYIN\" TEXT,\"ORDER\" INTEGER NOT NULL ,\"STATUS\" INTEGER NOT NULL ,\"CATE_TEMPLATE_ID\" TEXT,\"BRAND_ID\" TEXT,\"SERIES_ID\" TEXT);");
            db.execSQL("CREATE UNIQUE INDEX IDX_CATEGORY_MODEL_INFO_CATE_TEMPLATE_ID_BRAND_ID_SERIES_ID_MODEL_ID ON \"CATEGORY_MODEL_INFO\" (\"CATE_TEMPLATE_ID\" ASC,\"BRAND_ID\" ASC,\"SERIES_ID\" ASC,\"MODEL_ID\" ASC);");
            db.execSQL("CREATE TABLE \"CATEGORY_BRAND_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"BRAND_ID\" TEXT,\"BRAND_NAME\" TEXT,\"BRAND_EN_NAME\" TEXT,\"BRAND_PIC\" TEXT,\"ORDER\" INTEGER NOT NULL ,\"STATUS\" INTEGER NOT NULL ,\"CATE_TEMPLATE_ID\" TEXT);");
            db.execSQL("CREATE UNIQUE INDEX IDX_CATEGORY_BRAND_INFO_CATE_TEMPLATE_ID_BRAND_ID ON \"CATEGORY_BRAND_INFO\" (\"CATE_TEMPLATE_ID\" ASC,\"BRAND_ID\" ASC);");
            db.execSQL("CREATE TABLE \"EXTRA_INFO\" (\"KEY\" TEXT PRIMARY KEY NOT NULL ,\"LAST_TIME_STR\" TEXT,\"VERSION\" TEXT,\"CATE_BUSINESS_LINE\" TEXT);");
            db.execSQL("CREATE TABLE \"CATEGORY_SERIES_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"SERIES_NAME\" TEXT,\"SERIES_ID\" TEXT,\"ORDER\" INTEGER NOT NULL ,\"STATUS\" INTEGER NOT NULL ,\"CATE_TEMPLATE_ID\" TEXT,\"BRAND_ID\" TEXT);");
            db.execSQL("CREATE UNIQUE INDEX IDX_CATEGORY_SERIES_INFO_CATE_TEMPLATE_ID_BRAND_ID_SERIES_ID ON \"CATEGORY_SERIES_INFO\" (\"CATE_TEMPLATE_ID\" ASC,\"BRAND_ID\" ASC,\"SERIES_ID\" ASC);");
            // CATEGORY_PARAM_RULE_INFO has no unique index, so inserting the same rule twice
            // stores two rows.
            db.execSQL("CREATE TABLE \"CATEGORY_PARAM_RULE_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PARAM_TEMPLATE_ID\" TEXT,\"RULE_TYPE\" INTEGER NOT NULL ,\"RELATION\" TEXT,\"PARAM_RULES\" TEXT);");
            db.execSQL("CREATE TABLE \"CATEGORY_TEMPLATE_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CATE_TEMPLATE_ID\" TEXT,\"MODEL_ID\" TEXT,\"BRAND_ID\" TEXT,\"SERIES_ID\" TEXT,\"PARAM_TEMPLATE_ID\" TEXT,\"CUSTOM_PARAM_URL\" TEXT,\"ORDER\" INTEGER NOT NULL ,\"STATUS\" INTEGER NOT NULL );");
            // Allows only one CATEGORY_TEMPLATE_INFO row per combination of template, brand,
            // series and model ids.
            db.execSQL("CREATE UNIQUE INDEX IDX_CATEGORY_TEMPLATE_INFO_CATE_TEMPLATE_ID_BRAND_ID_SERIES_ID_MODEL_ID ON \"CATEGORY_TEMPLATE_INFO\" (\"CATE_TEMPLATE_ID\" ASC,\"BRAND_ID\" ASC,\"SERIES_ID\" ASC,\"MODEL_ID\" ASC);");
            db.execSQL("CREATE TABLE \"CATEGORY_PARAMS_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PARAM_ID\" TEXT,\"PARAM_NAME\" TEXT,\"PARAM_GROUP_ID\" TEXT,\"INPUT_CHECK_REGEX\" TEXT,\"PARAM_HINT\" TEXT,\"FALSE_TIP\" TEXT,\"ENCRYPTION\" TEXT,\"FILTER_TYPE\" TEXT,\"PARAM_GROUP_NAME\" TEXT,\"NECESSARY\" INTEGER,\"MULTI_SELECT\" INTEGER,\"IS_SEARCHABLE\" INTEGER,\"MAX_SELECT_NUM\" INTEGER,\"PARAM_PROPERTY\" INTEGER,\"SHOW_TYPE\" INTEGER NOT NULL ,\"KEY_PANEL\" INTEGER NOT NULL ,\"MAX_NUM\" INTEGER NOT NULL ,\"STATUS\" INTEGER NOT NULL ,\"ORDER\" INTEGER NOT NULL ,\"PARAM_TEMPLATE_ID\" TEXT,\"QUERY_URL\" TEXT);");
            db.execSQL("CREATE UNIQUE INDEX IDX_CATEGORY_PARAMS_INFO_PARAM_TEMPLATE_ID_PARAM_ID ON \"CATEGORY_PARAMS_INFO\" (\"PARAM_TEMPLATE_ID\" ASC,\"PARAM_ID\" ASC);");
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so that a file lacking one of the tables does not abort the
            // upgrade, then recreates the current schema with no rows.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each DaoConfig reads its DAO's TABLENAME and Properties by reflection. The raw Class casts
     * change only compile-time typing of the map entries.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        daoConfigMap.put((Class) CategoryParamValueInfoDao.class, new DaoConfig(db, (Class) CategoryParamValueInfoDao.class));
        daoConfigMap.put(CategoryInfoDao.class, new DaoConfig(db, CategoryInfoDao.class));
        daoConfigMap.put(CategoryModelInfoDao.class, new DaoConfig(db, CategoryModelInfoDao.class));
        daoConfigMap.put(CategoryBrandInfoDao.class, new DaoConfig(db, CategoryBrandInfoDao.class));
        daoConfigMap.put(ExtraInfoDao.class, new DaoConfig(db, ExtraInfoDao.class));
        daoConfigMap.put((Class) CategorySeriesInfoDao.class, new DaoConfig(db, (Class) CategorySeriesInfoDao.class));
        daoConfigMap.put(CategoryParamRuleInfoDao.class, new DaoConfig(db, CategoryParamRuleInfoDao.class));
        daoConfigMap.put(CategoryTemplateInfoDao.class, new DaoConfig(db, CategoryTemplateInfoDao.class));
        daoConfigMap.put((Class) CategoryParamsInfoDao.class, new DaoConfig(db, (Class) CategoryParamsInfoDao.class));
    }

    public DaoSession newSession() {
        // Session identity scope caches entities per session, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, for example IdentityScopeType.None, which skips that
        // cache so each load builds a new object.
        return new DaoSession(db, type, daoConfigMap);
    }
}
