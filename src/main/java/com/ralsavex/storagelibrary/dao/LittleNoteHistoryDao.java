/*
 * Maps LittleNoteHistory objects to rows of a six-column SQLite table through the greenDAO
 * AbstractDao base class. The base class calls the overrides here to bind values on write, to
 * build or refill entities from cursors on read, and to read or assign the long primary key.
 * Column order is the contract they share: the Properties ordinals, the CREATE TABLE column order,
 * the one-based indexes in bindValues and the cursor offsets in the readers must all line up.
 * Before its own body, each overridden method except isEntityUpdateable asks PatchProxy whether a
 * redirect handles the call, and if so it returns that outcome instead.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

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
 * DAO for table "LITTLE_NOTE_HISTORY".
*/
@NBSInstrumented
public class LittleNoteHistoryDao extends AbstractDao<LittleNoteHistory, Long> {

    /**
     * Table name as used by createTable and dropTable, written here without the double quotes that
     * wrap it in the SQL.
     */
    public static final String TABLENAME = "LITTLE_NOTE_HISTORY";
    /**
     * Redirect hook passed to each PatchProxy.proxy call in this class; the result of that call
     * decides whether isSupported is reported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity LittleNoteHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, with the primary-key flag set, maps id to the "_id" column. Each ordinal here
         * equals the column's position in the CREATE TABLE statement and its cursor offset from
         * the entity start, and is one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property InfoId = new Property(2, String.class, "infoId", false, "INFO_ID");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property Ext = new Property(5, String.class, "ext", false, "EXT");
    }


    public LittleNoteHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public LittleNoteHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean reaches the proxy boxed as a Byte of 1 or 0, with Boolean.TYPE in the
        // signature array; if the redirect reports the call as supported, no table is created.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10121, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "LITTLE_NOTE_HISTORY" (...), so running it on an existing table does nothing; with
        // false, SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a
        // fresh rowid that SQLite does not reuse. TIMESTAMP is INTEGER to match the Long field,
        // and the other four columns are TEXT.
        String sql = StringHelper.concatThree("CREATE TABLE ", constraint, "\"LITTLE_NOTE_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"INFO_ID\" TEXT," + // 2: infoId
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"DATE\" TEXT," + // 4: date
                "\"EXT\" TEXT" + // 5: ext
                ");");
        // When db is a SQLiteDatabase, the statement runs through the NBS instrumentation's
        // execSQL; the other branch calls execSQL on db directly.
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10122, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = StringHelper.newBuilderWith("DROP TABLE ");
        // With ifExists true the statement becomes DROP TABLE IF EXISTS "LITTLE_NOTE_HISTORY";
        // with false, dropping a table that does not exist makes SQLite raise an error.
        String constraint = ifExists? "IF EXISTS ": "";
        String sql = StringHelper.appendTwoStrings(builder, constraint, "\"LITTLE_NOTE_HISTORY\"");
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LittleNoteHistory entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 10123, new Class[]{SQLiteStatement.class, LittleNoteHistory.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first matters because the statement is reused: null fields below are skipped
        // rather than bound, and after clearBindings an unbound parameter is NULL, not the value
        // left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets AUTOINCREMENT choose the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        // Bind indexes are one-based, so uid at ordinal 1 binds at index 2, and so on up to ext at
        // index 6.
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(3, infoId);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(6, ext);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10124, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The key is the first entity column, so it sits at offset itself. A NULL comes back as
        // null instead of the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LittleNoteHistory readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 10125, new Class[]{Cursor.class, Integer.TYPE}, LittleNoteHistory.class);
        if (result.isSupported) {
            return (LittleNoteHistory) result.result;
        }
        // Every column is checked for NULL first, because getLong on a NULL gives 0 and would turn
        // a missing id or timestamp into a real value. With offset 2, uid is read from cursor
        // column 3 and ext from column 7.
        LittleNoteHistory entity = new LittleNoteHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // infoId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // ext
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LittleNoteHistory entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 10126, new Class[]{Cursor.class, LittleNoteHistory.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Refills an existing instance in place, using the same column mapping as the constructing
        // reader. Every field is overwritten, so a NULL column leaves that field null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LittleNoteHistory entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 10127, new Class[]{LittleNoteHistory.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Copies the rowid that SQLite assigned on insert back into the entity, so that later
        // getKey calls and updates see the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LittleNoteHistory entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 10128, new Class[]{LittleNoteHistory.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // A null entity yields null instead of throwing, and an entity whose id is still null also
        // yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Has no PatchProxy check, so it returns true on every call.
        return true;
    }

}
