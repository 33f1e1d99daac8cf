/*
 * Maps ParamsRule objects to the PARAMS_RULE table, keyed by the string CATE_ID. createTable
 * issues the CREATE TABLE statement, and bindValues and readEntity move the four columns between
 * an entity and a statement or cursor in one shared order. The rule type is a primitive int in a
 * column declared NOT NULL, so it is always bound and read without a null check. The rule text and
 * relation may be NULL.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.text.StringHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dortefen.ralsavex.dao.ParamsRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class ParamsRuleDao extends AbstractDao<ParamsRule, String> {

    public ParamsRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static final String TABLENAME = "PARAMS_RULE";

    public static class Properties {
        /**
         * The ordinal is the cursor offset and the ordinal plus one is the bind index; these must
         * match the column order in createTable.
         */
        public final static Property CateId = new Property(0, String.class, "cateId", true, "CATE_ID");
        public final static Property ParamRules = new Property(1, String.class, "paramRules", false, "PARAM_RULES");
        public final static Property RuleType = new Property(2, Integer.class, "ruleType", false, "RULE_TYPE");
        public final static Property Relation = new Property(3, String.class, "relation", false, "RELATION");
        static {
            Class<Integer> ruleTypeClass = int.class;
        }
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS "PARAMS_RULE" ..., so a
        // second call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = StringHelper.concat("CREATE TABLE ", constraint,
                "\"PARAMS_RULE\" (\"CATE_ID\" TEXT PRIMARY KEY NOT NULL ,\"PARAM_RULES\" TEXT,\"RULE_TYPE\" INTEGER NOT NULL ,\"RELATION\" TEXT);");
        // When the Database object is itself an SQLiteDatabase, the statement goes through the
        // instrumentation helper; any other Database runs it directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, ParamsRule entity) {
        // Clearing leaves an unset PARAM_RULES or RELATION as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getCateId());
 
        String paramRules = entity.getParamRules();
        if (paramRules != null) {
            stmt.bindString(2, paramRules);
        }
        // Bound even when it is 0, since the schema forbids NULL in RULE_TYPE.
        stmt.bindLong(3, entity.getRuleType());
 
        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(4, relation);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ParamsRule entity) {
        // Same binding as the DatabaseStatement version above, for a raw SQLiteStatement; keep
        // both in step.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getCateId());
 
        String paramRules = entity.getParamRules();
        if (paramRules != null) {
            stmt.bindString(2, paramRules);
        }
        stmt.bindLong(3, entity.getRuleType());
 
        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(4, relation);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    @Override
    public ParamsRule readEntity(Cursor cursor, int offset) {
        // ruleType comes straight from getInt because its column cannot hold NULL; the other
        // nullable columns are tested with isNull first.
        ParamsRule entity = new ParamsRule( //
            cursor.getString(offset + 0), // cateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paramRules
            cursor.getInt(offset + 2), // ruleType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // relation
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ParamsRule entity, int offset) {
        entity.setCateId(cursor.getString(offset + 0));
        entity.setParamRules(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRuleType(cursor.getInt(offset + 2));
        entity.setRelation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public final String updateKeyAfterInsert(ParamsRule entity, long rowId) {
        // The key is the entity's CATE_ID string, so the insert's row id is ignored.
        return entity.getCateId();
    }
      
    @Override
    public String getKey(ParamsRule entity) {
        // A null entity yields a null key, and hasKey then reports false.
        if(entity != null) {
            return entity.getCateId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ParamsRule entity) {
        return getKey(entity) != null;
    }
}
