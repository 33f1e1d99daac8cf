/*
 * Defines schema version 1 for two tables, SEARCH_PG_CATE_INFO and SEARCH_PG_CATE_EXTRA_INFO. Each
 * SQL statement runs through NBSSQLiteInstrumentation when the Database object is also an
 * SQLiteDatabase, and through Database.execSQL otherwise. OpenHelper creates the tables, and
 * DevOpenHelper upgrades by dropping and recreating them. A DaoMaster builds one DaoConfig per DAO
 * class, and each new DaoSession copies these.
 */
package com.dortefen.ralsavex.searchpgcatedao.greendao;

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

    /** Drops the underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, so a missing table is not
        // an error. With false, dropping an absent table raises an SQL error.
        String sql = StringHelper.appendAndBuild(StringHelper.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"SEARCH_PG_CATE_INFO\"");
        // Database is an interface that SQLiteDatabase does not implement, hence the cast through Object
        boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
        // The instanceof result is computed once and reused to route both statements.
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        String sql2 = StringHelper.appendAndBuild(StringHelper.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"SEARCH_PG_CATE_EXTRA_INFO\"");
        if (!isSqliteDatabase) {
            db.execSQL(sql2);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql2);
        }
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Fixes the schema version at 1, so onCreate runs for a new database file and
            // onUpgrade only when an existing file has an older version.
            super(context, name, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            String sql = new StringBuilder().append("CREATE TABLE ").append("")
                    .append("\"SEARCH_PG_CATE_INFO\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"PARENT_ID\" TEXT,\"PG_CATE_JSON\" TEXT,\"VALUE_ID\" TEXT,\"NAME\" TEXT,\"CMD\" TEXT,\"CHILD_COUNT\" INTEGER NOT NULL );")
                    .toString();
            boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
            if (!isSqliteDatabase) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
            }
            // ID is already the primary key; this adds an explicit unique index on it alongside
            // the one SQLite builds for the key.
            String indexSql = StringHelper.concat("CREATE UNIQUE INDEX ", "",
                    "IDX_SEARCH_PG_CATE_INFO_ID ON \"SEARCH_PG_CATE_INFO\" (\"ID\" ASC);");
            if (!isSqliteDatabase) {
                db.execSQL(indexSql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
            }
            String extraSql = StringHelper.concat("CREATE TABLE ", "",
                    "\"SEARCH_PG_CATE_EXTRA_INFO\" (\"KEY\" TEXT PRIMARY KEY NOT NULL ,\"LAST_TIME_STR\" TEXT,\"VERSION\" TEXT);");
            if (!isSqliteDatabase) {
                db.execSQL(extraSql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, extraSql);
            }
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any upgrade discards all rows in both tables: they are dropped with IF EXISTS and
            // then recreated by onCreate.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        super(db, 1);
        // Each DaoConfig reads its DAO class's table and property metadata once; sessions copy
        // these instead of rebuilding them.
        DaoConfig searchPgCateInfoConfig = new DaoConfig(db, SearchPgCateInfoDao.class);
        daoConfigMap.put(SearchPgCateInfoDao.class, searchPgCateInfoConfig);
        DaoConfig searchPgCateExtraInfoConfig = new DaoConfig(db, SearchPgCateExtraInfoDao.class);
        daoConfigMap.put(SearchPgCateExtraInfoDao.class, searchPgCateExtraInfoConfig);
    }

    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so entities loaded through it are
        // cached by key for that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
