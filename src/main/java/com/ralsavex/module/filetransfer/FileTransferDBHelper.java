/*
 * Creates and owns the SQLite schema that records file transfer progress: one table of whole
 * transfers and one table of per-chunk ranges, for downloads and for uploads. Column names come
 * from the four model classes, so these tables and those models must change together.
 * SQLiteOpenHelper calls onCreate when the database is first created and onUpgrade when DB_VERSION
 * rises. The upgrade drops every table and rebuilds it, so stored progress is lost. Both callbacks
 * first let PatchProxy take the call over, then run each statement through
 * NBSSQLiteInstrumentation for a non-null database.
 */
package com.ralsavex.module.filetransfer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

@NBSInstrumented
public class FileTransferDBHelper extends SQLiteOpenHelper {
    /**
     * Changing this file name opens a new, empty database instead of upgrading the existing one.
     */
    private static final String DB_NAME = "zztransfer-db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops and
     * recreates all four tables.
     */
    private static final int DB_VERSION = 1;

    /**
     * onCreate and onUpgrade both use these constants, so renaming one changes both the created
     * and the dropped table.
     */
    public static final String LAUNCH_DOWNLOAD_TABLE_NAME = "LaunchDownloadInfo";
    public static final String CHUNK_DOWNLOAD_TABLE_NAME = "ChunkDownloadInfo";
    public static final String LAUNCH_UPLOAD_TABLE_NAME = "LaunchUploadInfo";
    public static final String CHUNK_UPLOAD_TABLE_NAME = "ChunkUploadInfo";

    /**
     * PatchProxy.proxy receives this at the top of each callback to decide whether a patch handles
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * SQLiteOpenHelper does not open the file here; creation or upgrade happens when a database is
     * first requested.
     */
    public FileTransferDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If the proxy reports the call as supported, a patch has handled it, so no tables are
        // created here.
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 3223, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holds one row per download task, keyed by the VARCHAR ID primary key, so a second insert
        // with the same id fails. CONNECTION_COUNT gets 1 when an insert leaves it out.
        String sql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS " + LAUNCH_DOWNLOAD_TABLE_NAME + "( ")
                .append(LaunchDownloadModel.ID + " VARCHAR PRIMARY KEY, ")
                .append(LaunchDownloadModel.URL + " VARCHAR, ")
                .append(LaunchDownloadModel.LOCAL_PATH + " VARCHAR, ")
                .append(LaunchDownloadModel.SOFAR + " INTEGER, ")
                .append(LaunchDownloadModel.TOTAL + " INTEGER, ")
                .append(LaunchDownloadModel.ETAG + " VARCHAR, ")
                .append(LaunchDownloadModel.LAST_MODIFIED + " VARCHAR, ")
                .append(LaunchDownloadModel.IS_SUPPORT_BREAK_POINT + " INTEGER, ")
                .append(LaunchDownloadModel.CONNECTION_COUNT + " INTEGER DEFAULT 1,")
                .append(LaunchDownloadModel.STATE + " INTEGER,")
                .append(LaunchDownloadModel.MD5 + " VARCHAR)")
                .toString();
        // db is declared SQLiteDatabase, so this test is false for any non-null db and the
        // statement goes through NBSSQLiteInstrumentation.execSQL. Every statement below repeats
        // this pattern.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
        // Holds one row per download chunk, with start, current and end offsets for one INDEX of a
        // URL.
        sql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS " + CHUNK_DOWNLOAD_TABLE_NAME + "( ")
                .append(ChunkDownloadModel.ID + " VARCHAR PRIMARY KEY, ")
                .append(ChunkDownloadModel.URL + " VARCHAR, ")
                .append(ChunkDownloadModel.INDEX + " INTEGER, ")
                .append(ChunkDownloadModel.START_OFFSET + " INTEGER, ")
                .append(ChunkDownloadModel.CURRENT_OFFSET + " INTEGER, ")
                .append(ChunkDownloadModel.END_OFFSET + " INTEGER,")
                .append(ChunkDownloadModel.STATE + " INTEGER,")
                .append(ChunkDownloadModel.TOTAL_LENGTH + " INTEGER)")
                .toString();
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
        // Upload task rows keep HOST and COMPLETE_TIME where downloads keep ETAG and
        // LAST_MODIFIED, and add URL as the last column.
        sql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS " + LAUNCH_UPLOAD_TABLE_NAME + "( ")
                .append(LaunchUploadModel.ID + " VARCHAR PRIMARY KEY, ")
                .append(LaunchUploadModel.HOST + " VARCHAR, ")
                .append(LaunchUploadModel.LOCAL_PATH + " VARCHAR, ")
                .append(LaunchUploadModel.SOFAR + " INTEGER, ")
                .append(LaunchUploadModel.TOTAL + " INTEGER, ")
                .append(LaunchUploadModel.COMPLETE_TIME + " INTEGER, ")
                .append(LaunchUploadModel.IS_SUPPORT_BREAK_POINT + " INTEGER, ")
                .append(LaunchUploadModel.CONNECTION_COUNT + " INTEGER DEFAULT 1,")
                .append(LaunchUploadModel.STATE + " INTEGER,")
                .append(LaunchUploadModel.MD5 + " VARCHAR,")
                .append(LaunchUploadModel.URL + " VARCHAR)")
                .toString();
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
        // Same layout as the chunk download table, with HOST in place of URL.
        sql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS " + CHUNK_UPLOAD_TABLE_NAME + "( ")
                .append(ChunkUploadModel.ID + " VARCHAR PRIMARY KEY, ")
                .append(ChunkUploadModel.HOST + " VARCHAR, ")
                .append(ChunkUploadModel.INDEX + " INTEGER, ")
                .append(ChunkUploadModel.START_OFFSET + " INTEGER, ")
                .append(ChunkUploadModel.CURRENT_OFFSET + " INTEGER, ")
                .append(ChunkUploadModel.END_OFFSET + " INTEGER,")
                .append(ChunkUploadModel.STATE + " INTEGER,")
                .append(ChunkUploadModel.TOTAL_LENGTH + " INTEGER)")
                .toString();
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Same patch check as onCreate: a supported result skips the drop and rebuild.
        if (PatchProxy.proxy(new Object[]{db, oldVersion, newVersion}, this, changeQuickRedirect, false, 3224, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // IF EXISTS turns each drop into a no-op for a missing table. The drops run whatever
        // oldVersion is, so any saved progress is discarded.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("DROP TABLE IF EXISTS " + LAUNCH_DOWNLOAD_TABLE_NAME);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + LAUNCH_DOWNLOAD_TABLE_NAME);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("DROP TABLE IF EXISTS " + CHUNK_DOWNLOAD_TABLE_NAME);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + CHUNK_DOWNLOAD_TABLE_NAME);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("DROP TABLE IF EXISTS " + LAUNCH_UPLOAD_TABLE_NAME);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + LAUNCH_UPLOAD_TABLE_NAME);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("DROP TABLE IF EXISTS " + CHUNK_UPLOAD_TABLE_NAME);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS " + CHUNK_UPLOAD_TABLE_NAME);
        }
        // Rebuilds the schema right after the drops, so every table starts empty.
        onCreate(db);
    }
}
