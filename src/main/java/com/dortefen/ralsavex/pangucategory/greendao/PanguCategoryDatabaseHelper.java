package com.dortefen.ralsavex.pangucategory.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens "zhuan_pangucategory.db". The static daoSession is not assigned in this class.
 */
public class PanguCategoryDatabaseHelper extends DaoMaster.OpenHelper {

    public static DaoSession daoSession;

    public PanguCategoryDatabaseHelper(Context context) {
        super(context, "zhuan_pangucategory.db");
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Tables are only recreated when the old version is less than the new one
        if(oldVersion < newVersion){
            // Tables are dropped with ifExists true, so absent tables are skipped. All stored rows
            // are lost before onCreate rebuilds the schema.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are only recreated when the old version is greater than the new one
        if(oldVersion > newVersion){
            // DaoMaster takes a Database, so the raw SQLiteDatabase is wrapped in a
            // StandardDatabase for each call.
            DaoMaster.dropAllTables(new StandardDatabase(db), true);
            onCreate(new StandardDatabase(db));
        }
    }
}
