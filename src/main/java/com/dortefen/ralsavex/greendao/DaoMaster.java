/*
 * Defines the greenDAO schema at version 13, with fifteen tables. The constructor registers one
 * DaoConfig per DAO class. dropAllTables removes every table, OpenHelper.onCreate creates every
 * table, and newSession hands the shared config map to a DaoSession. Some tables go through their
 * own DAO's dropTable or createTable; the rest use SQL text built here. Each such statement runs
 * straight on the Database, or through NBSSQLiteInstrumentation when the object is an Android
 * SQLiteDatabase.
 */
package com.dortefen.ralsavex.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.text.StringHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helper. Raising it makes an existing
     * database see a version change and run onUpgrade, which in DevOpenHelper wipes every table.
     * For example, a device holding version 12 that opens the database with 13 gets onUpgrade(db,
     * 12, 13).
     */
    public static final int SCHEMA_VERSION = 13;

    /**
     * Registers a DaoConfig in daoConfigMap for each of the fifteen DAO classes, keyed by the DAO
     * class. Every session made by newSession reuses this same map, so a DAO must be registered
     * here before any session is created.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Some entries cast the DAO class to a raw Class and others do not; either way the key is
        // the same class object.
        DaoConfig cateInfoConfig = new DaoConfig(db, (Class) CateInfoDao.class);
        daoConfigMap.put((Class) CateInfoDao.class, cateInfoConfig);
        DaoConfig paramsRuleConfig = new DaoConfig(db, ParamsRuleDao.class);
        daoConfigMap.put(ParamsRuleDao.class, paramsRuleConfig);
        DaoConfig cateBrandConfig = new DaoConfig(db, (Class) CateBrandDao.class);
        daoConfigMap.put((Class) CateBrandDao.class, cateBrandConfig);
        DaoConfig brandInfoConfig = new DaoConfig(db, BrandInfoDao.class);
        daoConfigMap.put(BrandInfoDao.class, brandInfoConfig);
        DaoConfig valuesInfoConfig = new DaoConfig(db, (Class) ValuesInfoDao.class);
        daoConfigMap.put((Class) ValuesInfoDao.class, valuesInfoConfig);
        DaoConfig searchBrandInfoConfig = new DaoConfig(db, SearchBrandInfoDao.class);
        daoConfigMap.put(SearchBrandInfoDao.class, searchBrandInfoConfig);
        DaoConfig searchCateBrandConfig = new DaoConfig(db, SearchCateBrandDao.class);
        daoConfigMap.put(SearchCateBrandDao.class, searchCateBrandConfig);
        DaoConfig cateServiceConfig = new DaoConfig(db, (Class) CateServiceDao.class);
        daoConfigMap.put((Class) CateServiceDao.class, cateServiceConfig);
        DaoConfig paramsInfoConfig = new DaoConfig(db, ParamsInfoDao.class);
        daoConfigMap.put(ParamsInfoDao.class, paramsInfoConfig);
        DaoConfig cateExtConfig = new DaoConfig(db, (Class) CateExtDao.class);
        daoConfigMap.put((Class) CateExtDao.class, cateExtConfig);
        DaoConfig cityInfoConfig = new DaoConfig(db, (Class) CityInfoDao.class);
        daoConfigMap.put((Class) CityInfoDao.class, cityInfoConfig);
        DaoConfig serviceInfoConfig = new DaoConfig(db, (Class) ServiceInfoDao.class);
        daoConfigMap.put((Class) ServiceInfoDao.class, serviceInfoConfig);
        DaoConfig massPropertiesConfig = new DaoConfig(db, MassPropertiesDao.class);
        daoConfigMap.put(MassPropertiesDao.class, massPropertiesConfig);
        DaoConfig catePropertyConfig = new DaoConfig(db, (Class) CatePropertyDao.class);
        daoConfigMap.put((Class) CatePropertyDao.class, catePropertyConfig);
        DaoConfig labInfoConfig = new DaoConfig(db, LabInfoDao.class);
        daoConfigMap.put(LabInfoDao.class, labInfoConfig);
    }

    /** Drops the underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Runs fifteen drops, one per registered DAO. CateInfoDao and ValuesInfoDao drop their own
        // tables; the others use SQL built here. With ifExists false, a table that is already gone
        // makes execSQL throw, and every table after it stays in place.
        CateInfoDao.dropTable(db, ifExists);
        StringBuilder builder = new StringBuilder().append("DROP TABLE ");
        // With ifExists true this gives DROP TABLE IF EXISTS "PARAMS_RULE"; with false the middle
        // piece is empty, giving DROP TABLE "PARAMS_RULE". The quoted name must match the one used
        // in onCreate.
        String sql = StringHelper.appendAll(builder, ifExists ? "IF EXISTS " : "", "\"PARAMS_RULE\"");
        // Plain SQLiteDatabase instances are routed through the monitoring agent
        boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
        // Computed once and reused for every statement below, since db is the same object
        // throughout.
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Each later table repeats the same build-and-run step, so adding a table means adding a
        // DROP here and a matching CREATE in onCreate.
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"CATE_BRAND\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"BRAND_INFO\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // ValuesInfoDao builds and runs its own DROP, so that statement does not pass through the
        // isSqliteDatabase branch here.
        ValuesInfoDao.dropTable(db, ifExists);
        sql = StringHelper.appendAll(new StringBuilder().append("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"SEARCH_BRAND_INFO\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"SEARCH_CATE_BRAND\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"CATE_SERVICE\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"PARAMS_INFO\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"CATE_EXT\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Dropping CITY_INFO also removes its index IDX_CITY_INFO__id, because SQLite drops a
        // table's indexes along with it.
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"CITY_INFO\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"SERVICE_INFO\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"MASS_PROPERTIES\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"CATE_PROPERTY\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // LAB_INFO is dropped with inline SQL here but created through LabInfoDao.createTable, so
        // the two must agree on the table name.
        sql = StringHelper.appendAll(StringHelper.builderOf("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"LAB_INFO\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }
    
    /** Creates all tables of the current schema version in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Opens or creates the named database at SCHEMA_VERSION. Subclasses supply onUpgrade, and
         * DevOpenHelper does so by rebuilding everything.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * Runs when the database has no stored version yet. The raw CREATE TABLE texts carry no IF
         * NOT EXISTS, so a table that already exists makes its statement throw and stops the rest
         * of the setup.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            CateInfoDao.createTable(db, false);
            ParamsRuleDao.createTable(db, false);
            // CATE_BRAND and SEARCH_CATE_BRAND share one layout, keyed by a non-null TEXT CATE_ID,
            // so a second row with the same CATE_ID is rejected.
            String sql = new StringBuilder().append("CREATE TABLE ").append("")
                    .append("\"CATE_BRAND\" (\"CATE_ID\" TEXT PRIMARY KEY NOT NULL ,\"BRAND_TITLE\" TEXT,\"IS_SEARCHABLE\" INTEGER);")
                    .toString();
            // Plain SQLiteDatabase instances are routed through the monitoring agent
            boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            // BRAND_INFO and SEARCH_BRAND_INFO share one layout with an AUTOINCREMENT _id, so
            // SQLite never reuses a row id once handed out in those tables, even after deletes.
            sql = StringHelper.concat("CREATE TABLE ", "",
                    "\"BRAND_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CATE_ID\" TEXT,\"BRAND_ID\" TEXT,\"BRAND_NAME\" TEXT,\"BRAND_EN_NAME\" TEXT,\"BRAND_PIC\" TEXT,\"BRAND_ORDER\" INTEGER);");
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            ValuesInfoDao.createTable(db, false);
            sql = new StringBuilder().append("CREATE TABLE ").append("")
                    .append("\"SEARCH_BRAND_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CATE_ID\" TEXT,\"BRAND_ID\" TEXT,\"BRAND_NAME\" TEXT,\"BRAND_EN_NAME\" TEXT,\"BRAND_PIC\" TEXT,\"BRAND_ORDER\" INTEGER);")
                    .toString();
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            sql = StringHelper.concat("CREATE TABLE ", "",
                    "\"SEARCH_CATE_BRAND\" (\"CATE_ID\" TEXT PRIMARY KEY NOT NULL ,\"BRAND_TITLE\" TEXT,\"IS_SEARCHABLE\" INTEGER);");
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            // CATE_SERVICE declares no primary key, so identical rows can be stored more than
            // once.
            sql = StringHelper.concat("CREATE TABLE ", "",
                    "\"CATE_SERVICE\" (\"CATE_ID\" TEXT,\"SERVICE_ID\" TEXT,\"SERVICE_NAME\" TEXT);");
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            // PARAMS_INFO, like CATE_EXT below, is keyed by a non-null TEXT column V rather than a
            // numeric id.
            sql = StringHelper.concat("CREATE TABLE ", "",
                    "\"PARAMS_INFO\" (\"V\" TEXT PRIMARY KEY NOT NULL ,\"CATE_ID\" TEXT,\"PARAM_ID\" TEXT,\"PARAM_NAME\" TEXT,\"NECESSARY\" INTEGER,\"PARAM_PARENT_ID\" TEXT,\"GROUP_ID\" TEXT,\"MULTI_SELECT\" INTEGER,\"IS_SEARCHABLE\" INTEGER,\"MAX_SELECT_NUM\" INTEGER,\"PARAM_PROPERTY\" INTEGER);");
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            sql = StringHelper.concat("CREATE TABLE ", "",
                    "\"CATE_EXT\" (\"V\" TEXT PRIMARY KEY NOT NULL ,\"CATE_ID\" TEXT,\"KEY\" TEXT,\"VALUE\" TEXT);");
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            // The column list must match CityInfoDao's Properties in order: _id, PINYIN, NAME,
            // PARENT_CODE, TYPE, MUNICIPALITY, CITY_ORDER. Without AUTOINCREMENT, _id is the plain
            // row id, which updateKeyAfterInsert copies back into the entity.
            sql = StringHelper.concat("CREATE TABLE ", "",
                    "\"CITY_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"PINYIN\" TEXT,\"NAME\" TEXT,\"PARENT_CODE\" INTEGER,\"TYPE\" INTEGER,\"MUNICIPALITY\" INTEGER,\"CITY_ORDER\" INTEGER);");
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            // Must run after CITY_INFO is created, since the index refers to that table; in the
            // other order the statement fails.
            sql = StringHelper.concat("CREATE UNIQUE INDEX ", "", "IDX_CITY_INFO__id ON \"CITY_INFO\" (\"_id\" ASC);");
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            // SERVICE_INFO rows are keyed by the non-null TEXT SERVICE_ID.
            sql = StringHelper.concat("CREATE TABLE ", "",
                    "\"SERVICE_INFO\" (\"SERVICE_ID\" TEXT PRIMARY KEY NOT NULL ,\"SERVICE_FILTER_NAME\" TEXT,\"BUYER_SERVICE_NAME\" TEXT,\"SELLER_SERVICE_NAME\" TEXT,\"SERVICE_ICON\" TEXT,\"SELLER_ENABLE_SERVICE_DESC\" TEXT,\"SELLER_DISABLE_SERVICE_DESC\" TEXT,\"DETAIL_ENTRY_TEXT\" TEXT,\"SELLER_SERVICE_DETAIL\" TEXT,\"BUYER_SERVICE_DETAIL\" TEXT,\"TITLE\" TEXT,\"LITTLE_ICON\" TEXT);");
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            // MassPropertiesDao builds its own CREATE statement, so it bypasses the
            // isSqliteDatabase branch used by the inline SQL.
            MassPropertiesDao.createTable(db, false);
            sql = new StringBuilder().append("CREATE TABLE ").append("")
                    .append("\"CATE_PROPERTY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CATE_ID\" TEXT,\"PARAM_GROUP_ID\" TEXT,\"PARAM_GROUP_NAME\" TEXT,\"PARAM_GROUP_ICON\" TEXT,\"PARAM_GROUP_HINT\" TEXT);")
                    .toString();
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            // Last of the fifteen tables, matching the final drop in dropAllTables.
            LabInfoDao.createTable(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        /**
         * Ignores both version numbers. All fifteen tables are dropped with IF EXISTS, so a table
         * missing from the old schema causes no error, and onCreate then rebuilds them empty.
         * Every stored row is lost.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Uses the Session identity scope, so within one session, loading the same key twice returns
     * the same entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the identity scope, for example IdentityScopeType.None for a fresh
     * object on each load. The config map is still shared with every other session from this
     * master.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
