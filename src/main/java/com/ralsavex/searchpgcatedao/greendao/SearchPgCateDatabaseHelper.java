/*
 * Opens the greenDAO database file for the category tables through DaoMaster.OpenHelper and
 * handles changes in the schema version. Both version callbacks rebuild the schema the same way:
 * they drop every DaoMaster table and recreate it with onCreate, which discards all stored rows.
 */
package com.ralsavex.searchpgcatedao.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.searchpgcatedao.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class SearchPgCateDatabaseHelper extends DaoMaster.OpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchPgCateDatabaseHelper(Context context) {
        // This name fixes the database file, so changing it opens a separate, empty database.
        super(context, "zhuan_searchpgcate.db");
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this,
                changeQuickRedirect, false, 9923, new Class[]{Database.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        //旧版本号大于新版本号时，删除所有表并重建
        if (oldVersion > newVersion) {
            // The true flag drops only tables that exist, so a partly created schema does not make
            // the drop fail.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this,
                changeQuickRedirect, false, 9924, new Class[]{SQLiteDatabase.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        //旧版本号大于新版本号时，删除所有表并重建
        if (oldVersion > newVersion) {
            // Android calls onDowngrade only when the stored version is higher than the requested
            // one, so this check holds on every platform call. The raw SQLiteDatabase is wrapped
            // in greenDAO's StandardDatabase because DaoMaster works on that interface.
            DaoMaster.dropAllTables(new StandardDatabase(db), true);
            onCreate(new StandardDatabase(db));
        }
    }
}
