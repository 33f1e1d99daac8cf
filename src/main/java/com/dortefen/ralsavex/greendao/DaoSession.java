/*
 * Builds one greenDAO session over an open database: for each of the fifteen entity tables it
 * copies the shared DaoConfig, gives the copy an identity scope of the requested type, creates the
 * matching DAO bound to this session, and registers that DAO under its entity class. All the work
 * happens in the constructor, in three passes that must stay in this order, because each DAO needs
 * its finished config and registration needs the DAO. Every field is final, so the set of DAOs is
 * fixed for the life of the session.
 */
package com.dortefen.ralsavex.greendao;

import com.dortefen.ralsavex.dao.BrandInfo;
import com.dortefen.ralsavex.dao.CateBrand;
import com.dortefen.ralsavex.dao.CateExt;
import com.dortefen.ralsavex.dao.CateInfo;
import com.dortefen.ralsavex.dao.CateProperty;
import com.dortefen.ralsavex.dao.CateService;
import com.dortefen.ralsavex.dao.CityInfo;
import com.dortefen.ralsavex.dao.LabInfo;
import com.dortefen.ralsavex.dao.MassProperties;
import com.dortefen.ralsavex.dao.ParamsInfo;
import com.dortefen.ralsavex.dao.ParamsRule;
import com.dortefen.ralsavex.dao.SearchBrandInfo;
import com.dortefen.ralsavex.dao.SearchCateBrand;
import com.dortefen.ralsavex.dao.ServiceInfo;
import com.dortefen.ralsavex.dao.ValuesInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs. Each copy holds this session's identity scope, so two
     * sessions over the same database do not share cached entities.
     */
    public final DaoConfig cateInfoConfig;
    public final DaoConfig paramsRuleConfig;
    public final DaoConfig cateBrandConfig;
    public final DaoConfig brandInfoConfig;
    public final DaoConfig valuesInfoConfig;
    public final DaoConfig searchBrandInfoConfig;
    public final DaoConfig searchCateBrandConfig;
    public final DaoConfig cateServiceConfig;
    public final DaoConfig paramsInfoConfig;
    public final DaoConfig cateExtConfig;
    public final DaoConfig cityInfoConfig;
    public final DaoConfig serviceInfoConfig;
    public final DaoConfig massPropertiesConfig;
    public final DaoConfig catePropertyConfig;
    public final DaoConfig labInfoConfig;

    /**
     * One DAO per entity table. Each is public for direct use and is also reachable through the
     * registration at the end of the constructor.
     */
    public final CateInfoDao cateInfoDao;
    public final ParamsRuleDao paramsRuleDao;
    public final CateBrandDao cateBrandDao;
    public final BrandInfoDao brandInfoDao;
    public final ValuesInfoDao valuesInfoDao;
    public final SearchBrandInfoDao searchBrandInfoDao;
    public final SearchCateBrandDao searchCateBrandDao;
    public final CateServiceDao cateServiceDao;
    public final ParamsInfoDao paramsInfoDao;
    public final CateExtDao cateExtDao;
    public final CityInfoDao cityInfoDao;
    public final ServiceInfoDao serviceInfoDao;
    public final MassPropertiesDao massPropertiesDao;
    public final CatePropertyDao catePropertyDao;
    public final LabInfoDao labInfoDao;

    /**
     * The map must hold an entry for each of the fifteen DAO classes. A missing entry makes get
     * return null, and the clone call then throws a NullPointerException before any DAO exists.
     * The type decides caching: Session keeps one object per key, while None caches nothing.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which runs the transactions and queries for all
        // DAOs on it.
        super(db);

        // Cloning leaves the config in the shared map untouched, so a later session starts from
        // the template rather than inheriting this session's cache.
        cateInfoConfig = daoConfigMap.get(CateInfoDao.class).clone();
        cateInfoConfig.initIdentityScope(type);

        paramsRuleConfig = daoConfigMap.get(ParamsRuleDao.class).clone();
        paramsRuleConfig.initIdentityScope(type);

        cateBrandConfig = daoConfigMap.get(CateBrandDao.class).clone();
        cateBrandConfig.initIdentityScope(type);

        brandInfoConfig = daoConfigMap.get(BrandInfoDao.class).clone();
        brandInfoConfig.initIdentityScope(type);

        valuesInfoConfig = daoConfigMap.get(ValuesInfoDao.class).clone();
        valuesInfoConfig.initIdentityScope(type);

        searchBrandInfoConfig = daoConfigMap.get(SearchBrandInfoDao.class).clone();
        searchBrandInfoConfig.initIdentityScope(type);

        searchCateBrandConfig = daoConfigMap.get(SearchCateBrandDao.class).clone();
        searchCateBrandConfig.initIdentityScope(type);

        cateServiceConfig = daoConfigMap.get(CateServiceDao.class).clone();
        cateServiceConfig.initIdentityScope(type);

        paramsInfoConfig = daoConfigMap.get(ParamsInfoDao.class).clone();
        paramsInfoConfig.initIdentityScope(type);

        cateExtConfig = daoConfigMap.get(CateExtDao.class).clone();
        cateExtConfig.initIdentityScope(type);

        cityInfoConfig = daoConfigMap.get(CityInfoDao.class).clone();
        cityInfoConfig.initIdentityScope(type);

        serviceInfoConfig = daoConfigMap.get(ServiceInfoDao.class).clone();
        serviceInfoConfig.initIdentityScope(type);

        massPropertiesConfig = daoConfigMap.get(MassPropertiesDao.class).clone();
        massPropertiesConfig.initIdentityScope(type);

        catePropertyConfig = daoConfigMap.get(CatePropertyDao.class).clone();
        catePropertyConfig.initIdentityScope(type);

        labInfoConfig = daoConfigMap.get(LabInfoDao.class).clone();
        labInfoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, since each DAO reads
        // entities through the scope of the config it receives.
        cateInfoDao = new CateInfoDao(cateInfoConfig, this);
        paramsRuleDao = new ParamsRuleDao(paramsRuleConfig, this);
        cateBrandDao = new CateBrandDao(cateBrandConfig, this);
        brandInfoDao = new BrandInfoDao(brandInfoConfig, this);
        valuesInfoDao = new ValuesInfoDao(valuesInfoConfig, this);
        searchBrandInfoDao = new SearchBrandInfoDao(searchBrandInfoConfig, this);
        searchCateBrandDao = new SearchCateBrandDao(searchCateBrandConfig, this);
        cateServiceDao = new CateServiceDao(cateServiceConfig, this);
        paramsInfoDao = new ParamsInfoDao(paramsInfoConfig, this);
        cateExtDao = new CateExtDao(cateExtConfig, this);
        cityInfoDao = new CityInfoDao(cityInfoConfig, this);
        serviceInfoDao = new ServiceInfoDao(serviceInfoConfig, this);
        massPropertiesDao = new MassPropertiesDao(massPropertiesConfig, this);
        catePropertyDao = new CatePropertyDao(catePropertyConfig, this);
        labInfoDao = new LabInfoDao(labInfoConfig, this);

        // Registration maps an entity class to its DAO. Generic session calls, such as insert or
        // load on a LabInfo object, can then find labInfoDao without the caller naming it.
        registerDao(CateInfo.class, cateInfoDao);
        registerDao(ParamsRule.class, paramsRuleDao);
        registerDao(CateBrand.class, cateBrandDao);
        registerDao(BrandInfo.class, brandInfoDao);
        registerDao(ValuesInfo.class, valuesInfoDao);
        registerDao(SearchBrandInfo.class, searchBrandInfoDao);
        registerDao(SearchCateBrand.class, searchCateBrandDao);
        registerDao(CateService.class, cateServiceDao);
        registerDao(ParamsInfo.class, paramsInfoDao);
        registerDao(CateExt.class, cateExtDao);
        registerDao(CityInfo.class, cityInfoDao);
        registerDao(ServiceInfo.class, serviceInfoDao);
        registerDao(MassProperties.class, massPropertiesDao);
        registerDao(CateProperty.class, catePropertyDao);
        registerDao(LabInfo.class, labInfoDao);
    }

}
