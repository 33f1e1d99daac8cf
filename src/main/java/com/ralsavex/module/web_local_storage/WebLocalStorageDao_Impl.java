/*
 * Implements the web local storage DAO with Room over the web_local_storage table, whose rows hold
 * id, key, value and last_use_time. Write statements are built once in the constructor and run
 * inside a transaction. Each delete acquires a shared statement, binds it, executes it, then
 * releases it after the transaction ends. Reads acquire a pooled query, map cursor rows to
 * WebLocalStorageItemEntity, and close the cursor and release the query in finally. Every method
 * first asks PatchProxy and returns its result instead when isSupported is true.
 */
package com.ralsavex.module.web_local_storage;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("javadoc")
public final class WebLocalStorageDao_Impl implements WebLocalStorageDao {
  /**
   * Static hook passed to each PatchProxy.proxy call made by the DAO's own methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Database that every statement and query here runs against; it also supplies the transactions
   * each write opens.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused; binds each entity into the INSERT OR REPLACE statement from
   * createQuery.
   */
  private final EntityInsertionAdapter<WebLocalStorageItemEntity> __insertionAdapterOfWebLocalStorageItemEntity;

  /**
   * Shared statements are compiled on demand and reused, so every acquire must be matched by a
   * release, as the delete methods do in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WebLocalStorageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // raw adapter: the Object overload is the patchable bridge that forwards to the typed bind
    this.__insertionAdapterOfWebLocalStorageItemEntity = new EntityInsertionAdapter(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, while any other id is kept. OR REPLACE replaces
        // a row that breaks a uniqueness constraint instead of failing.
        return "INSERT OR REPLACE INTO `web_local_storage` (`id`,`key`,`value`,`last_use_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      // Parameter positions 1 to 4 must follow the column order written in createQuery.
      public void bind(SupportSQLiteStatement stmt, WebLocalStorageItemEntity value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 7335, new Class[]{SupportSQLiteStatement.class, WebLocalStorageItemEntity.class}, Void.TYPE).isSupported) return;
        stmt.bindLong(1, value.getId());
        // Null key or value is bound as SQL NULL instead of calling bindString with null.
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        stmt.bindLong(4, value.getLastUseTime());
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object obj) {
        if (PatchProxy.proxy(new Object[]{stmt, obj}, this, changeQuickRedirect, false, 7336, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) return;
        // Any argument that is not a WebLocalStorageItemEntity makes this cast throw
        // ClassCastException.
        bind(stmt, (com.ralsavex.module.web_local_storage.WebLocalStorageItemEntity) obj);
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        // In SQL, `key` = NULL is never true, so deleteByKey(null) removes nothing.
        final String _query = "DELETE FROM web_local_storage where `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        // Strictly less than: with expireTime 1000, a row at 999 is deleted and a row at 1000 is
        // kept.
        final String _query = "DELETE FROM web_local_storage where last_use_time < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        // No parameter, so every row is removed.
        final String _query = "DELETE FROM web_local_storage";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(WebLocalStorageItemEntity... webLocalStorageItemEntity) {
    // All entities go in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch. An empty array commits nothing.
    if (PatchProxy.proxy(new Object[]{webLocalStorageItemEntity}, this, changeQuickRedirect, false, 7327, new Class[]{WebLocalStorageItemEntity[].class}, Void.TYPE).isSupported) return;
    // Room check that throws if this blocking call is made while a suspending transaction is
    // active on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWebLocalStorageItemEntity.insert(webLocalStorageItemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKey(String key) {
    if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 7328, new Class[]{String.class}, Void.TYPE).isSupported) return;
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens; its one parameter is at index 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends so the statement is free for the next call, even
      // when execution threw.
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public void deleteExpired(long expireTime) {
    if (PatchProxy.proxy(new Object[]{expireTime}, this, changeQuickRedirect, false, 7329, new Class[]{long.class}, Void.TYPE).isSupported) return;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
    int _argIndex = 1;
    // Callers pass a cutoff in the same units as last_use_time.
    _stmt.bindLong(_argIndex, expireTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpired.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7330, new Class[]{}, Void.TYPE).isSupported) return;
    __db.assertNotSuspendingTransaction();
    // Nothing to bind; the statement is run as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int count() {
    final PatchProxyResult _proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7331, new Class[]{}, Integer.TYPE);
    if (_proxyResult.isSupported) return (int) _proxyResult.result;
    final String _sql = "SELECT count(*) FROM web_local_storage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row, but an empty cursor still falls back to 0 rather than failing.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WebLocalStorageItemEntity> loadAll() {
    final PatchProxyResult _proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7332, new Class[]{}, List.class);
    if (_proxyResult.isSupported) return (List<WebLocalStorageItemEntity>) _proxyResult.result;
    final String _sql = "SELECT * FROM web_local_storage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_use_time");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<WebLocalStorageItemEntity> _result = new ArrayList<WebLocalStorageItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebLocalStorageItemEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpKey;
        // NULL columns become null strings instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final long _tmpLastUseTime;
        _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
        // Constructor arguments follow the order id, key, value, last_use_time.
        _item = new WebLocalStorageItemEntity(_tmpId,_tmpKey,_tmpValue,_tmpLastUseTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WebLocalStorageItemEntity loadByKey(String key) {
    final PatchProxyResult _proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 7333, new Class[]{String.class}, WebLocalStorageItemEntity.class);
    if (_proxyResult.isSupported) return (WebLocalStorageItemEntity) _proxyResult.result;
    // limit 1 means only the first match is read, even if several rows share the key.
    final String _sql = "SELECT * FROM web_local_storage WHERE `key` = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_use_time");
      final WebLocalStorageItemEntity _result;
      // No matching row, including any lookup with a null key, returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final long _tmpLastUseTime;
        _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
        _result = new WebLocalStorageItemEntity(_tmpId,_tmpKey,_tmpValue,_tmpLastUseTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    final PatchProxyResult _proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7334, new Class[]{}, List.class);
    if (_proxyResult.isSupported) return (List<Class<?>>) _proxyResult.result;
    // Entities in this DAO need no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
