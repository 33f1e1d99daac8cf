/*
 * Builds one session over a single SQLiteDatabase that owns fifteen DAOs, one per entity type,
 * each with its own DaoConfig copied from a shared template map. The constructor works in a fixed
 * order. First it copies each template config and gives the copy an identity scope of the
 * requested type. Then it builds each DAO from its config and this session, and registers each DAO
 * under its entity class so the base session's generic entity methods can find it. clear() empties
 * every identity scope, and the getters hand out the DAOs built here.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Kept by the annotation so code shrinking leaves the class and its getters in place; per-instance
 * state is only the final configs and DAOs set in the constructor.
 */
@Keep
public class DaoSession extends AbstractDaoSession {

    /**
     * Static handle passed to PatchProxy.proxy in clear(); when that call reports isSupported,
     * clear() returns at once without touching any identity scope.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-session copies of the template configs; initIdentityScope is called on each copy, so the
     * scope that caches entities for a DAO is set up on this session's config rather than on the
     * map's template.
     */
    private final DaoConfig appInfoDaoConfig;
    private final DaoConfig appUpdateInfoDaoConfig;
    private final DaoConfig publishInfoDaoConfig;
    private final DaoConfig wXInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig marqueeInfoDaoConfig;
    private final DaoConfig faceGroupInfoDaoConfig;
    private final DaoConfig faceItemInfoDaoConfig;
    private final DaoConfig infoDetailDaoConfig;
    private final DaoConfig labInfoDaoConfig;

    private final DaoConfig coterieInfoDaoConfig;
    private final DaoConfig coterieUserInfoDaoConfig;
    private final DaoConfig myFootPrintsInfoDaoConfig;
    private final DaoConfig reqEventInfoDaoConfig;

    private final DaoConfig littleNoteHistoryDaoConfig;

    /**
     * One DAO per entity table, each bound to its config above and to this session; the getters
     * and registerDao use these same instances.
     */
    private final AppInfoDao appInfoDao;
    private final AppUpdateInfoDao appUpdateInfoDao;
    private final PublishInfoDao publishInfoDao;
    private final WXInfoDao wXInfoDao;
    private final UserInfoDao userInfoDao;
    private final MarqueeInfoDao marqueeInfoDao;
    private final FaceGroupInfoDao faceGroupInfoDao;
    private final FaceItemInfoDao faceItemInfoDao;
    private final InfoDetailDao infoDetailDao;
    private final LabInfoDao labInfoDao;

    private final CoterieInfoDao coterieInfoDao;
    private final CoterieUserInfoDao coterieUserInfoDao;
    private final MyFootPrintsInfoDao myFootPrintsInfoDao;
    private final ReqEventInfoDao reqEventInfoDao;

    private final LittleNoteHistoryDao littleNoteHistoryDao;

