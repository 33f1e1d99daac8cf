/*
 * Persists and reads the progress of chunked file downloads and uploads in four SQLite tables: one
 * row per whole transfer and one row per chunk, for each direction. Every method except the
 * constructor first passes its call to the PatchProxy hook and returns the hook's result when the
 * hook reports support; otherwise it runs its own body. All database access goes through
 * getDatabase, which opens a writable database once and caches it in a field shared by every
 * method, so callers see false, an empty list or 0 when opening fails. The modify methods read
 * before they write, inserting when no row with the id exists and updating otherwise. The state
 * lookups and the bulk chunk removals are built on the query methods.
 */
package com.ralsavex.module.filetransfer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IFileTransferDB with one FileTransferDBHelper per instance, and sends each insert,
 * delete, update and query through the NBSSQLiteInstrumentation wrapper instead of calling
 * SQLiteDatabase directly.
 */
@NBSInstrumented
public class FileTransferDBUtils implements IFileTransferDB {
    /**
     * Set once in the constructor and the only source of database handles for this instance.
     */
    private final FileTransferDBHelper dbHelper;

    /**
     * Cached writable handle, shared by every method; it stays null until an open succeeds, so a
     * failed open is tried again on the next call.
     */
    private SQLiteDatabase sqLiteDatabase;

    public FileTransferDBUtils(Context context) {
        // A null context is replaced with the application context from UtilGetter, so callers may
        // pass null.
        if (context == null) {
            context = UtilGetter.getAppUtil().getApplicationContext();
        }
        dbHelper = new FileTransferDBHelper(context);
    }

