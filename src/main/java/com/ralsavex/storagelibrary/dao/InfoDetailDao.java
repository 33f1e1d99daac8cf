/*
 * Maps InfoDetail objects to rows of the INFO_DETAIL SQLite table for the greenDAO base class. The
 * table has one text primary key and six nullable text columns. createTable and dropTable are
 * static schema helpers, while the instance methods write an entity into a prepared statement and
 * rebuild entities or keys from a cursor at a given column offset. Properties, the CREATE
 * statement, the bind indexes and the cursor offsets share one column order, so all four must
 * change together. Every method first asks PatchProxy whether a hook handles the call, and if so
 * returns the hook's result instead of running its own body.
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
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
* DAO for table "INFO_DETAIL".
*/
@Keep
@NBSInstrumented
public class InfoDetailDao extends AbstractDao {
	/**
	 * Passed as the redirect to every PatchProxy.proxy call in this class; it is static, so one
	 * value serves all instances.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String TABLENAME = "INFO_DETAIL";

	/**
	 * Properties of entity InfoDetail.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
		public static class Properties {
			/**
			 * Ordinal 0 is the only property flagged as primary key. Each ordinal is the column's
			 * position after the cursor offset and is one less than its bind index, e.g.
			 * FirstImage is ordinal 1, read at offset + 1 and bound at index 2.
			 */
			public final static Property InfoId = new Property(0, String.class, "infoId", true, "INFO_ID");
			public final static Property FirstImage = new Property(1, String.class, "firstImage", false, "FIRST_IMAGE");
			public final static Property Reserve1 = new Property(2, String.class, "reserve1", false, "RESERVE1");
			public final static Property Reserve2 = new Property(3, String.class, "reserve2", false, "RESERVE2");
			public final static Property Reserve3 = new Property(4, String.class, "reserve3", false, "RESERVE3");
			public final static Property Reserve4 = new Property(5, String.class, "reserve4", false, "RESERVE4");
			public final static Property Reserve5 = new Property(6, String.class, "reserve5", false, "RESERVE5");
		};

	

	public InfoDetailDao(DaoConfig config) {
		super(config);
	}
	public InfoDetailDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// The boolean is packed as a Byte of 1 or 0 for the argument array; when the hook reports
		// isSupported, no SQL is run at all.
		if (PatchProxy.proxy(new Object[]{db,new Byte(ifNotExists ? (byte)1:(byte) 0)}, null, changeQuickRedirect, true, 10093, new Class[]{SQLiteDatabase.class,Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "INFO_DETAIL"
		// (...), which does nothing when the table exists; with false the prefix is empty and
		// SQLite raises an error for an existing table.
		String constraint = ifNotExists? "IF NOT EXISTS ":"";
		// INFO_ID comes first as TEXT PRIMARY KEY NOT NULL, then FIRST_IMAGE and RESERVE1 to
		// RESERVE5 as nullable TEXT, matching the Properties ordinals.
		String sql = StringHelper.concat("CREATE TABLE ", constraint, "\"INFO_DETAIL\" ("
				+ "\"INFO_ID\" TEXT PRIMARY KEY NOT NULL ,"
				+ "\"FIRST_IMAGE\" TEXT,"
				+ "\"RESERVE1\" TEXT,"
				+ "\"RESERVE2\" TEXT,"
				+ "\"RESERVE3\" TEXT,"
				+ "\"RESERVE4\" TEXT,"
				+ "\"RESERVE5\" TEXT);");
		// db is declared SQLiteDatabase, so any non-null argument takes the else branch and runs
		// through the instrumentation wrapper's execSQL.
		if (!( db instanceof SQLiteDatabase )) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL( db ,sql);
		}
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		if (PatchProxy.proxy(new Object[]{db,new Byte(ifExists ? (byte)1:(byte) 0)}, null, changeQuickRedirect, true, 10094, new Class[]{SQLiteDatabase.class,Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// ifExists true gives DROP TABLE IF EXISTS "INFO_DETAIL", which is silent when the table
		// is absent; false gives the bare form, which fails on a missing table.
		String sql = StringHelper.appendTwoStrings(StringHelper.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"INFO_DETAIL\"");
		if (!( db instanceof SQLiteDatabase )) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL( db ,sql);
		}
	}

			/**
			 * Fills a prepared insert or update statement from one entity, using 1-based bind
			 * indexes equal to the Properties ordinal plus one.
			 */
			public void bindValues( SQLiteStatement stmt , InfoDetail entity){
				if (PatchProxy.proxy(new Object[]{stmt,entity}, this, changeQuickRedirect, false, 10095, new Class[]{SQLiteStatement.class,InfoDetail.class}, Void.TYPE).isSupported) {
					return;
				}
				// Clearing first resets every parameter to NULL, so a field skipped below because
				// it is null is written as SQL NULL instead of keeping the value bound for a
				// previous entity.
				stmt.clearBindings();
 
	    		String infoId = entity.getInfoId();
		    		// A null infoId leaves parameter 1 as NULL, and the NOT NULL primary key
		    		// constraint then rejects the row when the statement executes.
		    		if (infoId != null) {
		    							stmt.bindString(1, infoId);
		    						}
		 
	    		String firstImage = entity.getFirstImage();
		    		if (firstImage != null) {
		    							stmt.bindString(2, firstImage);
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
	
	
			/**
			 * Returns the string primary key, or null when the entity itself is null; no database
			 * access is involved.
			 */
			public String getKey(InfoDetail entity){
			PatchProxyResult result= PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10100, new Class[]{InfoDetail.class}, String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			if (entity != null) {
					return entity.getInfoId();
				} else {
					return null;
				}
			}


	/**
	 * Untyped callback used by AbstractDao. The cast throws ClassCastException for anything but an
	 * InfoDetail, and the typed overload repeats its own PatchProxy check.
	 */
	@Override
				public void bindValues( SQLiteStatement stmt , Object entity){
				if (PatchProxy.proxy(new Object[]{stmt,entity}, this, changeQuickRedirect, false, 10103, new Class[]{SQLiteStatement.class,Object.class}, Void.TYPE).isSupported) {
					return;
				}
				bindValues( stmt , (InfoDetail) entity);
					}

	
		/**
		 * A null entity passes the cast and comes back as a null key from the typed getKey.
		 */
		@Override
		public Object getKey(Object entity){
				PatchProxyResult result= PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10101, new Class[]{Object.class}, Object.class);
				if (result.isSupported) {
					return result.result;
				}
				return getKey( (InfoDetail) entity);
				}


			/**
			 * Builds a new entity from seven consecutive columns starting at offset, so offset 2
			 * reads columns 2 to 8. Each SQL NULL becomes a null field rather than an empty
			 * string.
			 */
			public InfoDetail readTypedEntity(Cursor cursor, int offset) {
			PatchProxyResult result= PatchProxy.proxy(new Object[]{cursor,new Integer(offset)}, this, changeQuickRedirect, false, 10097, new Class[]{Cursor.class,Integer.TYPE}, InfoDetail.class);
			if (result.isSupported) {
				return (InfoDetail) result.result;
			}
			InfoDetail entity = new InfoDetail( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // infoId
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstImage
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reserve1
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reserve2
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reserve3
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reserve4
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // reserve5
	        );
	        return entity;
	    }
	    

						/**
						 * Overwrites all seven fields of an existing entity in place, including
						 * its key, using the same layout as readTypedEntity. A NULL column clears
						 * the matching field.
						 */
						public void readEntity(Cursor cursor,InfoDetail entity, int offset) {
			if (PatchProxy.proxy(new Object[]{cursor,entity,new Integer(offset)}, this, changeQuickRedirect, false, 10098, new Class[]{Cursor.class,InfoDetail.class,Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			entity.setInfoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
			 		entity.setFirstImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
			 		entity.setReserve1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
			 		entity.setReserve2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
			 		entity.setReserve3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
			 		entity.setReserve4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
			 		entity.setReserve5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		}
		

			/**
			 * Reads only the key column at offset, giving null when it holds SQL NULL.
			 */
			public String readTypedKey(Cursor cursor, int offset) {
				PatchProxyResult result= PatchProxy.proxy(new Object[]{cursor,new Integer(offset)}, this, changeQuickRedirect, false, 10096, new Class[]{Cursor.class,Integer.TYPE}, String.class);
				if (result.isSupported) {
					return (String) result.result;
				}
				return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0); // infoId
			}
	
	/**
	 * Bridges the untyped base-class read to readTypedEntity and returns a fresh InfoDetail.
	 */
	@Override
								public Object readEntity(Cursor cursor, int offset) {
						PatchProxyResult result= PatchProxy.proxy(new Object[]{cursor,new Integer(offset)}, this, changeQuickRedirect, false, 10106, new Class[]{Cursor.class,Integer.TYPE}, Object.class);
						if (result.isSupported) {
							return result.result;
						}
						return readTypedEntity( cursor, offset);
					}

	/**
	 * Bridges the untyped key read to readTypedKey.
	 */
	@Override
			public Object readKey(Cursor cursor, int offset){
			PatchProxyResult result= PatchProxy.proxy(new Object[]{cursor,new Integer(offset)}, this, changeQuickRedirect, false, 10105, new Class[]{Cursor.class,Integer.TYPE}, Object.class);
			if (result.isSupported) {
				return result.result;
			}
			return readTypedKey( cursor, offset);
		}

		
				/**
				 * The cast fails with ClassCastException unless the target object is an
				 * InfoDetail.
				 */
				@Override
													public void readEntity(Cursor cursor, Object entity, int offset){
							if (PatchProxy.proxy(new Object[]{cursor,entity,new Integer(offset)}, this, changeQuickRedirect, false, 10104, new Class[]{Cursor.class,Object.class,Integer.TYPE}, Void.TYPE).isSupported) {
								return;
							}
							readEntity( cursor,(InfoDetail) entity, offset);
				}

		
		/**
		 * rowId is ignored because the key is the entity's own INFO_ID string rather than the
		 * SQLite row id. The result is whatever infoId the entity already holds.
		 */
		public String updateKeyAfterInsert(InfoDetail entity, long rowId) {
			PatchProxyResult result= PatchProxy.proxy(new Object[]{entity,new Long(rowId)}, this, changeQuickRedirect, false, 10099, new Class[]{InfoDetail.class,Long.TYPE}, String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			return entity.getInfoId();
		}
		
			/**
			 * Bridges the untyped callback; the cast requires an InfoDetail.
			 */
			@Override
			public Object updateKeyAfterInsert( Object entity, long rowId) {
			PatchProxyResult result= PatchProxy.proxy(new Object[]{entity,new Long(rowId)}, this, changeQuickRedirect, false, 10102, new Class[]{Object.class,Long.TYPE}, Object.class);
			if (result.isSupported) {
				return result.result;
			}
			return updateKeyAfterInsert( ( InfoDetail )entity ,rowId);
		}
										/** @inheritdoc */
		@Override
		 public boolean isEntityUpdateable(){
			// Tells the base class that InfoDetail entities may be updated.
			return true;
		}
 

}