    /**
     * type picks the identity-scope kind for all fifteen configs, and daoConfigMap should hold a
     * template config for every DAO class looked up below, keyed by that DAO's class.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The template is copied before initIdentityScope, so the scope is created on the copy and
        // the map can build further sessions.
        appInfoDaoConfig = new DaoConfig(daoConfigMap.get(AppInfoDao.class));
        appInfoDaoConfig.initIdentityScope(type);

        appUpdateInfoDaoConfig = new DaoConfig(daoConfigMap.get(AppUpdateInfoDao.class));
        appUpdateInfoDaoConfig.initIdentityScope(type);

        publishInfoDaoConfig = new DaoConfig(daoConfigMap.get(PublishInfoDao.class));
        publishInfoDaoConfig.initIdentityScope(type);

        wXInfoDaoConfig = new DaoConfig(daoConfigMap.get(WXInfoDao.class));
        wXInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = new DaoConfig(daoConfigMap.get(UserInfoDao.class));
        userInfoDaoConfig.initIdentityScope(type);

        marqueeInfoDaoConfig = new DaoConfig(daoConfigMap.get(MarqueeInfoDao.class));
        marqueeInfoDaoConfig.initIdentityScope(type);

        faceGroupInfoDaoConfig = new DaoConfig(daoConfigMap.get(FaceGroupInfoDao.class));
        faceGroupInfoDaoConfig.initIdentityScope(type);

        faceItemInfoDaoConfig = new DaoConfig(daoConfigMap.get(FaceItemInfoDao.class));
        faceItemInfoDaoConfig.initIdentityScope(type);

        infoDetailDaoConfig = new DaoConfig(daoConfigMap.get(InfoDetailDao.class));
        infoDetailDaoConfig.initIdentityScope(type);

        labInfoDaoConfig = new DaoConfig(daoConfigMap.get(LabInfoDao.class));
        labInfoDaoConfig.initIdentityScope(type);

        coterieInfoDaoConfig = new DaoConfig(daoConfigMap.get(CoterieInfoDao.class));
        coterieInfoDaoConfig.initIdentityScope(type);

        coterieUserInfoDaoConfig = new DaoConfig(daoConfigMap.get(CoterieUserInfoDao.class));
        coterieUserInfoDaoConfig.initIdentityScope(type);

        myFootPrintsInfoDaoConfig = new DaoConfig(daoConfigMap.get(MyFootPrintsInfoDao.class));
        myFootPrintsInfoDaoConfig.initIdentityScope(type);

        reqEventInfoDaoConfig = new DaoConfig(daoConfigMap.get(ReqEventInfoDao.class));
        reqEventInfoDaoConfig.initIdentityScope(type);

        littleNoteHistoryDaoConfig = new DaoConfig(daoConfigMap.get(LittleNoteHistoryDao.class));
        littleNoteHistoryDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config exists, since each DAO takes its config at
        // construction; passing this lets a DAO reach the session that owns it.
        appInfoDao = new AppInfoDao(appInfoDaoConfig, this);
        appUpdateInfoDao = new AppUpdateInfoDao(appUpdateInfoDaoConfig, this);
        publishInfoDao = new PublishInfoDao(publishInfoDaoConfig, this);
        wXInfoDao = new WXInfoDao(wXInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        marqueeInfoDao = new MarqueeInfoDao(marqueeInfoDaoConfig, this);
        faceGroupInfoDao = new FaceGroupInfoDao(faceGroupInfoDaoConfig, this);
        faceItemInfoDao = new FaceItemInfoDao(faceItemInfoDaoConfig, this);
        infoDetailDao = new InfoDetailDao(infoDetailDaoConfig, this);

        labInfoDao = new LabInfoDao(labInfoDaoConfig, this);
        coterieInfoDao = new CoterieInfoDao(coterieInfoDaoConfig, this);
        coterieUserInfoDao = new CoterieUserInfoDao(coterieUserInfoDaoConfig, this);
        myFootPrintsInfoDao = new MyFootPrintsInfoDao(myFootPrintsInfoDaoConfig, this);
        reqEventInfoDao = new ReqEventInfoDao(reqEventInfoDaoConfig, this);

        littleNoteHistoryDao = new LittleNoteHistoryDao(littleNoteHistoryDaoConfig, this);

        // Maps each entity class to its DAO in the base session, so generic calls that take an
        // entity or entity class, such as insert or load, can pick the right DAO; the fifteen
        // entity classes pair one to one with the fifteen DAOs.
        registerDao(AppInfo.class, appInfoDao);
        registerDao(AppUpdateInfo.class, appUpdateInfoDao);
        registerDao(PublishInfo.class, publishInfoDao);
        registerDao(WXInfo.class, wXInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(MarqueeInfo.class, marqueeInfoDao);
        registerDao(FaceGroupInfo.class, faceGroupInfoDao);
        registerDao(FaceItemInfo.class, faceItemInfoDao);
        registerDao(InfoDetail.class, infoDetailDao);
        registerDao(LabInfo.class, labInfoDao);

        registerDao(CoterieInfo.class, coterieInfoDao);
        registerDao(CoterieUserInfo.class, coterieUserInfoDao);
        registerDao(MyFootPrintsInfo.class, myFootPrintsInfoDao);
        registerDao(ReqEventInfo.class, reqEventInfoDao);
        registerDao(LittleNoteHistory.class, littleNoteHistoryDao);
    }

    /**
     * Drops every cached entity from all fifteen identity scopes without touching database rows,
     * so later loads build fresh objects. getIdentityScope() is dereferenced with no null check,
     * so this relies on the constructor's scope type having created a scope for each config.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each scope is independent, so the order of these clears does not matter.
        appInfoDaoConfig.getIdentityScope().clear();
        appUpdateInfoDaoConfig.getIdentityScope().clear();
        publishInfoDaoConfig.getIdentityScope().clear();
        wXInfoDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        faceGroupInfoDaoConfig.getIdentityScope().clear();
        faceItemInfoDaoConfig.getIdentityScope().clear();
        marqueeInfoDaoConfig.getIdentityScope().clear();
        infoDetailDaoConfig.getIdentityScope().clear();
        labInfoDaoConfig.getIdentityScope().clear();

        coterieInfoDaoConfig.getIdentityScope().clear();
        coterieUserInfoDaoConfig.getIdentityScope().clear();
        myFootPrintsInfoDaoConfig.getIdentityScope().clear();
        reqEventInfoDaoConfig.getIdentityScope().clear();

        littleNoteHistoryDaoConfig.getIdentityScope().clear();
    }

    public AppInfoDao getAppInfoDao() {
        return appInfoDao;
    }

    /**
     * Only the AppInfo config is exposed; its identity scope holds the AppInfo entities cached by
     * this session.
     */
    public DaoConfig getAppInfoDaoConfig() {
        return appInfoDaoConfig;
    }

    public AppUpdateInfoDao getAppUpdateInfoDao() {
        return appUpdateInfoDao;
    }

    public CoterieInfoDao getCoterieInfoDao() {
        return coterieInfoDao;
    }

    public CoterieUserInfoDao getCoterieUserInfoDao() {
        return coterieUserInfoDao;
    }

    public FaceGroupInfoDao getFaceGroupInfoDao() {
        return faceGroupInfoDao;
    }

    public FaceItemInfoDao getFaceItemInfoDao() {
        return faceItemInfoDao;
    }

    public InfoDetailDao getInfoDetailDao() {
        return infoDetailDao;
    }

    public LabInfoDao getLabInfoDao() {
        return labInfoDao;
    }

    public LittleNoteHistoryDao getLittleNoteHistoryDao() {
        return littleNoteHistoryDao;
    }

    public MarqueeInfoDao getMarqueeInfoDao() {
        return marqueeInfoDao;
    }

    public MyFootPrintsInfoDao getMyFootPrintsInfoDao() {
        return myFootPrintsInfoDao;
    }

    public PublishInfoDao getPublishInfoDao() {
        return publishInfoDao;
    }

    public ReqEventInfoDao getReqEventInfoDao() {
        return reqEventInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    /**
     * Like the other getters, returns the instance built in the constructor, so repeated calls
     * give the same DAO for the life of this session.
     */
    public WXInfoDao getWXInfoDao() {
        return wXInfoDao;
    }

}
