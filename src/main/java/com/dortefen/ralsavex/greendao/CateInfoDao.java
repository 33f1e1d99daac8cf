/*
 * Maps CateInfo category records to the CATE_INFO table for greenDAO and can also create and drop
 * that table. Thirteen columns are involved, from CATE_ID at position 0 to CATE_TYPE at 12. The
 * Properties ordinals, the bindValues parameters (ordinal + 1), the cursor offsets in both
 * readEntity methods and the column list in createTable all use this one numbering. cateId is the
 * string primary key, and createTable also backs it with a unique index. The session passed to the
 * constructor is kept and handed to entities through attachEntity.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.text.StringHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dortefen.ralsavex.dao.CateInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * CateInfoDao is DAO for {@link com.dortefen.ralsavex.dao.CateInfo}
 *
 */
@NBSInstrumented
public class CateInfoDao extends AbstractDao {

    /**
     * Holds the session that attachEntity passes to each entity it receives.
     */
    public DaoSession daoSession;

    public CateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static final String TABLENAME = "CATE_INFO";

    /**
     * Properties of entity {@link com.dortefen.ralsavex.dao.CateInfo}.<br/> Can be used for QueryBuilder and
     * for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here are column positions rather than declaration order; for example, CateName
         * is 1 while the key cateId at 0 is declared further down.
         */
        public final static Property CateName = new Property(1, String.class, "cateName", false, "CATE_NAME");
        public final static Property CateUrl = new Property(2, String.class, "cateUrl", false, "CATE_URL");
        public final static Property CateGrandId = new Property(4, String.class, "cateGrandId", false, "CATE_GRAND_ID");
        public final static Property Label = new Property(5, String.class, "label", false, "LABEL");
        public final static Property CateLogo = new Property(6, String.class, "cateLogo", false, "CATE_LOGO");
        public final static Property CateDesc = new Property(7, String.class, "cateDesc", false, "CATE_DESC");
        /**
         * Ordinal 9, so a hierarchy of 2 is written with bindLong(10, 2) and read back from cursor
         * offset + 9.
         */
        public final static Property Hierarchy = new Property(9, Integer.class, "hierarchy", false, "HIERARCHY");
        /**
         * Ordinal 10, so subCount is parameter 11 and cursor offset + 10.
         */
        public final static Property SubCount = new Property(10, Integer.class, "subCount", false, "SUB_COUNT");

        // 分类 ID
        public static final Property cateId = new Property(0, String.class, "cateId", true, "CATE_ID");

        // 父分类 id
        public static final Property cateParentId = new Property(3, String.class, "cateParentId", false, "CATE_PARENT_ID");

        /**
         * Ordinal 8 places cateOrder before HIERARCHY, as parameter 9 and cursor offset + 8.
         */
        public static final Property cateOrder = new Property(8, Integer.class, "cateOrder", false, "CATE_ORDER");

        // 分类是否可用
        public static final Property isUse = new Property(11, Integer.class, "isUse", false, "IS_USE");

