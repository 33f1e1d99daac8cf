/*
 * Room DAO implementation for the image_upload_local_cache table. It stores upload results keyed
 * by cache_key, loads one row by key, and deletes rows created before a cutoff. The constructor
 * builds two reusable statement holders on the given RoomDatabase: an insertion adapter that maps
 * an ImageUploadLocalCache onto twelve columns, and a shared DELETE statement. insert and
 * deleteExpiredCache run these inside a transaction. loadByCacheKey builds a one-shot query and
 * maps the first cursor row back to an entity. Each public method first lets the Robust PatchProxy
 * take the call if a patch supports it.
 */
package com.ralsavex.module.media.upload.image.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

/**
 * 图片上传本地缓存结果
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageUploadLocalCacheDao_Impl implements ImageUploadLocalCacheDao {

    // Static hook passed to every PatchProxy.proxy call on this class; the Room logic runs only
    // when the proxy result reports isSupported as false.
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RoomDatabase __db;

    // Compiled once by Room from createQuery and reused for every insert through this DAO.
    private final EntityInsertionAdapter<ImageUploadLocalCache> __insertionAdapterOfImageUploadLocalCache;

    // One compiled DELETE that is shared across calls. Every acquire must be paired with a
    // release, which deleteExpiredCache does in its finally block.
    private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredCache;

    public ImageUploadLocalCacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfImageUploadLocalCache = new EntityInsertionAdapter<ImageUploadLocalCache>(__db) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bind(SupportSQLiteStatement statement, ImageUploadLocalCache value) {
                if (PatchProxy.proxy(new Object[]{statement, value}, this, changeQuickRedirect, false, 5654, new Class[]{SupportSQLiteStatement.class, ImageUploadLocalCache.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Position 1 goes through nullif(?, 0) in the SQL, so an id of 0 is stored as NULL
                // and SQLite assigns a new row id.
                statement.bindLong(1, value.getId());
                if (value.getCacheKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCacheKey());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                if (value.getMd5() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMd5());
                }
                if (value.getPhash() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPhash());
                }
                statement.bindLong(6, value.getWidth());
                statement.bindLong(7, value.getHeight());
                if (value.getOriginMd5() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getOriginMd5());
                }
                if (value.getOriginPHash() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getOriginPHash());
                }
                statement.bindLong(10, value.getOriginWidth());
                statement.bindLong(11, value.getOriginHeight());
                statement.bindLong(12, value.getCreateTime());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing one, for instance on the
                // same non-zero id, replace the old row instead of failing the insert.
                return "INSERT OR REPLACE INTO `image_upload_local_cache` (`id`,`cache_key`,`url`,`md5`,`phash`,`width`,`height`,`origin_md5`,`origin_phash`,`originWidth`,`originHeight`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteExpiredCache = new SharedSQLiteStatement(__db) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                // The comparison is strict. With a cutoff of 1000, a row with create_time 999 is
                // deleted and a row with exactly 1000 is kept.
                final String _query = "DELETE FROM image_upload_local_cache where create_time < ?";
                return _query;
            }
        };
    }

    // No type converters are needed, because every column maps directly to a long, int or String
    // field.
    public static List<Class<?>> getRequiredConverters() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5653, new Class[0], List.class);
        if (patchProxyResult.isSupported) return (List) patchProxyResult.result;
        return Collections.emptyList();
    }

    @Override
    public void insert(final ImageUploadLocalCache... items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 5650, new Class[]{ImageUploadLocalCache[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Room's guard against running this blocking call from inside a suspending transaction on
        // the same database.
        __db.assertNotSuspendingTransaction();
        // All items go into one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfImageUploadLocalCache.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteExpiredCache(final long createTime) {
        if (PatchProxy.proxy(new Object[]{new Long(createTime)}, this, changeQuickRedirect, false, 5651, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        __db.assertNotSuspendingTransaction();
        // The cutoff is bound before the transaction opens; it is the only parameter of the shared
        // DELETE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredCache.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createTime);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, even when executeUpdateDelete throws, so the shared
            // statement can be handed out again by the next acquire.
            __preparedStmtOfDeleteExpiredCache.release(_stmt);
        }
    }

    @Override
    public ImageUploadLocalCache loadByCacheKey(final String cacheKey) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cacheKey}, this, changeQuickRedirect, false, 5652, new Class[]{String.class}, ImageUploadLocalCache.class);
        if (patchProxyResult.isSupported) {
            return (ImageUploadLocalCache) patchProxyResult.result;
        }
        // limit 1 means that if several rows carry the same cache_key, only one is returned, and
        // SQL does not define which one.
        final String _sql = "SELECT * FROM image_upload_local_cache WHERE cache_key = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL, and cache_key = NULL is never true in SQL, so a null key
        // always yields a null result.
        if (cacheKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cacheKey);
        }
        __db.assertNotSuspendingTransaction();
        // Runs outside a transaction and without a cancellation signal; the cursor is read
        // directly here and closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once from the cursor by name before any row is read. A
            // renamed or missing column throws an exception instead of silently reading the wrong
            // field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_key");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfPhash = CursorUtil.getColumnIndexOrThrow(_cursor, "phash");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfOriginMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_md5");
            final int _cursorIndexOfOriginPHash = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_phash");
            final int _cursorIndexOfOriginWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "originWidth");
            final int _cursorIndexOfOriginHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "originHeight");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final ImageUploadLocalCache _result;
            // An empty result makes moveToFirst return false, so the method returns null rather
            // than an entity with default values.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCacheKey;
                if (_cursor.isNull(_cursorIndexOfCacheKey)) {
                    _tmpCacheKey = null;
                } else {
                    _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpMd5;
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmpMd5 = null;
                } else {
                    _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                }
                final String _tmpPhash;
                if (_cursor.isNull(_cursorIndexOfPhash)) {
                    _tmpPhash = null;
                } else {
                    _tmpPhash = _cursor.getString(_cursorIndexOfPhash);
                }
                final int _tmpWidth;
                // The int and long columns are read without a null check, so a NULL stored in any
                // of them comes back as 0.
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final String _tmpOriginMd5;
                if (_cursor.isNull(_cursorIndexOfOriginMd5)) {
                    _tmpOriginMd5 = null;
                } else {
                    _tmpOriginMd5 = _cursor.getString(_cursorIndexOfOriginMd5);
                }
                final String _tmpOriginPHash;
                if (_cursor.isNull(_cursorIndexOfOriginPHash)) {
                    _tmpOriginPHash = null;
                } else {
                    _tmpOriginPHash = _cursor.getString(_cursorIndexOfOriginPHash);
                }
                final int _tmpOriginWidth;
                _tmpOriginWidth = _cursor.getInt(_cursorIndexOfOriginWidth);
                final int _tmpOriginHeight;
                _tmpOriginHeight = _cursor.getInt(_cursorIndexOfOriginHeight);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result = new ImageUploadLocalCache(_tmpId, _tmpCacheKey, _tmpUrl, _tmpMd5, _tmpPhash, _tmpWidth, _tmpHeight, _tmpOriginMd5, _tmpOriginPHash, _tmpOriginWidth, _tmpOriginHeight, _tmpCreateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query back to Room's pool both happen even if
            // reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
