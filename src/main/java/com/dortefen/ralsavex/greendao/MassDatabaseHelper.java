/*
 * Opens the local database file through greenDAO's OpenHelper and migrates its schema when the
 * stored version differs from the code's version. onUpgrade applies a chain of cumulative steps,
 * each guarded by oldVersion <= N with no else, so a database from an older version passes through
 * every later step in order. A lower target version drops and recreates all tables instead. Raw
 * SQL goes through the instrumentation wrapper when the handle is a plain SQLiteDatabase and
 * through the greenDAO wrapper otherwise.
 */
package com.dortefen.ralsavex.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 初始化数据实体表
 *
 */
@NBSInstrumented
public class MassDatabaseHelper extends DaoMaster.OpenHelper {

    /**
     * Static, so one value is shared by every helper instance; this class never assigns it.
     */
    public static DaoSession daoSession;

    public MassDatabaseHelper(Context context) {
        super(context, "zhuan_mass.db");
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // A lower target version means a downgrade, where stored data is not migrated, so every
        // table is dropped and rebuilt empty.
        if (oldVersion > newVersion) {
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        } else {
            //数据库版本
            if (oldVersion <= 1) {
                // The steps run from the oldest version upward and fall through: an upgrade from 5
                // runs the blocks for 5, 7, 11 and 12, and an upgrade from 1 runs all of them.
                // Here VALUES_INFO is dropped and rebuilt, losing its rows, and the rule table is
                // added.
                ValuesInfoDao.dropTable(db, true);
                ValuesInfoDao.createTable(db, true);
                ParamsRuleDao.createTable(db, true);
            }

            if (oldVersion <= 2) {
                // Created with IF NOT EXISTS, so the version-7 step can run it again without
                // error.
                MassPropertiesDao.createTable(db, true);
                // Empties both search tables but keeps their schema. The else branch unwraps the
                // greenDAO StandardDatabase, so it relies on db being of that type.
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DELETE FROM SEARCH_CATE_BRAND;");
                } else {
                    SQLiteDatabase sqLiteDatabase = ((StandardDatabase) db).getSQLiteDatabase();
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("DELETE FROM SEARCH_CATE_BRAND;");
                    } else {
                        NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DELETE FROM SEARCH_CATE_BRAND;");
                    }
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DELETE FROM SEARCH_BRAND_INFO;");
                } else {
                    SQLiteDatabase sqLiteDatabase = ((StandardDatabase) db).getSQLiteDatabase();
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("DELETE FROM SEARCH_BRAND_INFO;");
                    } else {
                        NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DELETE FROM SEARCH_BRAND_INFO;");
                    }
                }
            }
            if (oldVersion <= 4) {
                // The category table is rebuilt from CateInfoDao's current definition, which
                // discards its rows.
                CateInfoDao.dropTable(db, true);
                CateInfoDao.createTable(db, true);
            }
            if (oldVersion <= 5) {
                // Adds LAB_INFO for databases that predate it; IF NOT EXISTS makes this harmless
                // when the table is already there.
                LabInfoDao.createTable(db, true);

            }
            if (oldVersion <= 7) {
                // Goes through the wrapper that catches any failure, so a problem creating this
                // table does not stop the remaining steps.
                createMassPropertiesTable(db);
            }
            if (oldVersion <= 11) {
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS \"SEARCH_CATE_INFO\"");
                } else {
                    SQLiteDatabase sqLiteDatabase = ((StandardDatabase) db).getSQLiteDatabase();
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS \"SEARCH_CATE_INFO\"");
                    } else {
                        NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS \"SEARCH_CATE_INFO\"");
                    }
                }
                // These tables are removed by name. Adding a name here drops that table on any
                // upgrade from version 11 or lower.
                String[] tableNames = {
                        "CATEGORY_INFO",
                        "CATEGORY_BRAND_INFO",
                        "CATEGORY_SERIES_INFO",
                        "CATEGORY_MODEL_INFO",
                        "CATEGORY_PARAMS_INFO",
                        "CATEGORY_PARAM_VALUE_INFO",
                        "CATEGORY_PARAM_RULE_INFO",
                        "CATEGORY_TEMPLATE_INFO"
                };
                String sql;
                int len = tableNames.length;
                for (int i = 0; i < len; i++) {
                    sql = "DROP TABLE IF EXISTS " + tableNames[i];
                    // Unlike the blocks above, the else branch runs the SQL on the
                    // StandardDatabase wrapper directly rather than unwrapping it.
                    if ((Object) db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), sql);
                    } else {
                        ((StandardDatabase) db).execSQL(sql);
                    }
                }
            }
            if (oldVersion <= 12) {
                // Each DROP uses IF EXISTS, so databases that never had one of these tables skip
                // it quietly.
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS \"SEARCH_PG_CATE_INFO\"");
                } else {
                    SQLiteDatabase sqLiteDatabase = ((StandardDatabase) db).getSQLiteDatabase();
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS \"SEARCH_PG_CATE_INFO\"");
                    } else {
                        NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS \"SEARCH_PG_CATE_INFO\"");
                    }
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS \"SEARCH_PARAMS_INFO\"");
                } else {
                    SQLiteDatabase sqLiteDatabase = ((StandardDatabase) db).getSQLiteDatabase();
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS \"SEARCH_PARAMS_INFO\"");
                    } else {
                        NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS \"SEARCH_PARAMS_INFO\"");
                    }
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "DROP TABLE IF EXISTS \"SEARCH_VALUES_INFO\"");
                } else {
                    SQLiteDatabase sqLiteDatabase = ((StandardDatabase) db).getSQLiteDatabase();
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS \"SEARCH_VALUES_INFO\"");
                    } else {
                        NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS \"SEARCH_VALUES_INFO\"");
                    }
                }
            }
        }
    }

    public final void createMassPropertiesTable(Database db) {
        // Any Throwable is caught and printed, so the caller carries on even if the CREATE
        // statement fails.
        try {
            MassPropertiesDao.createTable(db, true);
        } catch (Throwable t) {
            t.printStackTrace();
        }


    }

    /**
     * 降低数据库版本时，删除并重建所有表
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //降低数据库版本，丢失数据
        if (oldVersion > newVersion) {
            //清除表内容后重建所有表
            DaoMaster.dropAllTables(new StandardDatabase(db), true);
            // Both calls wrap the raw handle in a StandardDatabase because DaoMaster works on
            // greenDAO's Database interface. onCreate then builds every table again, empty.
            onCreate(new StandardDatabase(db));
        }
    }
}
