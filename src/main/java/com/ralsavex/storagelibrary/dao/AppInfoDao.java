/*
 * greenDAO data-access class mapping AppInfo to the APP_INFO table of seven TEXT columns, with KEY
 * as the string primary key. Static createTable and dropTable build DDL and run it through the NBS
 * SQLite wrapper. The typed methods bind and read columns at fixed positions. The Object-typed
 * overrides that AbstractDao calls cast their argument and delegate to them. Every method except
 * isEntityUpdateable and the constructors first asks Robust's PatchProxy whether a patch handles
 * the call.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APP_INFO".
 */
@Keep
@NBSInstrumented
public class AppInfoDao extends AbstractDao {

	public static ChangeQuickRedirect changeQuickRedirect;
	public static final String TABLENAME = "APP_INFO";

	/**
	 * Properties of entity AppInfo.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each Property's ordinal equals its column's position in createTable and its cursor
		 * offset in readAppInfo, and is one less than its bind index in bindValues. Key is the
		 * only property flagged as primary key.
		 */
		public final static Property Key = new Property(0, String.class, "key", true, "KEY");
		public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
		public final static Property Reserve1 = new Property(2, String.class, "reserve1", false, "RESERVE1");
		public final static Property Reserve2 = new Property(3, String.class, "reserve2", false, "RESERVE2");
		public final static Property Reserve3 = new Property(4, String.class, "reserve3", false, "RESERVE3");
		public final static Property Reserve4 = new Property(5, String.class, "reserve4", false, "RESERVE4");
		public final static Property Reserve5 = new Property(6, String.class, "reserve5", false, "RESERVE5");
	}


	public AppInfoDao(DaoConfig config) {
		super(config);
	}

	public AppInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// The boolean is boxed as a Byte of 1 or 0 for PatchProxy's argument array, and null
		// stands in for the instance because the method is static.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9935, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
		if (proxy.isSupported) {
			return;
		}
		// With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "APP_INFO" (. With
		// false it is a plain CREATE TABLE, which SQLite rejects if the table already exists.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		String sql = StringHelper.concatThree("CREATE TABLE ", constraint, "\"APP_INFO\" (" +
				"\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
				"\"VALUE\" TEXT," + // 1: value
				"\"RESERVE1\" TEXT," + // 2: reserve1
				"\"RESERVE2\" TEXT," + // 3: reserve2
				"\"RESERVE3\" TEXT," + // 4: reserve3
				"\"RESERVE4\" TEXT," + // 5: reserve4
				"\"RESERVE5\" TEXT);"); // 6: reserve5
		// db is declared as SQLiteDatabase, so a non-null db always takes the else branch and runs
		// through NBSSQLiteInstrumentation.execSQL.
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL(db, sql);
		}
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9936, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
		if (proxy.isSupported) {
			return;
		}
		StringBuilder sb = StringHelper.newBuilderWith("DROP TABLE ");
		String constraint = ifExists ? "IF EXISTS " : "";
		// For example, ifExists false gives DROP TABLE "APP_INFO", which fails when the table is
		// missing; true inserts IF EXISTS before the name.
		String sql = StringHelper.appendTwoStrings(sb, constraint, "\"APP_INFO\"");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL(db, sql);
		}
	}

	public void bindValues(SQLiteStatement stmt, AppInfo entity) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 9937, new Class[]{SQLiteStatement.class, AppInfo.class}, Void.TYPE);
		if (proxy.isSupported) {
			return;
		}
		// Clearing first makes each parameter skipped below for a null field bind as NULL, rather
		// than keeping a value bound for an earlier entity on a reused statement.
		stmt.clearBindings();
 
		String key = entity.getKey();
		if (key != null) {
			// Bind indexes are 1-based, so column 0 (KEY) binds at 1 and RESERVE5 binds at 7. The
			// key must be set before insert: a null key leaves parameter 1 NULL, which the NOT
			// NULL primary key column rejects.
			stmt.bindString(1, key);
		}
 
		String value = entity.getValue();
		if (value != null) {
			stmt.bindString(2, value);
		}
 
		String reserve1 = entity.getReserve1();
		if (reserve1 != null) {
			stmt.bindString(3, reserve1);
		}
 
		String reserve2 = entity.getReserve2();
		if (reserve2 != null) {
			stmt.bindString(4, reserve2);
		}
 
		String reserve3 = entity.getReserve3();
		if (reserve3 != null) {
			stmt.bindString(5, reserve3);
		}
 
		String reserve4 = entity.getReserve4();
		if (reserve4 != null) {
			stmt.bindString(6, reserve4);
		}
 
		String reserve5 = entity.getReserve5();
		if (reserve5 != null) {
			stmt.bindString(7, reserve5);
		}
	}

	public String readStringKey(Cursor cursor, int offset) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 9938, new Class[]{Cursor.class, Integer.TYPE}, String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		// offset is where this entity's columns start in the cursor, so the key is read at offset
		// itself; an SQL NULL becomes a Java null.
		int valueIndex = offset + 0;
		return cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
	}

	public AppInfo readAppInfo(Cursor cursor, int offset) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 9939, new Class[]{Cursor.class, Integer.TYPE}, AppInfo.class);
		if (proxy.isSupported) {
			return (AppInfo) proxy.result;
		}
		// Builds a new entity from seven consecutive columns starting at offset, in constructor
		// order. The three-argument readEntity instead refills an existing instance from the same
		// positions.
		AppInfo entity = new AppInfo(
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reserve1
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reserve2
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reserve3
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reserve4
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // reserve5
		);
		return entity;
	}

	public void readEntity(Cursor cursor, AppInfo entity, int offset) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 9940, new Class[]{Cursor.class, AppInfo.class, Integer.TYPE}, Void.TYPE);
		if (proxy.isSupported) {
			return;
		}
		entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setReserve1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setReserve2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setReserve3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setReserve4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setReserve5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
	}

	public String updateKeyAfterInsert(AppInfo entity, long rowId) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 9941, new Class[]{AppInfo.class, Long.TYPE}, String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		// rowId is not used, because the primary key is the caller's string and not a SQLite
		// rowid; the key already set on the entity is returned unchanged.
		return entity.getKey();
	}
	
	public String getKey(AppInfo entity) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 9942, new Class[]{AppInfo.class}, String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		// A null entity yields a null key instead of an exception.
		if(entity != null) {
			return entity.getKey();
		} else {
			return null;
		}
	}

	@Override
	public boolean isEntityUpdateable() {
		// Reports to AbstractDao that AppInfo rows may be updated in place.
		return true;
	}
 
	@Override
	public void bindValues(SQLiteStatement stmt, Object entity) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 9945, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE);
		if (proxy.isSupported) {
			return;
		}
		// Casts and delegates to the typed overload; an entity of another class throws
		// ClassCastException.
		bindValues(stmt, (AppInfo) entity);
	}
 
	@Override
	public Object readKey(Cursor cursor, int offset) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 9947, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
		if (proxy.isSupported) {
			return proxy.result;
		}
		return readStringKey(cursor, offset);
	}
 
	@Override
	public Object readEntity(Cursor cursor, int offset) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 9948, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
		if (proxy.isSupported) {
			return proxy.result;
		}
		return readAppInfo(cursor, offset);
	}
 
	@Override
	public Object updateKeyAfterInsert(Object entity, long rowId) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 9944, new Class[]{Object.class, Long.TYPE}, Object.class);
		if (proxy.isSupported) {
			return proxy.result;
		}
		// Same cast-and-delegate pattern as the other Object overrides; rowId is passed through
		// and ignored.
		return updateKeyAfterInsert((AppInfo) entity, rowId);
	}
 
	@Override
	public Object getKey(Object entity) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 9943, new Class[]{Object.class}, Object.class);
		if (proxy.isSupported) {
			return proxy.result;
		}
		// A null entity casts without error and yields null through the typed getKey.
		return getKey((AppInfo) entity);
	}
 
	@Override
	public void readEntity(Cursor cursor, Object entity, int offset) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 9946, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE);
		if (proxy.isSupported) {
			return;
		}
		// Fills the given entity in place through its setters rather than creating a new one.
		readEntity(cursor, (AppInfo) entity, offset);
	}
}
