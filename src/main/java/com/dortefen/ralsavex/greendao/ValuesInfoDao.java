/*
 * Maps ValuesInfo objects to the VALUES_INFO table, which has six nullable TEXT columns and no
 * primary key. createTable and dropTable build DDL strings and send them either through an
 * instrumentation helper, when the database is a plain SQLiteDatabase, or through Database.execSQL
 * otherwise. bindValues reads the fields through getters, and readEntity writes them through the
 * constructor or setters, both in the column order v, vId, vName, mutexItems, cateId, vEnName.
 * Every key method returns null, so entities of this type can never be looked up, updated or
 * deleted by key.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.text.StringHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dortefen.ralsavex.dao.ValuesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

/**
 * Keyless DAO: each key-related override returns null, so hasKey is always false.
 */
@NBSInstrumented
public class ValuesInfoDao extends AbstractDao {
  public ValuesInfoDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }
  
  /**
   * Creates the VALUES_INFO table.
   *
   * @param ifNotExists adds "IF NOT EXISTS" to the statement
   */
  public static void createTable(Database db, boolean ifNotExists) {
    // The trailing space keeps the optional clause separate from the quoted table name that
    // follows.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // No column is declared PRIMARY KEY, UNIQUE or NOT NULL, so duplicate rows and all-NULL rows
    // are both accepted.
    String sql = StringHelper.concatThree("CREATE TABLE ", constraint,
        "\"VALUES_INFO\" (" + //
        "\"V\" TEXT," + // 0: v
        "\"V_ID\" TEXT," + // 1: vId
        "\"V_NAME\" TEXT," + // 2: vName
        "\"MUTEX_ITEMS\" TEXT," + // 3: mutexItems
        "\"CATE_ID\" TEXT," + // 4: cateId
        "\"V_EN_NAME\" TEXT);"); // 5: vEnName
    // Plain SQLite databases are routed through the instrumentation
    if (!((Object) db instanceof SQLiteDatabase)) {
      // A Database that is not a plain SQLiteDatabase runs the statement itself.
      db.execSQL(sql);
    } else {
      // The cast goes through Object because the compiler rejects a direct cast from the Database
      // interface to the final SQLiteDatabase class.
      NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }
  }
  
  /**
   * Drops the VALUES_INFO table.
   *
   * @param ifExists adds "IF EXISTS" to the statement
   */
  public static void dropTable(Database db, boolean ifExists) {
    // Without IF EXISTS, SQLite reports an error when VALUES_INFO does not exist, so pass true
    // when the table may be absent.
    String sql = StringHelper.appendTwoStrings(StringHelper.newBuilderWith("DROP TABLE "),
        ifExists ? "IF EXISTS " : "", "\"VALUES_INFO\"");
    // Uses the same dispatch as createTable: a plain SQLiteDatabase goes through the
    // instrumentation helper, and any other Database runs the SQL directly.
    if (!((Object) db instanceof SQLiteDatabase)) {
      db.execSQL(sql);
    } else {
      NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }
  }
  
  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }

  @Override
  public void bindValues(SQLiteStatement stmt, Object object) {
    ValuesInfo entity = (ValuesInfo)object;
    stmt.clearBindings();
  
    String v = entity.getV();
    if (v != null) {
      stmt.bindString(1, v);
    }
  
    String vId = entity.getVId();
    if (vId != null) {
      stmt.bindString(2, vId);
    }
  
    String vName = entity.getVName();
    if (vName != null) {
      stmt.bindString(3, vName);
    }
  
    String mutexItems = entity.getMutexItems();
    if (mutexItems != null) {
      stmt.bindString(4, mutexItems);
    }
  
    String cateId = entity.getCateId();
    if (cateId != null) {
      stmt.bindString(5, cateId);
    }
  
    String vEnName = entity.getVEnName();
    if (vEnName != null) {
      stmt.bindString(6, vEnName);
    }
  }

  @Override
  public void bindValues(DatabaseStatement stmt, Object object) {
    ValuesInfo entity = (ValuesInfo)object;
    stmt.clearBindings();
  
    String v = entity.getV();
    if (v != null) {
      stmt.bindString(1, v);
    }
  
    String vId = entity.getVId();
    if (vId != null) {
      stmt.bindString(2, vId);
    }
  
    String vName = entity.getVName();
    if (vName != null) {
      stmt.bindString(3, vName);
    }
  
    String mutexItems = entity.getMutexItems();
    if (mutexItems != null) {
      stmt.bindString(4, mutexItems);
    }
  
    String cateId = entity.getCateId();
    if (cateId != null) {
      stmt.bindString(5, cateId);
    }
  
    String vEnName = entity.getVEnName();
    if (vEnName != null) {
      stmt.bindString(6, vEnName);
    }
  }

  @Override
  public Object readKey(Cursor cursor, int offset) {
    return emptyReadKey();
  }    

  @Override
  public Object readEntity(Cursor cursor, int offset) {
    ValuesInfo entity = new ValuesInfo( //
        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // v
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vId
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vName
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mutexItems
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cateId
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // vEnName
    );
    return entity;
  }
     
  @Override
  public void readEntity(Cursor cursor, Object object, int offset) {
    ValuesInfo entity = (ValuesInfo)object;
    entity.setV(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    entity.setVId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setVName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setMutexItems(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setCateId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setVEnName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
  }
  
  @Override
  public Object updateKeyAfterInsert(Object object, long rowId) {
    return emptyInsertedKey();
  }
  
  @Override
  public Object getKey(Object object) {
    return emptyKey();
  }

  // This entity has no primary key, so all key lookups yield null
  public Void emptyKey() {
    return null;
  }

  public Void emptyReadKey() {
    return null;
  }

  /**
   * Unlike the other two helpers this one is final, so subclasses cannot change the value that
   * updateKeyAfterInsert returns.
   */
  public final Void emptyInsertedKey() {
    return null;
  }

    /**
     * Matches the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "VALUES_INFO";

    /**
     * The ordinals 0 to 5 match the column positions in createTable even though the fields are
     * declared out of order; none of them is flagged as a primary key.
     */
    public static class Properties {
        public final static Property VId = new Property(1, String.class, "vId", false, "V_ID");
        public final static Property VName = new Property(2, String.class, "vName", false, "V_NAME");
        public final static Property MutexItems = new Property(3, String.class, "mutexItems", false, "MUTEX_ITEMS");
        public final static Property VEnName = new Property(5, String.class, "vEnName", false, "V_EN_NAME");
    public final static Property cateIdProperty = new Property(4, String.class, "cateId", false, "CATE_ID");
    public final static Property valueProperty = new Property(0, String.class, "v", false, "V");
  }

  public Query<ValuesInfo> valuesQuery;

    @Override
    public boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }
}
