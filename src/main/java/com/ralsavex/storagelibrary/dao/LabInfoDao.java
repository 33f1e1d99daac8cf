/*
 * Maps LabInfo objects to the LAB_INFO SQLite table through greenDAO. The table has a text primary
 * key plus text, integer and boolean-valued columns. Static createTable and dropTable manage the
 * schema; instance methods bind an entity to a statement, rebuild it or its key from a cursor, and
 * bridge the untyped AbstractDao callbacks to typed overloads. Properties, the CREATE statement,
 * the bind indexes and the cursor offsets share one column order, so they must change together.
 * Each method first consults PatchProxy with changeQuickRedirect and returns the hook's result
 * whenever it reports isSupported.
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
* DAO for table "LAB_INFO".
*/
@Keep
@NBSInstrumented
public class LabInfoDao extends AbstractDao {
	/**
	 * Static redirect handed to every PatchProxy.proxy call below, shared by all instances.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String TABLENAME = "LAB_INFO";

	/**
	 * Properties of entity LabInfo.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
		public static class Properties {
			/**
			 * Ordinals 0 to 9 give each column's position after the cursor offset, and each bind
			 * index is the ordinal plus one. Integer properties map to INTEGER columns, and
			 * Reserve3, though Boolean, is also stored as INTEGER.
			 */
			public final static Property LabelId = new Property(0, String.class, "labelId", true, "LABEL_ID");
			public final static Property LabelType = new Property(1, Integer.class, "labelType", false, "LABEL_TYPE");
			public final static Property LabelName = new Property(2, String.class, "labelName", false, "LABEL_NAME");
			public final static Property LabelImage = new Property(3, String.class, "labelImage", false, "LABEL_IMAGE");
			public final static Property Width = new Property(4, Integer.class, "width", false, "WIDTH");
			public final static Property Height = new Property(5, Integer.class, "height", false, "HEIGHT");
			public final static Property LabelDesc = new Property(6, String.class, "labelDesc", false, "LABEL_DESC");
			public final static Property Reserve1 = new Property(7, String.class, "reserve1", false, "RESERVE1");
			public final static Property Reserve2 = new Property(8, Integer.class, "reserve2", false, "RESERVE2");
			public final static Property Reserve3 = new Property(9, Boolean.class, "reserve3", false, "RESERVE3");
		};

	

	public LabInfoDao(DaoConfig config) {
		super(config);
	}
	public LabInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// The flag travels as a Byte of 1 or 0; when the hook reports isSupported, the table is
		// not created.
		if (PatchProxy.proxy(new Object[]{db,new Byte(ifNotExists ? (byte)1:(byte) 0)}, null, changeQuickRedirect, true, 10107, new Class[]{SQLiteDatabase.class,Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// True produces CREATE TABLE IF NOT EXISTS, which is harmless on an existing table; false
		// leaves the prefix empty, so SQLite errors if LAB_INFO already exists.
		String constraint = ifNotExists? "IF NOT EXISTS ":"";
		// LABEL_ID is TEXT PRIMARY KEY ASC NOT NULL. The remaining nine columns follow the
		// Properties order, with INTEGER for Integer and Boolean properties and TEXT for String
		// ones.
		String sql = StringHelper.concat("CREATE TABLE ", constraint, "\"LAB_INFO\" ("
				+ "\"LABEL_ID\" TEXT PRIMARY KEY ASC NOT NULL ,"
				+ "\"LABEL_TYPE\" INTEGER,"
				+ "\"LABEL_NAME\" TEXT,"
				+ "\"LABEL_IMAGE\" TEXT,"
				+ "\"WIDTH\" INTEGER,"
				+ "\"HEIGHT\" INTEGER,"
				+ "\"LABEL_DESC\" TEXT,"
				+ "\"RESERVE1\" TEXT,"
				+ "\"RESERVE2\" INTEGER,"
				+ "\"RESERVE3\" INTEGER);");
		// Because db is typed SQLiteDatabase, any non-null db goes through the instrumentation
		// wrapper's execSQL in the else branch.
		if (!( db instanceof SQLiteDatabase )) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL( db ,sql);
		}
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		if (PatchProxy.proxy(new Object[]{db,new Byte(ifExists ? (byte)1:(byte) 0)}, null, changeQuickRedirect, true, 10108, new Class[]{SQLiteDatabase.class,Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// ifExists true yields DROP TABLE IF EXISTS "LAB_INFO", which is silent on a missing
		// table; false yields a plain DROP TABLE, which fails on a missing table.
		String sql = StringHelper.appendTwoStrings(StringHelper.newBuilderWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"LAB_INFO\"");
		if (!( db instanceof SQLiteDatabase )) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL( db ,sql);
		}
	}

			/**
			 * Writes one LabInfo into a prepared statement. String fields use bindString and
			 * numeric or boolean fields use bindLong, at index ordinal plus one.
			 */
			public void bindValues( SQLiteStatement stmt , LabInfo entity){
				if (PatchProxy.proxy(new Object[]{stmt,entity}, this, changeQuickRedirect, false, 10109, new Class[]{SQLiteStatement.class,LabInfo.class}, Void.TYPE).isSupported) {
					return;
				}
				// Resets all ten parameters to NULL, so each null field skipped below is stored as
				// NULL and no value carries over from an earlier entity.
				stmt.clearBindings();
 
	    		String labelId = entity.getLabelId();
		    		if (labelId != null) {
		    							// A null labelId leaves parameter 1 NULL, which the NOT
		    							// NULL primary key rejects when the statement runs.
		    							stmt.bindString(1, labelId);
		    						}
		 
	    		Integer labelType = entity.getLabelType();
		    		if (labelType != null) {
		    							// The Integer unboxes and widens to long, so a labelType
		    							// of 5 is stored as integer 5.
		    							stmt.bindLong(2, labelType);
		    						}
		 
	    		String labelName = entity.getLabelName();
		    		if (labelName != null) {
		    							stmt.bindString(3, labelName);
		    						}
		 
	    		String labelImage = entity.getLabelImage();
		    		if (labelImage != null) {
		    							stmt.bindString(4, labelImage);
		    						}
		 
	    		Integer width = entity.getWidth();
		    		if (width != null) {
		    							stmt.bindLong(5, width);
		    						}
		 
	    		Integer height = entity.getHeight();
		    		if (height != null) {
		    							stmt.bindLong(6, height);
		    						}
		 
	    		String labelDesc = entity.getLabelDesc();
		    		if (labelDesc != null) {
		    							stmt.bindString(7, labelDesc);
		    						}
		 
	    		String reserve1 = entity.getReserve1();
		    		if (reserve1 != null) {
		    							stmt.bindString(8, reserve1);
		    						}
		 
	    		Integer reserve2 = entity.getReserve2();
		    		if (reserve2 != null) {
		    							stmt.bindLong(9, reserve2);
		    						}
		 
	    		Boolean reserve3 = entity.getReserve3();
		    		if (reserve3 != null) {
		    							// The Boolean is stored as 1L for true and 0L for false. A
		    							// null stays NULL from clearBindings.
		    							stmt.bindLong(10, reserve3 ? 1L: 0L);
		    						}
		 			}
	
	
			/**
			 * Returns the labelId string key, or null for a null entity, without touching the
			 * database.
			 */
			public String getKey(LabInfo entity){
			PatchProxyResult result= PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10114, new Class[]{LabInfo.class}, String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			if (entity != null) {
					return entity.getLabelId();
				} else {
					return null;
				}
			}


	/**
	 * Untyped bridge from AbstractDao. Anything but a LabInfo fails the cast with
	 * ClassCastException.
	 */
	@Override
				public void bindValues( SQLiteStatement stmt , Object entity){
				if (PatchProxy.proxy(new Object[]{stmt,entity}, this, changeQuickRedirect, false, 10117, new Class[]{SQLiteStatement.class,Object.class}, Void.TYPE).isSupported) {
					return;
				}
				bindValues( stmt , (LabInfo) entity);
					}

	
		/**
		 * A null entity passes the cast and yields a null key from the typed overload.
		 */
		@Override
		public Object getKey(Object entity){
				PatchProxyResult result= PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10115, new Class[]{Object.class}, Object.class);
				if (result.isSupported) {
					return result.result;
				}
				return getKey( (LabInfo) entity);
				}


			/**
			 * Reads ten consecutive columns from offset through offset + 9 into a new LabInfo.
			 */
			public LabInfo readTypedEntity(Cursor cursor, int offset) {
			PatchProxyResult result= PatchProxy.proxy(new Object[]{cursor,new Integer(offset)}, this, changeQuickRedirect, false, 10111, new Class[]{Cursor.class,Integer.TYPE}, LabInfo.class);
			if (result.isSupported) {
				return (LabInfo) result.result;
			}
			// Each ternary yields null for SQL NULL and otherwise the boxed value. For reserve3
			// any nonzero stored value reads as true, e.g. 1 or 2 give true and 0 gives false.
			LabInfo entity = new LabInfo( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // labelId
			cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // labelType
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // labelName
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // labelImage
			cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // width
			cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // height
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // labelDesc
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reserve1
			cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // reserve2
			cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // reserve3
	        );
	        return entity;
	    }
	    

						/**
						 * Refreshes an existing LabInfo in place from the same column layout,
						 * including its key. A NULL column sets the matching field to null.
						 */
						public void readEntity(Cursor cursor,LabInfo entity, int offset) {
			if (PatchProxy.proxy(new Object[]{cursor,entity,new Integer(offset)}, this, changeQuickRedirect, false, 10112, new Class[]{Cursor.class,LabInfo.class,Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			entity.setLabelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
			 		entity.setLabelType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
			 		entity.setLabelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
			 		entity.setLabelImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
			 		entity.setWidth(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
			 		entity.setHeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
			 		entity.setLabelDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
			 		entity.setReserve1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
			 		entity.setReserve2(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
			 		// Mirrors bindValues: the 1 or 0 written for reserve3 comes back as true or
			 		// false.
			 		entity.setReserve3(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
		}
		

			/**
			 * Reads only the labelId column at offset, or null when it is SQL NULL.
			 */
			public String readTypedKey(Cursor cursor, int offset) {
				PatchProxyResult result= PatchProxy.proxy(new Object[]{cursor,new Integer(offset)}, this, changeQuickRedirect, false, 10110, new Class[]{Cursor.class,Integer.TYPE}, String.class);
				if (result.isSupported) {
					return (String) result.result;
				}
				return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0); // labelId
			}
	
	/**
	 * Untyped read bridged to readTypedEntity; each call returns a new LabInfo.
	 */
	@Override
								public Object readEntity(Cursor cursor, int offset) {
						PatchProxyResult result= PatchProxy.proxy(new Object[]{cursor,new Integer(offset)}, this, changeQuickRedirect, false, 10120, new Class[]{Cursor.class,Integer.TYPE}, Object.class);
						if (result.isSupported) {
							return result.result;
						}
						return readTypedEntity( cursor, offset);
					}

	/**
	 * Untyped key read bridged to readTypedKey.
	 */
	@Override
			public Object readKey(Cursor cursor, int offset){
			PatchProxyResult result= PatchProxy.proxy(new Object[]{cursor,new Integer(offset)}, this, changeQuickRedirect, false, 10119, new Class[]{Cursor.class,Integer.TYPE}, Object.class);
			if (result.isSupported) {
				return result.result;
			}
			return readTypedKey( cursor, offset);
		}

		
				/**
				 * Casts the target to LabInfo before filling it; another type throws
				 * ClassCastException.
				 */
				@Override
													public void readEntity(Cursor cursor, Object entity, int offset){
							if (PatchProxy.proxy(new Object[]{cursor,entity,new Integer(offset)}, this, changeQuickRedirect, false, 10118, new Class[]{Cursor.class,Object.class,Integer.TYPE}, Void.TYPE).isSupported) {
								return;
							}
							readEntity( cursor,(LabInfo) entity, offset);
				}

		
		/**
		 * rowId plays no part, because the key is the entity's own LABEL_ID string; the labelId
		 * the entity already holds is returned unchanged.
		 */
		public String updateKeyAfterInsert(LabInfo entity, long rowId) {
			PatchProxyResult result= PatchProxy.proxy(new Object[]{entity,new Long(rowId)}, this, changeQuickRedirect, false, 10113, new Class[]{LabInfo.class,Long.TYPE}, String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			return entity.getLabelId();
		}
		
			/**
			 * Bridges the untyped callback; the entity must be a LabInfo.
			 */
			@Override
			public Object updateKeyAfterInsert( Object entity, long rowId) {
			PatchProxyResult result= PatchProxy.proxy(new Object[]{entity,new Long(rowId)}, this, changeQuickRedirect, false, 10116, new Class[]{Object.class,Long.TYPE}, Object.class);
			if (result.isSupported) {
				return result.result;
			}
			return updateKeyAfterInsert( ( LabInfo )entity ,rowId);
		}
										/** @inheritdoc */
		@Override
		 public boolean isEntityUpdateable(){
			// Tells the base class that LabInfo entities may be updated.
			return true;
		}
 

}
