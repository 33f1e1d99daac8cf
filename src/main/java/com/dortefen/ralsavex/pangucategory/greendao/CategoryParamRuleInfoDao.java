/*
 * Maps CategoryParamRuleInfo objects to and from rows of the CATEGORY_PARAM_RULE_INFO table for
 * greenDAO, keyed by a Long id in _id. bindValues writes five parameters, and readKey and the
 * readEntity methods read the same five columns back from a cursor, starting at a given offset.
 * After an insert, updateKeyAfterInsert copies the generated row id onto the entity.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.pangucategory.CategoryParamRuleInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class CategoryParamRuleInfoDao extends AbstractDao<CategoryParamRuleInfo, Long> {

    public static final String TABLENAME = "CATEGORY_PARAM_RULE_INFO";

    /**
     * Properties of entity CategoryParamRuleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is its column position, with declarations in mixed order. It
         * must match the readEntity offset and be one below the bind index. RuleType, for example,
         * is 2, read at offset + 2 and bound as parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RuleType = new Property(2, Integer.class, "ruleType", false, "RULE_TYPE");
        public final static Property Relation = new Property(3, String.class, "relation", false, "RELATION");
        public final static Property ParamRules = new Property(4, String.class, "paramRules", false, "PARAM_RULES");
        public final static Property ParamTemplateId = new Property(1, String.class, "paramTemplateId", false, "PARAM_TEMPLATE_ID");

        // Leftover of the int-typed rule type property; has no effect
        static {
            Class<Integer> intType = int.class;
        }
    }

    public CategoryParamRuleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, CategoryParamRuleInfo entity) {
        // Clearing resets every parameter to NULL. A reused statement would otherwise keep the
        // prior entity's value for any field skipped below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and updateKeyAfterInsert later stores the row id
        // returned by the insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String paramTemplateId = entity.getParamTemplateId();
        if (paramTemplateId != null) {
            stmt.bindString(2, paramTemplateId);
        }
        // ruleType is bound unconditionally as parameter 3, between paramTemplateId and relation.
        stmt.bindLong(3, entity.getRuleType());
 
        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(4, relation);
        }
 
        // paramRules is stored as a plain string; nothing in this DAO parses it.
        String paramRules = entity.getParamRules();
        if (paramRules != null) {
            stmt.bindString(5, paramRules);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CategoryParamRuleInfo entity) {
        // Same bindings as the DatabaseStatement overload, for a plain SQLiteStatement. Both must
        // keep the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String paramTemplateId = entity.getParamTemplateId();
        if (paramTemplateId != null) {
            stmt.bindString(2, paramTemplateId);
        }
        stmt.bindLong(3, entity.getRuleType());
 
        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(4, relation);
        }
 
        String paramRules = entity.getParamRules();
        if (paramRules != null) {
            stmt.bindString(5, paramRules);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the Long key from the first column at offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryParamRuleInfo readEntity(Cursor cursor, int offset) {
        // Creates a new entity from five columns starting at offset. ruleType is read with getInt,
        // and the others map NULL to null.
        CategoryParamRuleInfo entity = new CategoryParamRuleInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paramTemplateId
            cursor.getInt(offset + 2), // ruleType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // relation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // paramRules
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryParamRuleInfo entity, int offset) {
        // Refills all five fields of an existing entity from the row, without creating a new
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParamTemplateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRuleType(cursor.getInt(offset + 2));
        entity.setRelation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParamRules(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(CategoryParamRuleInfo entity, long rowId) {
        // Sets the entity's id to the inserted row id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryParamRuleInfo entity) {
        // Null entity gives a null key; otherwise the entity's id, which may itself still be null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    @Override
    public boolean hasKey(CategoryParamRuleInfo entity) {
        return getKey(entity) != null;
    }
}
