/*
 * Builds one greenDAO session over a shared Database that holds a DAO for each of nine entity
 * types. The constructor takes each DAO's config from the supplied map and gives it an identity
 * scope of the requested type. It then builds each DAO on its config with this session as owner.
 * Last, it registers each DAO under its entity class so the base session's generic entity
 * operations can find it. The per-entity fields are public and final, so callers may use them
 * directly, and two getters return the category and brand DAOs.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryBrandInfo;
import com.dortefen.ralsavex.pangucategory.CategoryInfo;
import com.dortefen.ralsavex.pangucategory.CategoryModelInfo;
import com.dortefen.ralsavex.pangucategory.CategoryParamRuleInfo;
import com.dortefen.ralsavex.pangucategory.CategoryParamValueInfo;
import com.dortefen.ralsavex.pangucategory.CategoryParamsInfo;
import com.dortefen.ralsavex.pangucategory.CategorySeriesInfo;
import com.dortefen.ralsavex.pangucategory.CategoryTemplateInfo;
import com.dortefen.ralsavex.pangucategory.ExtraInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, built from the map entry keyed by that DAO's class and carrying this
     * session's identity scope setting.
     */
    public final DaoConfig paramValueConfig;
    public final DaoConfig categoryConfig;
    public final DaoConfig modelConfig;
    public final DaoConfig brandConfig;
    public final DaoConfig extraInfoConfig;
    public final DaoConfig seriesConfig;
    public final DaoConfig paramRuleConfig;
    public final DaoConfig templateConfig;
    public final DaoConfig paramsConfig;

    /**
     * One DAO per entity type, each bound to the config of the same name above and to this
     * session.
     */
    public final CategoryParamValueInfoDao paramValueDao;
    public final CategoryInfoDao categoryDao;
    public final CategoryModelInfoDao modelDao;
    public final CategoryBrandInfoDao brandDao;
    public final ExtraInfoDao extraInfoDao;
    public final CategorySeriesInfoDao seriesDao;
    public final CategoryParamRuleInfoDao paramRuleDao;
    public final CategoryTemplateInfoDao templateDao;
    public final CategoryParamsInfoDao paramsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The database handed to the base session is the one every DAO created below runs its
        // statements against.
        super(db);

        // Each lookup is keyed by DAO class, so the map must contain an entry for all nine DAO
        // classes used here.
        paramValueConfig = new DaoConfig(daoConfigMap.get(CategoryParamValueInfoDao.class));
        // The same identity scope type is applied to all nine configs, so every DAO in this
        // session either caches loaded entities by key or does not, according to the caller's
        // choice.
        paramValueConfig.initIdentityScope(type);

        categoryConfig = new DaoConfig(daoConfigMap.get(CategoryInfoDao.class));
        categoryConfig.initIdentityScope(type);

        modelConfig = new DaoConfig(daoConfigMap.get(CategoryModelInfoDao.class));
        modelConfig.initIdentityScope(type);

        brandConfig = new DaoConfig(daoConfigMap.get(CategoryBrandInfoDao.class));
        brandConfig.initIdentityScope(type);

        extraInfoConfig = new DaoConfig(daoConfigMap.get(ExtraInfoDao.class));
        extraInfoConfig.initIdentityScope(type);

        seriesConfig = new DaoConfig(daoConfigMap.get(CategorySeriesInfoDao.class));
        seriesConfig.initIdentityScope(type);

        paramRuleConfig = new DaoConfig(daoConfigMap.get(CategoryParamRuleInfoDao.class));
        paramRuleConfig.initIdentityScope(type);

        templateConfig = new DaoConfig(daoConfigMap.get(CategoryTemplateInfoDao.class));
        templateConfig.initIdentityScope(type);

        paramsConfig = new DaoConfig(daoConfigMap.get(CategoryParamsInfoDao.class));
        paramsConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope set, and each is tied to
        // this session.
        paramValueDao = new CategoryParamValueInfoDao(paramValueConfig, this);
        categoryDao = new CategoryInfoDao(categoryConfig, this);
        modelDao = new CategoryModelInfoDao(modelConfig, this);
        brandDao = new CategoryBrandInfoDao(brandConfig, this);
        extraInfoDao = new ExtraInfoDao(extraInfoConfig, this);
        seriesDao = new CategorySeriesInfoDao(seriesConfig, this);
        paramRuleDao = new CategoryParamRuleInfoDao(paramRuleConfig, this);
        templateDao = new CategoryTemplateInfoDao(templateConfig, this);
        paramsDao = new CategoryParamsInfoDao(paramsConfig, this);

        // Registration maps each entity class to its DAO; the base session's generic calls on an
        // entity object, such as insert or delete, look the DAO up by the object's class through
        // this mapping.
        registerDao(CategoryParamValueInfo.class, paramValueDao);
        registerDao(CategoryInfo.class, categoryDao);
        registerDao(CategoryModelInfo.class, modelDao);
        registerDao(CategoryBrandInfo.class, brandDao);
        registerDao(ExtraInfo.class, extraInfoDao);
        registerDao(CategorySeriesInfo.class, seriesDao);
        registerDao(CategoryParamRuleInfo.class, paramRuleDao);
        registerDao(CategoryTemplateInfo.class, templateDao);
        registerDao(CategoryParamsInfo.class, paramsDao);
    }

    /**
     * Returns the same instance as the public categoryDao field.
     */
    public CategoryInfoDao getCategoryInfoDao() {
        return categoryDao;
    }

    /**
     * Returns the same instance as the public brandDao field.
     */
    public CategoryBrandInfoDao getCategoryBrandInfoDao() {
        return brandDao;
    }
}
