/*
 * Maps LabInfo objects to rows of the LAB_INFO table, whose seven columns are keyed by the text
 * column LABEL_SHOW_ID. The static createTable builds the table and a unique index on the key. The
 * bindValues pair writes an entity into the 1-based parameters of an insert or update statement,
 * and the readEntity pair turns a cursor row back into an entity. Both directions share one column
 * order, fixed by the ordinals in Properties, so adding or moving a column means changing the
 * table SQL, both binders and both readers together.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dortefen.ralsavex.dao.LabInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LAB_INFO".
*/
@NBSInstrumented
public class LabInfoDao extends AbstractDao<LabInfo, String> {

    public static final String TABLENAME = "LAB_INFO";

    /**
     * Properties of entity LabInfo.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 equal the column positions in the CREATE statement and the cursor
         * offsets read below. The true flag marks only this property as the primary key.
         */
        public final static Property LabelShowId = new Property(0, String.class, "labelShowId", true, "LABEL_SHOW_ID");
        public final static Property LabelUrl = new Property(1, String.class, "labelUrl", false, "LABEL_URL");
        public final static Property Width = new Property(2, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, Integer.class, "height", false, "HEIGHT");
        public final static Property IsDelete = new Property(4, Integer.class, "isDelete", false, "IS_DELETE");
        public final static Property LabelName = new Property(5, String.class, "labelName", false, "LABEL_NAME");
        public final static Property LabelDesc = new Property(6, String.class, "labelDesc", false, "LABEL_DESC");
    }

    public LabInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix turns both the table statement and the index statement
        // into no-ops on an existing schema. The upgrade path relies on this when it calls
        // createTable on a database that may already have the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String createSql = "CREATE TABLE " + constraint + "\"LAB_INFO\" (" + //
                "\"LABEL_SHOW_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: labelShowId
                "\"LABEL_URL\" TEXT," + // 1: labelUrl
                "\"WIDTH\" INTEGER," + // 2: width
                "\"HEIGHT\" INTEGER," + // 3: height
                "\"IS_DELETE\" INTEGER," + // 4: isDelete
                "\"LABEL_NAME\" TEXT," + // 5: labelName
                "\"LABEL_DESC\" TEXT);"; // 6: labelDesc
        // Raw SQLiteDatabase instances go through the instrumentation
        boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        // The test result is computed once and reused for the index statement below. The cast
        // through Object is what lets the instanceof test compile against the Database interface.
        if (!isSQLiteDatabase) {
            db.execSQL(createSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createSql);
        }
        // Add Indexes
        String indexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_LAB_INFO_LABEL_SHOW_ID ON \"LAB_INFO\"" +
                " (\"LABEL_SHOW_ID\" ASC);";
        if (!isSQLiteDatabase) {
            db.execSQL(indexSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
        }
    }

    /**
     * Parameters follow the column order, so index 1 is the key and index 7 is labelDesc.
     * clearBindings runs first so that a null field is written as NULL instead of keeping the
     * previous entity's value on a reused statement.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, LabInfo entity) {
        stmt.clearBindings();
 
        // Bound without a null check because the column is NOT NULL, so callers must set
        // labelShowId before inserting.
        stmt.bindString(1, entity.getLabelShowId());
 
        String labelUrl = entity.getLabelUrl();
        if (labelUrl != null) {
            stmt.bindString(2, labelUrl);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            // The Integer unboxes to an int and widens to a long, since SQLite statements bind
            // integers only as 64-bit values.
            stmt.bindLong(3, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(4, height);
        }
 
        Integer isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(5, isDelete);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(6, labelName);
        }
 
        String labelDesc = entity.getLabelDesc();
        if (labelDesc != null) {
            stmt.bindString(7, labelDesc);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for Android's own statement type; the two
     * must change together.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, LabInfo entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getLabelShowId());
 
        String labelUrl = entity.getLabelUrl();
        if (labelUrl != null) {
            stmt.bindString(2, labelUrl);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(3, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(4, height);
        }
 
        Integer isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(5, isDelete);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(6, labelName);
        }
 
        String labelDesc = entity.getLabelDesc();
        if (labelDesc != null) {
            stmt.bindString(7, labelDesc);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /**
     * Offset is where this entity's columns start in the row, which lets one cursor carry several
     * entities; with offset 3, the key is column 3 and labelDesc is column 9. Nullable columns are
     * checked with isNull first, since getInt would turn NULL into 0.
     */
    @Override
    public LabInfo readEntity(Cursor cursor, int offset) {
        LabInfo entity = new LabInfo( //
            cursor.getString(offset + 0), // labelShowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // labelUrl
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // width
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // height
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isDelete
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // labelName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // labelDesc
        );
        return entity;
    }
     
    /**
     * Refills an existing object in place with the same column mapping, replacing every field
     * including the key.
     */
    @Override
    public void readEntity(Cursor cursor, LabInfo entity, int offset) {
        entity.setLabelShowId(cursor.getString(offset + 0));
        entity.setLabelUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWidth(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHeight(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsDelete(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLabelName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLabelDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * The key is text supplied by the caller, not the SQLite row id, so rowId is ignored and the
     * entity's own key is returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(LabInfo entity, long rowId) {
        return entity.getLabelShowId();
    }
    
    @Override
    public String getKey(LabInfo entity) {
        // Returns null for a null entity instead of throwing, which hasKey below depends on.
        if(entity != null) {
            return entity.getLabelShowId();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // True tells the base class that entities of this type can be updated and refilled in
        // place.
        return true;
    }

    @Override
    public boolean hasKey(LabInfo entity) {
        // True only when labelShowId is non-null; an empty string still counts as a key.
        return getKey(entity) != null;
    }
}
