/*
 * Sets up and manages the SQLite database behind one `web_local_storage` table. Each row holds a
 * key, an optional value and a last-use time, and no two rows share a key. createOpenHelper hands
 * Room a delegate that creates, drops, opens and validates that schema as the database file is
 * created, opened or migrated. The tracker, clearAllTables and the lazily built DAO all work on
 * that same table. Every method first asks PatchProxy for a replacement result and returns it
 * without running its own body when `isSupported` is true.
 */
package com.ralsavex.module.web_local_storage;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
@SuppressWarnings("unchecked")
public final class WebLocalStorageDatabase_Impl extends WebLocalStorageDatabase {
  /**
   * Static redirect passed to each PatchProxy check in this class; the anonymous delegate below
   * declares its own separate field.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Volatile so that the unlocked read in WebLocalStorageDao sees an instance fully built inside
   * the synchronized block.
   */
  private volatile WebLocalStorageDao _webLocalStorageDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 7340, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
    if (proxyResult.isSupported) {
      return (SupportSQLiteOpenHelper) proxyResult.result;
    }
    // The delegate is built for schema version 1. The two hash strings after it are handed to
    // RoomOpenHelper, which compares the first with the identity row written into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
              if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 7346, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
              }

              // Checked once and reused for every statement. When true, the SQL runs through
              // NBSSQLiteInstrumentation instead of directly; both branches run identical text.
              boolean instanceof_db = (Object) _db instanceof SQLiteDatabase;
              if (!instanceof_db) {
                  _db.execSQL("CREATE TABLE IF NOT EXISTS `web_local_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, `last_use_time` INTEGER NOT NULL)");
              } else {
                  NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `web_local_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, `last_use_time` INTEGER NOT NULL)");
              }
              // A unique index, so writing a second row whose key already exists violates it;
              // lookups by key also use it.
              if (!instanceof_db) {
                  _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_web_local_storage_key` ON `web_local_storage` (`key`)");
              } else {
                  NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_web_local_storage_key` ON `web_local_storage` (`key`)");
              }
              if (!instanceof_db) {
                  _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
              } else {
                  NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
              }
              // INSERT OR REPLACE keeps a single identity row even if table creation reruns. This
              // hash must match the one passed to RoomOpenHelper, or opening fails identity
              // checks.
              if (!instanceof_db) {
                  _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72b54bd75b8ed8319e05e2540f882300')");
              } else {
                  NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72b54bd75b8ed8319e05e2540f882300')");
              }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
              if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 7347, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
              }

              boolean instanceof_db = (Object) _db instanceof SQLiteDatabase;
              // Only the data table is dropped here; room_master_table stays for createAllTables
              // to rewrite.
              if (!instanceof_db) {
                  _db.execSQL("DROP TABLE IF EXISTS `web_local_storage`");
              } else {
                  NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `web_local_storage`");
              }
              // Registered callbacks hear of the destructive migration after the table is gone;
              // mCallbacks is null when none were added.
              if (mCallbacks != null) {
                for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                  mCallbacks.get(_i).onDestructiveMigration(_db);
                }
              }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
              if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 7348, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
              }

              if (mCallbacks != null) {
                for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                  mCallbacks.get(_i).onCreate(_db);
                }
              }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
              if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 7349, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
              }

              // mDatabase is set before the invalidation tracker is initialised and before
              // callbacks run, so both already see the opened database.
              mDatabase = _db;
              internalInitInvalidationTracker(_db);
              if (mCallbacks != null) {
                for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                  mCallbacks.get(_i).onOpen(_db);
                }
              }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
              if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 7350, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
              }

              // Runs before any migration step so leftover FTS sync triggers cannot fire while
              // tables are being altered.
              DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
              PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 7351, new Class[]{SupportSQLiteDatabase.class}, RoomOpenHelper.ValidationResult.class);
              if (proxyResult.isSupported) {
                return (RoomOpenHelper.ValidationResult) proxyResult.result;
              }

              // Column arguments are name, SQL type, not-null flag, primary-key position and
              // default. `id` sits at position 1, the rest at 0. For example, a `value` column
              // created NOT NULL would differ in its flag, make equals fail, and give a result
              // quoting both schemas.
              final HashMap<String, TableInfo.Column> _columnsWebLocalStorage = new HashMap<String, TableInfo.Column>(4);
              _columnsWebLocalStorage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
              _columnsWebLocalStorage.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
              _columnsWebLocalStorage.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
              _columnsWebLocalStorage.put("last_use_time", new TableInfo.Column("last_use_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
              final HashSet<TableInfo.ForeignKey> _foreignKeysWebLocalStorage = new HashSet<TableInfo.ForeignKey>(0);
              final HashSet<TableInfo.Index> _indicesWebLocalStorage = new HashSet<TableInfo.Index>(1);
              _indicesWebLocalStorage.add(new TableInfo.Index("index_web_local_storage_key", true, Arrays.asList("key")));
              final TableInfo _infoWebLocalStorage = new TableInfo("web_local_storage", _columnsWebLocalStorage, _foreignKeysWebLocalStorage, _indicesWebLocalStorage);
              // Reads the table as it actually exists on disk, including columns, foreign keys and
              // indices, for comparison with the expected description.
              final TableInfo _existingWebLocalStorage = TableInfo.read(_db, "web_local_storage");
              if (! _infoWebLocalStorage.equals(_existingWebLocalStorage)) {
                return new RoomOpenHelper.ValidationResult(false, "web_local_storage(com.ralsavex.module.web_local_storage.WebLocalStorageItemEntity).\n"
                        + " Expected:\n" + _infoWebLocalStorage + "\n"
                        + " Found:\n" + _existingWebLocalStorage);
              }
              return new RoomOpenHelper.ValidationResult(true, null);
            }
          }, "72b54bd75b8ed8319e05e2540f882300", "2f687d09c41fb82c654747963bf6efdb");
    // Uses the name from Room's configuration. A null name gives an in-memory database under
    // SupportSQLiteOpenHelper's rules.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7341, new Class[0], InvalidationTracker.class);
    if (proxyResult.isSupported) {
      return (InvalidationTracker) proxyResult.result;
    }

    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No FTS shadow tables and no views, so `web_local_storage` is the only table observed. Writes
    // to it notify observers of queries over it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "web_local_storage");
  }

  @Override
  public void clearAllTables() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7342, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // Throws on the main thread unless the builder allowed main-thread queries, since the delete
    // and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the delete in a transaction makes it all-or-nothing: if execSQL throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      super.beginTransaction();

      boolean instanceofSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
      if (!instanceofSQLiteDatabase) {
          _db.execSQL("DELETE FROM `web_local_storage`");
      } else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `web_local_storage`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies pending log pages into the main file, so the following VACUUM
      // can reclaim space that the delete freed. This runs even when the delete failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        boolean instanceofSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!instanceofSQLiteDatabase) {
            _db.execSQL("VACUUM");
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7343, new Class[0], Map.class);
    if (proxyResult.isSupported) {
      return (Map<Class<?>, List<Class<?>>>) proxyResult.result;
    }

    // Maps the DAO class to the converter types its implementation declares. Room checks these
    // against the converters supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WebLocalStorageDao.class, WebLocalStorageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public WebLocalStorageDao WebLocalStorageDao() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7344, new Class[0], WebLocalStorageDao.class);
    if (proxyResult.isSupported) {
      return (WebLocalStorageDao) proxyResult.result;
    }

    // Double-checked locking: the fast path skips the lock once built. The re-check inside
    // synchronized stops two threads that both saw null from creating two DAOs.
    if (_webLocalStorageDao != null) {
      return _webLocalStorageDao;
    } else {
      synchronized(this) {
        if(_webLocalStorageDao == null) {
          _webLocalStorageDao = new WebLocalStorageDao_Impl(this);
        }
        return _webLocalStorageDao;
      }
    }
  }
}
