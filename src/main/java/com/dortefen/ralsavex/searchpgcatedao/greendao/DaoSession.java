/*
 * Opens a greenDAO session over the two search category tables, giving it its own DAO instances
 * built from copies of the master's configs.
 */
package com.dortefen.ralsavex.searchpgcatedao.greendao;

import com.ralsavex.searchpgcatedao.SearchPgCateExtraInfo;
import com.ralsavex.searchpgcatedao.SearchPgCateInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig searchPgCateInfoConfig;
    public final DaoConfig searchPgCateExtraInfoConfig;

    public final SearchPgCateInfoDao searchPgCateInfoDao;
    public final SearchPgCateExtraInfoDao searchPgCateExtraInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Copying the config before initIdentityScope gives each session its own identity cache,
        // so sessions do not share loaded entities.
        searchPgCateInfoConfig = new DaoConfig(daoConfigMap.get(SearchPgCateInfoDao.class));
        searchPgCateInfoConfig.initIdentityScope(type);

        searchPgCateExtraInfoConfig = new DaoConfig(daoConfigMap.get(SearchPgCateExtraInfoDao.class));
        searchPgCateExtraInfoConfig.initIdentityScope(type);

        searchPgCateInfoDao = new SearchPgCateInfoDao(searchPgCateInfoConfig, this);
        searchPgCateExtraInfoDao = new SearchPgCateExtraInfoDao(searchPgCateExtraInfoConfig, this);

        // Registering maps each entity class to its DAO, which the base session uses for generic
        // calls such as insert or load by entity type.
        registerDao(SearchPgCateInfo.class, searchPgCateInfoDao);
        registerDao(SearchPgCateExtraInfo.class, searchPgCateExtraInfoDao);
    }
    
}
