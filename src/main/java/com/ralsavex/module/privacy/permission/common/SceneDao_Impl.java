/*
 * Stores and reads SceneEntity rows in a `scenes` table with six columns (permission, scene_id,
 * scene_name, description, granted, update_time) through a Room database. Writes open a
 * transaction, run an insertion adapter, deletion adapter or shared statement, mark success and
 * end the transaction, so a failure rolls the whole call back. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, copy each cursor row into a new SceneEntity, and close the cursor and
 * release the query in finally. Every method first offers the call to PatchProxy, and when that
 * reports it as supported the proxy's result is used and the body below is skipped.
 */
package com.ralsavex.module.privacy.permission.common;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method runs synchronously on the calling thread against the single database passed to the
 * constructor; none of them caches rows between calls.
 */
public final class SceneDao_Impl implements SceneDao {
  /**
   * Static redirect slot read by every PatchProxy.proxy call in this class, including those inside
   * the anonymous adapters; while no redirect is supported, each method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Shared by the three adapters and every query; all transactions and cursors in this class go
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE statement once and rebinds it for each entity passed to insert.
   */
  private final EntityInsertionAdapter<SceneEntity> __insertionAdapterOfSceneEntity;

  /**
   * Used only by delete; it matches rows on permission and scene_id alone, so the other four
   * fields of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<SceneEntity> __deletionAdapterOfSceneEntity;

  /**
   * Reusable statement for deleteAll; it must be acquired and released around each use so the same
   * compiled statement can serve later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters; no SQL runs until a DAO method is called.
   */
  public SceneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSceneEntity = new EntityInsertionAdapter<SceneEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique constraint
        // replaces it instead of failing the insert. The six placeholders are filled by bind in
        // this same column order.
        return "INSERT OR REPLACE INTO `scenes` (`permission`,`scene_id`,`scene_name`,`description`,`granted`,`update_time`) VALUES (?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, SceneEntity value) {
        // When the proxy handles the call nothing is bound here, so the statement's parameters are
        // left as the proxy sets them.
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 6136, new Class[]{SupportSQLiteStatement.class, SceneEntity.class}, Void.TYPE).isSupported) return;
        // Each String field is bound as SQL NULL when absent, since bindString does not take a
        // null value.
        if (value.getPermission() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPermission());
        }
        if (value.getSceneId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSceneId());
        }
        if (value.getSceneName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSceneName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // The boolean is stored as an integer: true becomes 1, false becomes 0. The readers below
        // turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getGranted() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // update_time is bound as a 64-bit long, the same width the readers use with getLong, so
        // no precision is lost on the round trip.
        stmt.bindLong(6, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfSceneEntity = new EntityDeletionOrUpdateAdapter<SceneEntity>(__db) {
      @Override
      public String createQuery() {
        // A null permission or scene_id binds NULL, and `= NULL` is never true in SQL, so such an
        // entity deletes no row.
        return "DELETE FROM `scenes` WHERE `permission` = ? AND `scene_id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, SceneEntity value) {
        // Binds only the two key columns; position 1 is permission and position 2 is scene_id,
        // matching the query order.
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 6138, new Class[]{SupportSQLiteStatement.class, SceneEntity.class}, Void.TYPE).isSupported) return;
        if (value.getPermission() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPermission());
        }
        if (value.getSceneId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSceneId());
        }
      }
    };
    // Has no parameters, so nothing is bound before execution; the same compiled statement clears
    // the whole table each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scenes";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every field is stored as a plain string, integer or long, so no
   * type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6135, new Class[0], List.class);
    if (proxyResult.isSupported) return (List<Class<?>>) proxyResult.result;
    return Collections.emptyList();
  }

  @Override
  public void delete(final SceneEntity scene) {
    // The same guard heads every public method; only when it is not supported does the database
    // work below run.
    if (PatchProxy.proxy(new Object[]{scene}, this, changeQuickRedirect, false, 6129, new Class[]{SceneEntity.class}, Void.TYPE).isSupported) return;
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // The delete runs inside its own transaction; nested inside a caller's transaction it becomes
    // part of that one.
    __db.beginTransaction();
    try {
      __deletionAdapterOfSceneEntity.handle(scene);
      // Without this mark, endTransaction rolls the change back; an exception from handle skips it
      // and so undoes the delete.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, whether handle succeeded or threw, so the database is never
      // left with an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Clears every row in one statement; an empty table is not an error and simply changes
    // nothing.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6130, new Class[0], Void.TYPE).isSupported) return;
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and given back only after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement returns to the shared pool even when the
      // delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final SceneEntity... scenes) {
    // An empty varargs array still opens and commits a transaction but writes nothing.
    if (PatchProxy.proxy(new Object[]{scenes}, this, changeQuickRedirect, false, 6128, new Class[]{SceneEntity[].class}, Void.TYPE).isSupported) return;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written inside one transaction, so if the third of five fails, the first
      // two are rolled back as well.
      __insertionAdapterOfSceneEntity.insert(scenes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SceneEntity load(final String permission, final String sceneId) {
    // A supported proxy result is cast straight to SceneEntity and returned, possibly null.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permission, sceneId}, this, changeQuickRedirect, false, 6134, new Class[]{String.class, String.class}, SceneEntity.class);
    if (proxyResult.isSupported) return (SceneEntity) proxyResult.result;
    // LIMIT 1 keeps the cursor to at most one row, so only the first match is turned into an
    // entity.
    final String _sql = "SELECT * FROM scenes WHERE permission = ? AND scene_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, which never equals any stored value, so load(null, "x") always
    // returns null.
    if (permission == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permission);
    }
    _argIndex = 2;
    if (sceneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sceneId);
    }
    __db.assertNotSuspendingTransaction();
    // The boolean false asks for no cancellation-aware copy, and the null is the absent
    // cancellation signal; the cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws before any row is
      // read.
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "granted");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final SceneEntity _result;
      // An empty result leaves the cursor unmoved and yields null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpSceneId;
        if (_cursor.isNull(_cursorIndexOfSceneId)) {
          _tmpSceneId = null;
        } else {
          _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        }
        final String _tmpSceneName;
        if (_cursor.isNull(_cursorIndexOfSceneName)) {
          _tmpSceneName = null;
        } else {
          _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpGranted;
        final int _tmp;
        // Stored 1 reads as true and 0 as false; any other nonzero value, such as 2, also reads as
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfGranted);
        _tmpGranted = _tmp != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result = new SceneEntity(_tmpPermission,_tmpSceneId,_tmpSceneName,_tmpDescription,_tmpGranted,_tmpUpdateTime);
      } else {
        // Callers must handle this null, which is the only not-found signal this method gives.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when column lookup or row mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SceneEntity> loadAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6131, new Class[0], List.class);
    if (proxyResult.isSupported) return (List<SceneEntity>) proxyResult.result;
    // No ORDER BY, so the row order of the returned list is whatever SQLite yields and should not
    // be relied on.
    final String _sql = "SELECT * FROM scenes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "granted");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // getCount sizes the list up front; with an empty table the result is an empty list, never
      // null.
      final List<SceneEntity> _result = new ArrayList<SceneEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each row, including the first, is read exactly
      // once.
      while(_cursor.moveToNext()) {
        final SceneEntity _item;
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpSceneId;
        if (_cursor.isNull(_cursorIndexOfSceneId)) {
          _tmpSceneId = null;
        } else {
          _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        }
        final String _tmpSceneName;
        if (_cursor.isNull(_cursorIndexOfSceneName)) {
          _tmpSceneName = null;
        } else {
          _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpGranted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGranted);
        _tmpGranted = _tmp != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item = new SceneEntity(_tmpPermission,_tmpSceneId,_tmpSceneName,_tmpDescription,_tmpGranted,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SceneEntity> loadByPermissions(final String[] permissionArray) {
    // A supported proxy result is returned as is, without the SQL below running.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permissionArray}, this, changeQuickRedirect, false, 6132, new Class[]{String[].class}, List.class);
    if (proxyResult.isSupported) return (List<SceneEntity>) proxyResult.result;
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM scenes WHERE permission IN (");
    // permissionArray must not be null, since its length is read here; with three entries the
    // query ends in `IN (?,?,?)`.
    final int _inputSize = permissionArray.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per array element and none besides; the pooled query is sized to this
    // count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in array order starting at position 1, so element i lands on placeholder
    // i+1.
    for (String _item : permissionArray) {
      // A null element binds NULL, and `IN (NULL)` matches nothing, so null entries add no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "granted");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // Duplicate entries in the array do not duplicate rows: each matching row appears once
      // however often its permission is listed.
      final List<SceneEntity> _result = new ArrayList<SceneEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SceneEntity _item_1;
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpSceneId;
        if (_cursor.isNull(_cursorIndexOfSceneId)) {
          _tmpSceneId = null;
        } else {
          _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        }
        final String _tmpSceneName;
        if (_cursor.isNull(_cursorIndexOfSceneName)) {
          _tmpSceneName = null;
        } else {
          _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpGranted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGranted);
        _tmpGranted = _tmp != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1 = new SceneEntity(_tmpPermission,_tmpSceneId,_tmpSceneName,_tmpDescription,_tmpGranted,_tmpUpdateTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SceneEntity> loadByScenes(final String[] sceneArray) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sceneArray}, this, changeQuickRedirect, false, 6133, new Class[]{String[].class}, List.class);
    if (proxyResult.isSupported) return (List<SceneEntity>) proxyResult.result;
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same shape as loadByPermissions but filters on scene_id; with two ids the query ends in `IN
    // (?,?)`.
    _stringBuilder.append("SELECT * FROM scenes WHERE scene_id IN (");
    final int _inputSize = sceneArray.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each element, null or not, takes the next placeholder; a null binds NULL and so matches no
    // row.
    for (String _item : sceneArray) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "granted");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // Rows are copied in cursor order; the list may hold several entries per scene_id, one for
      // each permission stored under it.
      final List<SceneEntity> _result = new ArrayList<SceneEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SceneEntity _item_1;
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpSceneId;
        if (_cursor.isNull(_cursorIndexOfSceneId)) {
          _tmpSceneId = null;
        } else {
          _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        }
        final String _tmpSceneName;
        if (_cursor.isNull(_cursorIndexOfSceneName)) {
          _tmpSceneName = null;
        } else {
          _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpGranted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGranted);
        _tmpGranted = _tmp != 0;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1 = new SceneEntity(_tmpPermission,_tmpSceneId,_tmpSceneName,_tmpDescription,_tmpGranted,_tmpUpdateTime);
        _result.add(_item_1);
      }
      // Returns an empty list, not null, when none of the given scene ids is present.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