        // 分类类型
        public static final Property CateType = new Property(12, Integer.class, "cateType", false, "CATE_TYPE");
    }


    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * 用于插入更新数据的sql
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        CateInfo entity = (CateInfo) o;
        // Bindings persist on a statement until cleared, so this makes every null field skipped
        // below bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        // cateId is bound without a check, so a CateInfo with a null cateId cannot be written;
        // bindString rejects null, and createTable declares this column NOT NULL as well.
        stmt.bindString(1, entity.getCateId());

        String cateName = entity.getCateName();
        if (cateName != null) {
            stmt.bindString(2, cateName);
        }

        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(3, cateUrl);
        }

        String cateParentId = entity.getCateParentId();
        if (cateParentId != null) {
            stmt.bindString(4, cateParentId);
        }

        String cateGrandId = entity.getCateGrandId();
        if (cateGrandId != null) {
            stmt.bindString(5, cateGrandId);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }

        String cateLogo = entity.getCateLogo();
        if (cateLogo != null) {
            stmt.bindString(7, cateLogo);
        }

        String cateDesc = entity.getCateDesc();
        if (cateDesc != null) {
            stmt.bindString(8, cateDesc);
        }

        Integer cateOrder = entity.getCateOrder();
        if (cateOrder != null) {
            // Integer fields are unboxed and bound as long, and readEntity turns them back into
            // Integer with getInt.
            stmt.bindLong(9, cateOrder);
        }

        Integer hierarchy = entity.getHierarchy();
        if (hierarchy != null) {
            stmt.bindLong(10, hierarchy);
        }

        Integer subCount = entity.getSubCount();
        if (subCount != null) {
            stmt.bindLong(11, subCount);
        }

        Integer isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindLong(12, isUse);
        }

        Integer cateType = entity.getCateType();
        if (cateType != null) {
            // Parameter 13 is the last one and matches CATE_TYPE, the thirteenth column in
            // createTable.
            stmt.bindLong(13, cateType);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        CateInfo entity = (CateInfo) o;
        // Same thirteen bindings as the SQLiteStatement overload, written against greenDAO's
        // DatabaseStatement; a change to one must be copied to the other.
        stmt.clearBindings();
        stmt.bindString(1, entity.getCateId());

        String cateName = entity.getCateName();
        if (cateName != null) {
            stmt.bindString(2, cateName);
        }

        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(3, cateUrl);
        }

        String cateParentId = entity.getCateParentId();
        if (cateParentId != null) {
            stmt.bindString(4, cateParentId);
        }

        String cateGrandId = entity.getCateGrandId();
        if (cateGrandId != null) {
            stmt.bindString(5, cateGrandId);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }

        String cateLogo = entity.getCateLogo();
        if (cateLogo != null) {
            stmt.bindString(7, cateLogo);
        }

        String cateDesc = entity.getCateDesc();
        if (cateDesc != null) {
            stmt.bindString(8, cateDesc);
        }

        Integer cateOrder = entity.getCateOrder();
        if (cateOrder != null) {
            stmt.bindLong(9, cateOrder);
        }

        Integer hierarchy = entity.getHierarchy();
        if (hierarchy != null) {
            stmt.bindLong(10, hierarchy);
        }

        Integer subCount = entity.getSubCount();
        if (subCount != null) {
            stmt.bindLong(11, subCount);
        }

        Integer isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindLong(12, isUse);
        }

        Integer cateType = entity.getCateType();
        if (cateType != null) {
            stmt.bindLong(13, cateType);
        }
    }

    @Override
    public Object updateKeyAfterInsert(Object o, long rowId) {
        // The key is the cateId the caller already set, so the rowId from the insert is ignored.
        return keyAfterInsert((CateInfo) o);
    }

    public final String keyAfterInsert(CateInfo entity) {
        return entity.getCateId();
    }

    @Override
    public Object getKey(Object entity) {
        // A null entity yields a null key, so hasKey(null) returns false instead of throwing.
        if (entity != null) {
            return ((CateInfo) entity).getCateId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new CateInfo from thirteen columns starting at offset; for example, with offset 3
     * the key is read from column 3 and cateType from column 15.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // The cursor offsets 0 to 12 follow the createTable column order; adding a column means
        // changing this, readEntity below, both bindValues and createTable together.
        CateInfo entity = new CateInfo(
                cursor.getString(offset + 0), // cateId,分类 ID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cateUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cateParentId,父分类 id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cateGrandId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // label
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cateLogo
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cateDesc
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // cateOrder
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // hierarchy
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // subCount
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // isUse,分类是否可用
        );
        // cateType is set after construction because the constructor call above takes only twelve
        // values; without this line CATE_TYPE would never be read.
        entity.setCateType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        CateInfo entity = (CateInfo) o;
        // Refills an existing entity in the same column order, and reads offset + 0 without a
        // check because it is the NOT NULL key.
        entity.setCateId(cursor.getString(offset + 0));
        entity.setCateName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCateUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCateParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCateGrandId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCateLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCateDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCateOrder(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setHierarchy(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSubCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsUse(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCateType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Reads only the key column, using the same offset convention as readEntity.
        return cursor.getString(offset + 0);
    }

    /**
     * Passes the stored session to the entity; the argument must be a CateInfo or the cast fails.
     */
    @Override
    public void attachEntity(Object entity) {
        ((CateInfo) entity).__setDaoSession(daoSession);
    }

    // 使用分类信息，创建表
    public static void createTable(Database db, boolean ifNotExists) {
        // constraint is either IF NOT EXISTS or empty and is used by both the table and the index
        // statements, so with ifNotExists true a repeated call leaves existing objects alone,
        // while with false SQLite reports an error for the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The quoted column list has to keep the Properties ordinal order, because bindValues and
        // readEntity address columns only by position.
        String createTbSql = StringHelper.concatThree("CREATE TABLE ", constraint, "\"CATE_INFO\" (" +
                "\"CATE_ID\" TEXT PRIMARY KEY NOT NULL ," +            // 0: cateId,分类 ID
                "\"CATE_NAME\" TEXT," +                                // 1: cateName
                "\"CATE_URL\" TEXT," +                                 // 2: cateUrl
                "\"CATE_PARENT_ID\" TEXT," +                           // 3: cateParentId,父分类 id
                "\"CATE_GRAND_ID\" TEXT," +                            // 4: cateGrandId
                "\"LABEL\" TEXT," +                                    // 5: label
                "\"CATE_LOGO\" TEXT," +                                // 6: cateLogo
                "\"CATE_DESC\" TEXT," +                                // 7: cateDesc
                "\"CATE_ORDER\" INTEGER," +                            // 8: cateOrder
                "\"HIERARCHY\" INTEGER," +                             // 9: hierarchy
                "\"SUB_COUNT\" INTEGER," +                             // 10: subCount
                "\"IS_USE\" INTEGER," +                                // 11: isUse,分类是否可用
                "\"CATE_TYPE\" INTEGER);");                            // 12: cateType

        // When db is itself an SQLiteDatabase, the SQL runs through
        // NBSSQLiteInstrumentation.execSQL; otherwise the greenDAO Database executes it. Both
        // paths run the same text.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), createTbSql);
        } else {
            db.execSQL(createTbSql);
        }
        // 创建 CATE_ID 唯一索引
        String createIndexSql = StringHelper.concatThree("CREATE UNIQUE INDEX ", constraint, "IDX_CATE_INFO_CATE_ID ON \"CATE_INFO\"" +
                " (\"CATE_ID\" ASC);");
        // Same dispatch as for the table statement.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), createIndexSql);
        } else {
            db.execSQL(createIndexSql);
        }
    }

    /**
     * With ifExists true, dropping a missing table does nothing instead of failing. SQLite also
     * removes the table's indexes, including IDX_CATE_INFO_CATE_ID, so no separate drop is needed
     * for it.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = StringHelper.appendTwoStrings(StringHelper.newBuilderWith("DROP TABLE "), (ifExists ? "IF EXISTS " : ""), "\"CATE_INFO\"");
        // Same dispatch as in createTable.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    public boolean hasKey(Object entity) {
        // False for a null entity or a null cateId.
        return getKey(entity) != null;
    }
}
