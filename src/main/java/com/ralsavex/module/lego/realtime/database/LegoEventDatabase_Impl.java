/*
 * Implements the Room database that holds one table, lego_realtime_event, with an autoincrement id
 * and two non-null text columns, data and status. createOpenHelper builds the SQLite helper, whose
 * delegate creates, drops, opens and validates that schema at version 1; the invalidation tracker
 * watches the same table. eventDao lazily creates one shared EventDao_Impl bound to this database.
 * Each method first asks PatchProxy whether a patch registered in changeQuickRedirect handles the
 * call, and if so it returns that result without running its own body. SQL on a framework
 * SQLiteDatabase goes through NBSSQLiteInstrumentation, and any other SupportSQLiteDatabase runs
 * execSQL directly.
 */
package com.ralsavex.module.lego.realtime.database;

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

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public final class LegoEventDatabase_Impl extends LegoEventDatabase {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Volatile so that the unsynchronized null check in eventDao sees a fully built instance when
   * another thread created it.
   */
  private volatile EventDao _eventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    PatchProxyResult _proxyResult = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 4237, new Class[]{DatabaseConfiguration.class}, SupportSQLiteOpenHelper.class);
    if (_proxyResult.isSupported) {
      return (SupportSQLiteOpenHelper) _proxyResult.result;
    }
    // Version 1 is the schema version, and the two hash strings after the delegate are the
    // identity hash and the legacy hash. RoomOpenHelper compares these with room_master_table when
    // it opens the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      public static ChangeQuickRedirect changeQuickRedirect;
      
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 4243, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
          return;
        }
        // The cast through Object lets the instanceof check compile, since SupportSQLiteDatabase
        // and SQLiteDatabase are unrelated types; every statement below repeats the same
        // two-branch pattern.
        if((Object)_db instanceof SQLiteDatabase)
        {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,
          "CREATE TABLE IF NOT EXISTS `lego_realtime_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `status` TEXT NOT NULL)");
        }else{
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lego_realtime_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `status` TEXT NOT NULL)");
        }
        // room_master_table stores the identity hash. The fixed row id together with INSERT OR
        // REPLACE keeps a single row, so running creation again overwrites that row instead of
        // adding another.
        if((Object)_db instanceof SQLiteDatabase)
        {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, 
          "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }else{
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if((Object)_db instanceof SQLiteDatabase)
        {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, 
          "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afc5fd93857012d98552048769ef6f1f')");
        }else{
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afc5fd93857012d98552048769ef6f1f')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 4244, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
          return;
        }
        if((Object)_db instanceof SQLiteDatabase)
        {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, 
          "DROP TABLE IF EXISTS `lego_realtime_event`");
        }else{
        _db.execSQL("DROP TABLE IF EXISTS `lego_realtime_event`");
        }
        // Runs during destructive migration, after the old table is dropped, so registered
        // callbacks are notified once it is gone; mCallbacks is null when no callbacks were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 4245, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 4246, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
          return;
        }
        // mDatabase and the invalidation tracker are set before user callbacks run, so a callback
        // that queries through this database finds it ready.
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
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 4247, new Class[]{SupportSQLiteDatabase.class}, Void.TYPE).isSupported) {
          return;
        }
        // Drops FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        PatchProxyResult _proxyResult = PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 4248, new Class[]{SupportSQLiteDatabase.class}, RoomOpenHelper.ValidationResult.class);
        if (_proxyResult.isSupported) {
          return (RoomOpenHelper.ValidationResult) _proxyResult.result;
        }
        // Builds the expected table shape. id is INTEGER with primary-key position 1, while data
        // and status are TEXT with position 0, meaning they are not part of the key. The true flag
        // marks all three columns not-null, and the table has no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsLegoRealtimeEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsLegoRealtimeEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegoRealtimeEvent.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLegoRealtimeEvent.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLegoRealtimeEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLegoRealtimeEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLegoRealtimeEvent = new TableInfo("lego_realtime_event", _columnsLegoRealtimeEvent, _foreignKeysLegoRealtimeEvent, _indicesLegoRealtimeEvent);
        // TableInfo.read inspects the live table. Any difference, such as a missing status column
        // or a data column declared nullable, fails validation, and the message shows both the
        // expected and the found shapes.
        final TableInfo _existingLegoRealtimeEvent = TableInfo.read(_db, "lego_realtime_event");
        if (! _infoLegoRealtimeEvent.equals(_existingLegoRealtimeEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "lego_realtime_event(com.ralsavex.module.lego.realtime.database.EventEntity).\n"
                  + " Expected:\n" + _infoLegoRealtimeEvent + "\n"
                  + " Found:\n" + _existingLegoRealtimeEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "afc5fd93857012d98552048769ef6f1f", "a89bcf52c94d387614bdc418e166d007");
    // The factory from the configuration creates the helper, so the file name and the open
    // callback set here decide which database file is opened and how its schema is created and
    // checked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    PatchProxyResult _proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4238, new Class[0], InvalidationTracker.class);
    if (_proxyResult.isSupported) {
      return (InvalidationTracker) _proxyResult.result;
    }
    // There are no FTS shadow tables and no views, so invalidations map only to
    // lego_realtime_event.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lego_realtime_event");
  }

  @Override
  public void clearAllTables() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4239, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Clearing is only allowed off the main thread; a call from the main thread fails this
    // assertion.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if((Object)_db instanceof SQLiteDatabase)
      {
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, 
        "DELETE FROM `lego_realtime_event`");
      }else{
      _db.execSQL("DELETE FROM `lego_realtime_event`");
      }
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends before the cleanup runs. The WAL checkpoint then folds the committed
      // deletes into the main file, and VACUUM is skipped while an outer caller still holds a
      // transaction, because SQLite refuses VACUUM inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if((Object)_db instanceof SQLiteDatabase)
        {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, 
          "VACUUM");
        }else{
        _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  public EventDao eventDao() {
    PatchProxyResult _proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4241, new Class[0], EventDao.class);
    if (_proxyResult.isSupported) {
      return (EventDao) _proxyResult.result;
    }
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second check
    // inside synchronized stops two threads that both saw null from creating two instances.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    PatchProxyResult _proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4240, new Class[0], Map.class);
    if (_proxyResult.isSupported) {
      return (Map) _proxyResult.result;
    }
    // Keyed by the DAO interface, this lists the type converters that EventDao_Impl reports it
    // requires.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