    /**
     * Returns the cached writable database, opening it on first use, or null when opening throws;
     * every caller checks for null and bails out.
     */
    @Nullable
    private SQLiteDatabase getDatabase() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},this, changeQuickRedirect,false,3225,new Class[]{},SQLiteDatabase.class);
        // When the hook reports support, its result replaces the normal body; the same two-line
        // pattern opens each method below.
        if (proxyResult.isSupported) return (SQLiteDatabase) proxyResult.result;
        // Reuses the handle opened earlier instead of asking the helper again.
        if(sqLiteDatabase != null){
            return sqLiteDatabase;
        }

        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } catch (Throwable e) {
            // Any Throwable from opening is printed and swallowed, the field stays null, and null
            // is returned below.
            e.printStackTrace();
        }
        return sqLiteDatabase;
    }

    @Override
    public boolean insertLaunchDownloadModel(LaunchDownloadModel model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model},this, changeQuickRedirect,false,3226,new Class[]{LaunchDownloadModel.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;
        // A null model is rejected before the database is opened.
        if (model == null) {
            return false;
        }
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }

        // The row's columns come from the model's toContentValues; a result of -1 counts as a
        // failed insert, and any other row id counts as success.
        long result = NBSSQLiteInstrumentation.insert(database, "LaunchDownloadInfo", null, model.toContentValues());
        return result != -1;
    }

    @Override
    public boolean insertChunkDownloadModel(ChunkDownloadModel model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model},this, changeQuickRedirect,false,3227,new Class[]{ChunkDownloadModel.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        // Like the other inserts, this returns false for a null model, an unavailable database or
        // a -1 result, and never throws for these cases.
        if (model == null) {
            return false;
        }

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }

        long result = NBSSQLiteInstrumentation.insert(database, "ChunkDownloadInfo", null, model.toContentValues());
        return result != -1;
    }

    @Override
    public boolean insertLaunchUploadModel(LaunchUploadModel model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model},this, changeQuickRedirect,false,3235,new Class[]{LaunchUploadModel.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        if (model == null) {
            return false;
        }

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }

        // Writes one whole-upload row; the chunk rows of that upload go to a separate table
        // through insertChunkUploadModel.
        long result = NBSSQLiteInstrumentation.insert(database, "LaunchUploadInfo", null, model.toContentValues());
        return result != -1;
    }

    @Override
    public boolean insertChunkUploadModel(ChunkUploadModel model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model},this, changeQuickRedirect,false,3236,new Class[]{ChunkUploadModel.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        if (model == null) {
            return false;
        }

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }

        // Inserts one chunk row of an upload; success is again judged by a result other than -1.
        long result = NBSSQLiteInstrumentation.insert(database, "ChunkUploadInfo",null, model.toContentValues());
        return result != -1;
    }

    @Override
    public boolean deleteLaunchDownloadModel(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3228,new Class[]{String.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        // Builds the clause "<id column> = ?", so the id is bound as an argument and never spliced
        // into the SQL text.
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(LaunchDownloadModel.ID);
        idBuilder.append(" = ?");
        int result = NBSSQLiteInstrumentation.delete(database, "LaunchDownloadInfo", idBuilder.toString(), new String[]{id});
        // Returns true only when at least one row was removed; an id that matches no row gives
        // false, the same as an unavailable database.
        return result != 0;
    }

    @Override
    public boolean deleteChunkDownloadModel(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3229,new Class[]{String.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(ChunkDownloadModel.ID);
        idBuilder.append(" = ?");
        // Removes every chunk-download row whose id column equals the given id.
        int result = NBSSQLiteInstrumentation.delete(database, "ChunkDownloadInfo", idBuilder.toString(), new String[]{id});
        return result != 0;
    }

    @Override
    public boolean deleteLaunchUploadModel(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3237,new Class[]{String.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(LaunchDownloadModel.ID);
        idBuilder.append(" = ?");
        // Deletes from the upload table with a clause built the same way as the download delete
        // above.
        int result = NBSSQLiteInstrumentation.delete(database, "LaunchUploadInfo", idBuilder.toString(), new String[]{id});
        return result != 0;
    }

    @Override
    public boolean deleteChunkUploadModel(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3238,new Class[]{String.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(LaunchDownloadModel.ID);
        idBuilder.append(" = ?");
        // Same single-id delete, applied to the chunk upload table.
        int result = NBSSQLiteInstrumentation.delete(database, "ChunkUploadInfo", idBuilder.toString(), new String[]{id});
        return result != 0;
    }

    @Override
    public boolean modifyLaunchDownloadModel(String id, LaunchDownloadModel model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id,model},this, changeQuickRedirect,false,3230,new Class[]{String.class, LaunchDownloadModel.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        // Reads first to choose between insert and update, so the method acts as an upsert: with
        // no stored row for the id the model is inserted, otherwise the matching rows get the
        // model's values.
        List<LaunchDownloadModel> models = queryLaunchDownloadModel(id);
        if (XUtils.isEmptyList(models)) {
            // Insert path: the result is whatever the insert reports, so a null model gives false
            // here.
            return insertLaunchDownloadModel(model);
        }

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(LaunchDownloadModel.ID);
        idBuilder.append(" = ? ");
        // Every row matching the id is overwritten with all values from toContentValues; an update
        // count of 0 gives false.
        int result = NBSSQLiteInstrumentation.update(database, "LaunchDownloadInfo", model.toContentValues(), idBuilder.toString(), new String[]{id});
        return result != 0;
    }

    @Override
    public boolean modifyChunkDownloadModel(String id, ChunkDownloadModel model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id,model},this, changeQuickRedirect,false,3231,new Class[]{String.class, ChunkDownloadModel.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        // Same read-then-write upsert as modifyLaunchDownloadModel, for chunk rows.
        List<ChunkDownloadModel> models = queryChunkDownloadModel(id);
        if (XUtils.isEmptyList(models)) {
            return insertChunkDownloadModel(model);
        }

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(ChunkDownloadModel.ID);
        idBuilder.append(" = ? ");
        int result = NBSSQLiteInstrumentation.update(database, "ChunkDownloadInfo", model.toContentValues(), idBuilder.toString(), new String[]{id});
        return result != 0;
    }

    @Override
    public boolean modifyLaunchUploadModel(String id, LaunchUploadModel model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id,model},this, changeQuickRedirect,false,3239,new Class[]{String.class, LaunchUploadModel.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        // Upsert for whole-upload rows: no stored row for the id means insert, otherwise update.
        List<LaunchUploadModel> models = queryLaunchUploadModel(id);
        if (XUtils.isEmptyList(models)) {
            return insertLaunchUploadModel(model);
        }

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(LaunchUploadModel.ID);
        idBuilder.append(" = ? ");
        int result = NBSSQLiteInstrumentation.update(database, "LaunchUploadInfo", model.toContentValues(), idBuilder.toString(), new String[]{id});
        return result != 0;
    }

    @Override
    public boolean modifyChunkUploadModel(String id, ChunkUploadModel model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id,model},this, changeQuickRedirect,false,3240,new Class[]{String.class, ChunkUploadModel.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        // Upsert for upload chunk rows, keyed by the given id.
        List<ChunkUploadModel> models = queryChunkUploadModel(id);
        if (XUtils.isEmptyList(models)) {
            return insertChunkUploadModel(model);
        }

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(ChunkUploadModel.ID);
        idBuilder.append(" = ? ");
        int result = NBSSQLiteInstrumentation.update(database, "ChunkUploadInfo", model.toContentValues(), idBuilder.toString(), new String[]{id});
        return result != 0;
    }

    @Override
    public List<LaunchDownloadModel> queryLaunchDownloadModel(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3232,new Class[]{String.class},List.class);
        if (proxyResult.isSupported) return (List<LaunchDownloadModel>)proxyResult.result;

        // The list is created before the database check, so an unavailable database yields an
        // empty list, not null.
        ArrayList<LaunchDownloadModel> results = new ArrayList<>();
        LaunchDownloadModel model = null;

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return results;
        }
        Cursor cursor = null;
        try {
            // The table and column names are formatted into the SQL, while the id value is bound
            // through the ? placeholder.
            cursor = NBSSQLiteInstrumentation.rawQuery(database, String.format("SELECT * FROM %s WHERE %s = ?", "LaunchDownloadInfo", LaunchDownloadModel.ID), new String[]{id});
            // Each matching row becomes a new model, so the list can hold more than one entry for
            // the same id.
            while (cursor.moveToNext()) {
                model = new LaunchDownloadModel();
                model.setId(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.ID)));
                model.setUrl(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.URL)));
                model.setLocalPath(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.LOCAL_PATH)));
                // Progress and size are read as longs, so byte counts beyond the int range survive
                // the read.
                model.setSofar(cursor.getLong(cursor.getColumnIndex(LaunchDownloadModel.SOFAR)));
                model.setTotal(cursor.getLong(cursor.getColumnIndex(LaunchDownloadModel.TOTAL)));
                model.setConnectionCount(cursor.getInt(cursor.getColumnIndex(LaunchDownloadModel.CONNECTION_COUNT)));
                model.setEtag(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.ETAG)));
                model.setLastModified(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.LAST_MODIFIED)));
                // The flag is stored as an integer; any nonzero value reads as true.
                model.setSupportBreakPoint(cursor.getInt(cursor.getColumnIndex(LaunchDownloadModel.IS_SUPPORT_BREAK_POINT)) != 0);
                model.setState(cursor.getInt(cursor.getColumnIndex(LaunchDownloadModel.STATE)));
                model.setMD5(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.MD5)));
                results.add(model);
            }
        } finally {
            // Closing in finally releases the cursor even if a column read throws; the cursor
            // stays null when rawQuery itself throws, hence the check.
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    @Override
    public List<ChunkDownloadModel> queryChunkDownloadModel(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3233,new Class[]{String.class},List.class);
        if (proxyResult.isSupported) return (List<ChunkDownloadModel>)proxyResult.result;

        ArrayList<ChunkDownloadModel> results = new ArrayList<>();
        ChunkDownloadModel model = null;

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return results;
        }

        Cursor cursor = null;
        try {
            // Selects every chunk-download row whose id column equals the given id.
            cursor = NBSSQLiteInstrumentation.rawQuery(database, String.format("SELECT * FROM %s WHERE %s = ?", "ChunkDownloadInfo", ChunkDownloadModel.ID), new String[]{id});
            while (cursor.moveToNext()) {
                model = new ChunkDownloadModel();
                model.setId(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.ID)));
                model.setUrl(cursor.getString(cursor.getColumnIndex(ChunkDownloadModel.URL)));
                // The chunk number and its start, current and end offsets are copied per row,
                // which is what a resumed chunk needs.
                model.setIndex(cursor.getInt(cursor.getColumnIndex(ChunkDownloadModel.INDEX)));
                model.setStartOffset(cursor.getLong(cursor.getColumnIndex(ChunkDownloadModel.START_OFFSET)));
                model.setCurrentOffset(cursor.getLong(cursor.getColumnIndex(ChunkDownloadModel.CURRENT_OFFSET)));
                model.setEndOffset(cursor.getLong(cursor.getColumnIndex(ChunkDownloadModel.END_OFFSET)));
                model.setState(cursor.getInt(cursor.getColumnIndex(ChunkDownloadModel.STATE)));
                // Total length is read with getLong, so values above the int range come back as
                // stored.
                model.setTotalLength(cursor.getLong(cursor.getColumnIndex(ChunkDownloadModel.TOTAL_LENGTH)));
                results.add(model);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    @Override
    public List<LaunchUploadModel> queryLaunchUploadModel(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3241,new Class[]{String.class},List.class);
        if (proxyResult.isSupported) return (List<LaunchUploadModel>)proxyResult.result;
        ArrayList<LaunchUploadModel> results = new ArrayList<>();
        LaunchUploadModel model = null;
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return results;
        }
        Cursor cursor = null;
        try {
            // Selects every whole-upload row stored under the given id.
            cursor = NBSSQLiteInstrumentation.rawQuery(database, String.format("SELECT * FROM %s WHERE %s = ?", "LaunchUploadInfo", LaunchUploadModel.ID), new String[]{id});
            while (cursor.moveToNext()) {
                model = new LaunchUploadModel();
                // The id comes from the argument, not the cursor; it equals the stored value
                // because the WHERE clause selects on it.
                model.setId(id);
                model.setHost(cursor.getString(cursor.getColumnIndex(LaunchUploadModel.HOST)));
                model.setLocalPath(cursor.getString(cursor.getColumnIndex(LaunchUploadModel.LOCAL_PATH)));
                model.setSofar(cursor.getLong(cursor.getColumnIndex(LaunchUploadModel.SOFAR)));
                model.setTotal(cursor.getLong(cursor.getColumnIndex(LaunchUploadModel.TOTAL)));
                model.setConnectionCount(cursor.getInt(cursor.getColumnIndex(LaunchUploadModel.CONNECTION_COUNT)));
                // The completion time is read as a long alongside the progress counters.
                model.setCompleteTime(cursor.getLong(cursor.getColumnIndex(LaunchUploadModel.COMPLETE_TIME)));
                model.setSupportBreakPoint(cursor.getInt(cursor.getColumnIndex(LaunchUploadModel.IS_SUPPORT_BREAK_POINT)) != 0);
                model.setState(cursor.getInt(cursor.getColumnIndex(LaunchUploadModel.STATE)));
                model.setMD5(cursor.getString(cursor.getColumnIndex(LaunchUploadModel.MD5)));
                model.setUrl(cursor.getString(cursor.getColumnIndex(LaunchUploadModel.URL)));
                results.add(model);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    @Override
    public List<ChunkUploadModel> queryChunkUploadModel(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3242,new Class[]{String.class},List.class);
        if (proxyResult.isSupported) return (List<ChunkUploadModel>)proxyResult.result;

        ArrayList<ChunkUploadModel> results = new ArrayList<>();
        ChunkUploadModel model = null;

        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return results;
        }

        Cursor cursor = null;
        try {
            // Selects every chunk-upload row stored under the given id.
            cursor = NBSSQLiteInstrumentation.rawQuery(database, String.format("SELECT * FROM %s WHERE %s = ?", "ChunkUploadInfo", ChunkUploadModel.ID), new String[]{id});
            while (cursor.moveToNext()) {
                model = new ChunkUploadModel();
                // As in the upload query above, the id is taken from the argument, which equals
                // the stored value by the WHERE clause.
                model.setId(id);
                model.setHost(cursor.getString(cursor.getColumnIndex(ChunkUploadModel.HOST)));
                model.setIndex(cursor.getInt(cursor.getColumnIndex(ChunkUploadModel.INDEX)));
                model.setStartOffset(cursor.getLong(cursor.getColumnIndex(ChunkUploadModel.START_OFFSET)));
                model.setCurrentOffset(cursor.getLong(cursor.getColumnIndex(ChunkUploadModel.CURRENT_OFFSET)));
                model.setEndOffset(cursor.getLong(cursor.getColumnIndex(ChunkUploadModel.END_OFFSET)));
                model.setState(cursor.getInt(cursor.getColumnIndex(ChunkUploadModel.STATE)));
                model.setTotalLength(cursor.getLong(cursor.getColumnIndex(ChunkUploadModel.TOTAL_LENGTH)));
                results.add(model);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    @Override
    public int queryLaunchUploadModelState(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3243,new Class[]{String.class},Integer.TYPE);
        if (proxyResult.isSupported) return (int)proxyResult.result;

        // Only the first returned row is consulted; when the item lookup yields null, 0 is
        // returned, so a missing row and a stored state of 0 look the same to callers.
        List<LaunchUploadModel> models = queryLaunchUploadModel(id);
        LaunchUploadModel model = XUtils.getItem(models, 0);
        if (model != null) {
            return model.getState();
        }
        return 0;
    }

    @Override
    public int queryChunkUploadModelState(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id},this, changeQuickRedirect,false,3244,new Class[]{String.class},Integer.TYPE);
        if (proxyResult.isSupported) return (int)proxyResult.result;

        // Same first-row lookup for chunk uploads, with 0 when no model is found.
        List<ChunkUploadModel> models = queryChunkUploadModel(id);
        ChunkUploadModel model = XUtils.getItem(models, 0);
        if (model != null) {
            return model.getState();
        }
        return 0;
    }

    /**
     * Deletes the stored chunk rows of one download; chunk ids are generated from the url and the
     * 1-based chunk numbers 1 to chunkCount.
     */
    public boolean removeAllDownloadChunkInUrl(String url, int chunkCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url,chunkCount},this, changeQuickRedirect,false,3234,new Class[]{String.class, int.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        List<ChunkDownloadModel> models;
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        String idWhere = "";
        String chunkIdStr;
        StringBuilder whereSb = new StringBuilder();
        ArrayList<String> whereId = new ArrayList<>();
        ArrayList<String> whereIdValue = new ArrayList<>();
        // k + 1 makes the numbering 1-based: for chunkCount 3 the ids for "1", "2" and "3" are
        // generated, and a chunkCount of 0 or less skips the loop and ends at the empty check
        // below.
        for (int k = 0; k < chunkCount; k++) {
            chunkIdStr = FileTransferManager.getInstance().getChunkIdGenerator().generate(url, String.valueOf(k + 1));
            // Each candidate id is looked up through the manager's FileTransferDBUtils before it
            // joins the clause, so only ids with stored rows are bound.
            models = FileTransferManager.getInstance().getFileTransferDBUtils().queryChunkDownloadModel(chunkIdStr);
            if (models != null && models.size() > 0) {
                whereIdValue.add(chunkIdStr);
                // Each hit appends "<id> = ? or " and adds its value to the argument list in the
                // same order, so placeholders and arguments stay paired.
                whereSb.append(ChunkDownloadModel.ID).append(" = ? ").append("or ");
                whereId.add(chunkIdStr);
            }
        }
        // An empty where clause would delete every row of the table
        if (whereIdValue.isEmpty()) {
            return false;
        }
        // Cutting the last three characters drops the final "or ", leaving a trailing space. For
        // example, hits for chunks 1 and 3 give "<id> = ? or <id> = ? " with arguments [id1, id3].
        if (whereSb.length() > 3) {
            idWhere = whereSb.substring(0, whereSb.length() - 3).toString();
        } else {
            idWhere = whereSb.toString();
        }
        // A single delete removes all the found chunks; it returns true when any row was removed.
        int result = NBSSQLiteInstrumentation.delete(database, "ChunkDownloadInfo", idWhere, whereIdValue.toArray(new String[0]));
        return result != 0;
    }

    /**
     * Upload counterpart of removeAllDownloadChunkInUrl; chunk ids are generated from url and id
     * joined by StringHelper.concatTwo, so the same url with a different id maps to different
     * chunk rows.
     */
    public boolean removeAllUploadChunkInUrl(String url, String id, int chunkCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url,id,chunkCount},this, changeQuickRedirect,false,3245,new Class[]{String.class, String.class, int.class},Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean)proxyResult.result;

        List<ChunkUploadModel> models;
        String idWhere = "";
        String chunkIdStr;
        StringBuilder whereSb = new StringBuilder();
        ArrayList<String> whereId = new ArrayList<>();
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return false;
        }
        ArrayList<String> whereIdValue = new ArrayList<>();
        for (int k = 0; k < chunkCount; k++) {
            // Chunk numbers run from 1 to chunkCount, as in the download variant.
            chunkIdStr = FileTransferManager.getInstance().getChunkIdGenerator().generate(StringHelper.concatTwo(url, id), String.valueOf(k + 1));
            models = FileTransferManager.getInstance().getFileTransferDBUtils().queryChunkUploadModel(chunkIdStr);
            // Only chunk ids with stored rows add a placeholder and an argument.
            if (models != null && models.size() > 0) {
                whereIdValue.add(chunkIdStr);
                whereSb.append(ChunkUploadModel.ID).append(" = ? ").append("or ");
                whereId.add(chunkIdStr);
            }
        }
        // An empty where clause would delete every row of the table
        if (whereIdValue.isEmpty()) {
            return false;
        }
        // Drops the trailing "or " so the clause ends with a complete comparison.
        if (whereSb.length() > 3) {
            idWhere = whereSb.substring(0, whereSb.length() - 3).toString();
        } else {
            idWhere = whereSb.toString();
        }
        // Deletes every found chunk row in one statement; no matching row at all gives false.
        int result = NBSSQLiteInstrumentation.delete(database, "ChunkUploadInfo", idWhere, whereIdValue.toArray(new String[0]));
        return result != 0;
    }

    /**
     * Static handle passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
