/*
 * Reads and writes category rows (CateInfo) through a greenDAO DaoSession: single rows by cateId,
 * child lists by cateParentId sorted by cateOrder, and a map of sibling lists built by walking
 * parent links up to the root id "0". A queryMode bit mask picks which CateType values a lookup
 * accepts, and appendBuilder turns it into WHERE conditions. The one-argument entry points default
 * to QUERY_MODE_COMMON, and the publish entry points pass both bits. The two callback variants run
 * the same lookups on an RxJava io thread and deliver the result, or null on error, on the Android
 * main thread. Most methods first call PatchProxy.proxy and return its result instead of running
 * their body when isSupported is true.
 */
package com.ralsavex.storagelibrary.dao;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.dao.CateInfo;
import com.dortefen.ralsavex.greendao.AbsCateDaoUtil;
import com.dortefen.ralsavex.greendao.CateInfoDao;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.storagelibrary.tmp.utils.SparseArrayMap;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.OperatorMap;
import rx.internal.util.ScalarSynchronousObservable;
import rx.schedulers.Schedulers;

/**
 * 类目数据库操作
 */
public class CateDaoUtil extends AbsCateDaoUtil<CateInfo> {

    /**
     * Passed into each of the class's own PatchProxy.proxy calls; the anonymous callback classes
     * below declare their own static field of the same name, which shadows this one inside their
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instance field, so each CateDaoUtil logs with the prefix "CateDaoUtil: "; queryCate logs
     * with "Cate: " instead.
     */
    private final String TAG = CateDaoUtil.class.getSimpleName();

    /**
     * Bit flags with the values 2 and 4, meant to be ORed together; combining both gives the mask
     * the publish entry points pass.
     */
    private static final int QUERY_MODE_COMMON = 1 << 1;
    private static final int QUERY_MODE_PUBLISH = 1 << 2;

    /**
     * Starts out holding null, so the first getInstance call always builds an instance.
     */
    private static WeakReference<CateDaoUtil> mWeakReference = new WeakReference<>(null);

    /**
     * 获取数据库操作单例
     *
     * @return 类目数据库操作
     */
    public static CateDaoUtil getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9973, new Class[]{}, CateDaoUtil.class);
        if (proxyResult.isSupported) {
            return (CateDaoUtil) proxyResult.result;
        }
        // The weak reference does not keep the instance alive; once callers drop it, the GC may
        // clear it and the next call builds a new one over a fresh getMassDaoSession result.
        // Callers should not rely on getting the same object on every call.
        CateDaoUtil cateDaoUtil = mWeakReference.get();
        if (null == cateDaoUtil) {
            cateDaoUtil = new CateDaoUtil(DaoSessionUtil.getMassDaoSession());
            mWeakReference = new WeakReference<>(cateDaoUtil);
        }
        return cateDaoUtil;
    }

    private CateDaoUtil(DaoSession daoSession) {
        super(daoSession);
    }

    public void insert(CateInfo cateInfo) {
        if (PatchProxy.proxy(new Object[]{cateInfo}, this, changeQuickRedirect, false, 9976, new Class[]{CateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == cateInfo) {
            return;
        }
        // No try/catch here, so a failure thrown by the DAO reaches the caller and the log line
        // below is skipped.
        CateInfoDao cateInfoDao = daoSession.cateInfoDao;
        // The instance is inserted through the DAO. A null instance is ignored.
        cateInfoDao.insert(cateInfo);
        // Logged only after a successful insert, using CateInfo.toString.
        ZLog.log(TAG + ": " + "insert = " + cateInfo.toString());
    }

    /**
     * 向数据库插入一组类目
     *
     * @param cateInfos 类目集合
     */
    @Override
    public void insert(List<CateInfo> cateInfos) {
        if (PatchProxy.proxy(new Object[]{cateInfos}, this, changeQuickRedirect, false, 9974, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list is ignored. Otherwise all entries are written in one batch call
        // through the DAO's insertInTx.
        if (cateInfos == null || cateInfos.size() <= 0)
            return;

        CateInfoDao cateInfoDao = daoSession.cateInfoDao;
        // greenDAO's insertInTx wraps the batch in one transaction, so a failure part way through
        // rolls back the whole batch and the exception reaches the caller.
        cateInfoDao.insertInTx(cateInfos);
    }

    public boolean hasSubset(CateInfo cateInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateInfo}, this, changeQuickRedirect, false, 9977, new Class[]{CateInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (cateInfo == null)
            return false;
        // Reads the stored subCount of the object passed in and runs no query, so the answer
        // reflects that row as it was loaded, not the current table.
        return cateInfo.getSubCount() > 0;
    }

    public boolean hasSubset(String cateId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, 9978, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ZLog.log(TAG + ": " + "hasSubset = " + cateId);

        boolean isSon = false;
        try {
            QueryBuilder<CateInfo> builder = daoSession.cateInfoDao.queryBuilder();
            // Counts rows whose cateParentId equals cateId with no CateType filter, so children of
            // every type count. For example, a single type-3 child still gives true here.
            builder.where(CateInfoDao.Properties.cateParentId.eq(cateId));
            long count = builder.count();
            isSon = count > 0;
        } catch (Exception e) {
            // Any query failure is reported and the method answers false, the same as "no
            // children".
            UtilGetter.appUtil().postCatchException("CATE_DAO", e);
        }

        return isSon;
    }

    public long getCateCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9975, new Class[]{}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // -1 is returned only when count() throws, which keeps a failure apart from an empty table
        // (0).
        long count = -1;
        try {
            count = daoSession.cateInfoDao.count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Nullable
    public CateInfo queryCate(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 9987, new Class[]{String.class}, CateInfo.class);
        if (proxyResult.isSupported) {
            return (CateInfo) proxyResult.result;
        }
        // The default mode matches only rows with CateType 0.
        return queryCate(id, QUERY_MODE_COMMON);
    }

    @Nullable
    public CateInfo queryCate(String id, int queryMode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, queryMode}, this, changeQuickRedirect, false, 9988, new Class[]{String.class, Integer.TYPE}, CateInfo.class);
        if (proxyResult.isSupported) {
            return (CateInfo) proxyResult.result;
        }
        ZLog.log("Cate: " + "query = " + id);

        // Empty or null ids end the lookup before any query is built.
        if (TextUtils.isEmpty(id)) return null;

        CateInfoDao cateInfoDao = daoSession.cateInfoDao;
        if (cateInfoDao == null) return null;

        CateInfo cateInfo = null;
        try {
            QueryBuilder<CateInfo> builder = cateInfoDao.queryBuilder();
            // Produces cateId == id AND the CateType filter of queryMode; for mode 6 that is
            // cateId == id AND (CateType = 0 OR CateType = 3).
            appendBuilder(CateInfoDao.Properties.cateId, id, queryMode, builder);

            // builder.unique is expected to return a single match or null.
            cateInfo = builder.unique();
        } catch (Exception e) {
            // If greenDAO's unique finds more than one row it throws; that lands here, is
            // reported, and the method returns null as for "not found".
            UtilGetter.appUtil().postCatchException("CATE_DAO", e);
        }

        return cateInfo;
    }

    @Nullable
    @Override
    public List<CateInfo> query(String cateCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateCode}, this, changeQuickRedirect, false, 9981, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<CateInfo>) proxyResult.result;
        }
        // The argument is matched against cateParentId, so this returns the children of that id,
        // limited to CateType 0.
        return query(cateCode, QUERY_MODE_COMMON);
    }

    @Nullable
    public final List<CateInfo> query(String cateId, int queryMode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateId, queryMode}, this, changeQuickRedirect, false, 9979, new Class[]{String.class, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List<CateInfo>) proxyResult.result;
        }
        ZLog.log(TAG + ": " + "cate id = " + cateId);

        // A null or empty id returns null rather than an empty list; a valid id with no children
        // gives the empty list from builder.list.
        if (TextUtils.isEmpty(cateId)) return null;

        List<CateInfo> cateInfosList = null;
        try {
            QueryBuilder<CateInfo> builder = daoSession.cateInfoDao.queryBuilder();
            // Filters on the parent column, so the result is the child rows of cateId, then sorts
            // them by cateOrder ascending.
            appendBuilder(CateInfoDao.Properties.cateParentId, cateId, queryMode, builder);
            builder.orderAsc(CateInfoDao.Properties.cateOrder);
            cateInfosList = builder.list();
        } catch (Exception e) {
            // On failure the error is reported and null is returned, the same value as for an
            // empty id.
            UtilGetter.appUtil().postCatchException("CATE_DAO", e);
        }

        return cateInfosList;
    }

    /**
     * 发布
     *
     * @param cateId 类目id
     * @return 子类目集合
     */
    @Nullable
    public List<CateInfo> 发布专用(String cateId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, 9982, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<CateInfo>) proxyResult.result;
        }
        // Children of cateId whose CateType is 0 or 3.
        return query(cateId, QUERY_MODE_COMMON | QUERY_MODE_PUBLISH);
    }

    /**
     * 异步查询类目
     *
     * @param cateId   类目ID
     * @param callBack 回调
     */
    @Nullable
    public void 发布专用异步方法(String cateId, @NonNull final CateListCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{cateId, callBack}, this, changeQuickRedirect, false, 9983, new Class[]{String.class, CateListCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // The map step runs the query on the Schedulers.io thread and the callback is delivered on
        // the Android main thread. Any error reaches the callback as null, the same as "no data".
        Observable<String> observable = ScalarSynchronousObservable.create(cateId);
        observable.lift(new OperatorMap<String, List<CateInfo>>(new Func1<String, List<CateInfo>>() {
            // Each anonymous class carries its own static redirect field, so each callback step
            // goes through PatchProxy separately.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<CateInfo> call(String query) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 9999, new Class[]{String.class}, List.class);
                if (proxyResult.isSupported) {
                    return (List<CateInfo>) proxyResult.result;
                }
                // query catches its own exceptions and returns null, so a failed lookup reaches
                // the success callback with null and not the error path.
                return CateDaoUtil.this.query(query, QUERY_MODE_COMMON | QUERY_MODE_PUBLISH);
            }
        })).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<CateInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(List<CateInfo> cateInfos) {
                if (PatchProxy.proxy(new Object[]{cateInfos}, this, changeQuickRedirect, false, 9995, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // callBack is final and captured, so the pipeline holds it and this CateDaoUtil
                // until the result is delivered.
                if (null != callBack) {
                    callBack.onDataComplete(cateInfos);
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 9997, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != callBack) {
                    // The error is dropped and the callback sees null, the same as a lookup that
                    // found nothing.
                    callBack.onDataComplete(null);
                }
            }
        });
    }

    @NonNull
    public SparseArrayMap<Integer, List<CateInfo>> queryAdvanced(String cateId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, 9990, new Class[]{String.class}, SparseArrayMap.class);
        if (proxyResult.isSupported) {
            return (SparseArrayMap<Integer, List<CateInfo>>) proxyResult.result;
        }
        // Full parent walk with CateType 0 rows only and no level limit.
        return queryReverse(cateId, QUERY_MODE_COMMON);
    }

    @NonNull
    public SparseArrayMap<Integer, List<CateInfo>> queryAdvanced(String cateID, int keepLevels) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateID, keepLevels}, this, changeQuickRedirect, false, 9992, new Class[]{String.class, Integer.TYPE}, SparseArrayMap.class);
        if (proxyResult.isSupported) {
            return (SparseArrayMap<Integer, List<CateInfo>>) proxyResult.result;
        }
        // Same walk as above, then trimmed to at most keepLevels entries.
        return queryReverse(cateID, keepLevels, QUERY_MODE_COMMON);
    }

    /**
     * 发布
     *
     * @param cateId 发布前端类目ID
     * @return 母子类目数据
     */
    @NonNull
    public SparseArrayMap<Integer, List<CateInfo>> 发布反查专用(String cateId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, 9985, new Class[]{String.class}, SparseArrayMap.class);
        if (proxyResult.isSupported) {
            return (SparseArrayMap<Integer, List<CateInfo>>) proxyResult.result;
        }
        // The parent walk using rows of CateType 0 or 3 at every level.
        return queryReverse(cateId, QUERY_MODE_COMMON | QUERY_MODE_PUBLISH);
    }

    /**
     * 发布
     *
     * @param cateId 发布前端类目ID
     */
    public void 发布反查异步方法(String cateId, @NonNull final CateMoreLevelCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{cateId, callBack}, this, changeQuickRedirect, false, 9986, new Class[]{String.class, CateMoreLevelCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same pipeline as the list variant; the result is never null on the success path, since
        // 发布反查专用 catches its own errors, so null reaches the callback only through the error
        // handler.
        Observable<String> observable = ScalarSynchronousObservable.create(cateId);
        observable.lift(new OperatorMap<String, SparseArrayMap<Integer, List<CateInfo>>>(new Func1<String, SparseArrayMap<Integer, List<CateInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SparseArrayMap<Integer, List<CateInfo>> call(String query) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 10005, new Class[]{String.class}, SparseArrayMap.class);
                if (proxyResult.isSupported) {
                    return (SparseArrayMap<Integer, List<CateInfo>>) proxyResult.result;
                }
                // Runs on the io thread because of subscribeOn; only the callbacks below run on
                // the main thread.
                return CateDaoUtil.this.发布反查专用(query);
            }
        })).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<SparseArrayMap<Integer, List<CateInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(SparseArrayMap<Integer, List<CateInfo>> cateInfos) {
                if (PatchProxy.proxy(new Object[]{cateInfos}, this, changeQuickRedirect, false, 10001, new Class[]{SparseArrayMap.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != callBack) {
                    callBack.onDataComplete(cateInfos);
                }
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10003, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != callBack) {
                    callBack.onDataComplete(null);
                }
            }
        });
    }

    /**
     * 异步查询类目
     */
    public interface CateMoreLevelCallBack {
        /**
         * 数据加载完成后回调方法
         *
         * @param cateInfos 母子类目数据
         */
        void onDataComplete(@Nullable SparseArrayMap<Integer, List<CateInfo>> cateInfos);
    }

    /**
     * 异步查询类目
     */
    public interface CateListCallBack {
        /**
         * 数据加载完成后回调方法
         *
         * @param cateInfos 类目集合
         */
        void onDataComplete(@Nullable List<CateInfo> cateInfos);
    }

    /**
     * 发布
     *
     * @param cateId 发布前端类目ID
     * @return 当前的类目
     */
    public CateInfo 发布查询(String cateId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, 9984, new Class[]{String.class}, CateInfo.class);
        if (proxyResult.isSupported) {
            return (CateInfo) proxyResult.result;
        }
        // Single row by cateId, accepting CateType 0 or 3.
        return queryCate(cateId, QUERY_MODE_COMMON | QUERY_MODE_PUBLISH);
    }

    /**
     * 查询父类目集合
     *
     * @param cateID    类目id
     * @param queryMode mode
     * @return 父类目集合
     */
    private final
    @NonNull
    SparseArrayMap<Integer, List<CateInfo>> queryReverse(String cateID, int queryMode) {
        // Walks from cateID up to the root "0" and keys each sibling list by the position of the
        // visited category inside it. Key -1 holds the children of the starting category. A
        // category missing from its parent list is stored under -1 as well, beside the children
        // list. An entry whose parent list comes back null is stored with a null value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateID, queryMode}, this, changeQuickRedirect, false, 9989, new Class[]{String.class, Integer.TYPE}, SparseArrayMap.class);
        if (proxyResult.isSupported) {
            return (SparseArrayMap<Integer, List<CateInfo>>) proxyResult.result;
        }
        ZLog.log(TAG + ": " + "queryAdvanced = " + cateID);

        List<CateInfo> parentCateList;
        SparseArrayMap<Integer, List<CateInfo>> sparseArray = new SparseArrayMap<>();

        try {
            // Children of the starting id, kept under key -1 only when there are any.
            parentCateList = query(cateID, queryMode);
            if (parentCateList != null && parentCateList.size() > 0)
                sparseArray.put(-1, parentCateList);
            // Example: the tree is 0 -> A -> B, and B has the children [C1, C2]. The start B gives
            // -1 -> [C1, C2]. The first pass reads B, moves to A and stores A's children [B, X]
            // under 0, B's position. The second pass reads A, moves to "0" and stores the root
            // list [Y, A] under 1. Then the loop ends.
            do {
                CateInfo tempCate = queryCate(cateID, queryMode);
                if (null != tempCate) {
                    cateID = tempCate.getCateParentId();
                    parentCateList = query(cateID, queryMode);
                    // indexOf returns -1 when the category or the list is missing. put adds an
                    // entry and replaces none, so the starting children under -1 are kept.
                    sparseArray.put(indexOf(parentCateList, tempCate), parentCateList);
                } else {
                    // An id with no matching row, including null or "0" itself, ends the walk at
                    // once.
                    cateID = "0";
                }
            } while (!"0".equals(cateID));

        } catch (Exception e) {
            // The exception is only printed; entries gathered before it are kept and returned.
            e.printStackTrace();
        }
        // Nothing was found at all, for example the start id is null, unknown and childless. The
        // root's children are then returned under -1, so callers still get a top-level list when
        // one exists.
        if (sparseArray.size() == 0) {
            parentCateList = query("0", queryMode);
            if (parentCateList != null && parentCateList.size() > 0)
                sparseArray.put(-1, parentCateList);
        }
        return sparseArray;
    }

    /**
     * 查询父类目集合
     *
     * @param cateID     类目id
     * @param keepLevels 层级
     * @return 父类目集合
     */
    private final
    @NonNull
    SparseArrayMap<Integer, List<CateInfo>> queryReverse(String cateID, int keepLevels, int queryMode) {
        // Trims the reverse lookup to at most keepLevels entries by removing the entry at position
        // 0 (the deepest level, stored first) repeatedly. remove returns 0 only when nothing is
        // left, so with keepLevels below 0 the loop stops once the map is empty.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateID, keepLevels, queryMode}, this, changeQuickRedirect, false, 9991, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, SparseArrayMap.class);
        if (proxyResult.isSupported) {
            return (SparseArrayMap<Integer, List<CateInfo>>) proxyResult.result;
        }
        // The full reverse lookup is built first and trimmed afterwards.
        SparseArrayMap<Integer, List<CateInfo>> srcSparseArray = queryReverse(cateID, queryMode);
        // Example: with three entries and keepLevels 2, the loop calls remove(0) until the size is
        // at most 2 or remove returns 0.
        while (srcSparseArray.size() > keepLevels) {
            if (0 == srcSparseArray.remove(0)) {
                break;
            }
        }
        return srcSparseArray;
    }

    public final void queryAsync(String cateID, int queryMode) {
    }

    /**
     * 寻找元素在集合中的位置
     *
     * @param list     集合
     * @param cateInfo 类目
     * @return 位置
     */
    private int indexOf(List<CateInfo> list, CateInfo cateInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, cateInfo}, this, changeQuickRedirect, false, 9994, new Class[]{List.class, CateInfo.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Null or empty input gives -1, the same value as "not found", which queryReverse then
        // uses as a map key.
        if (null == list || list.size() == 0 || null == cateInfo) {
            return -1;
        }
        for (int i = 0, len = list.size(); i < len; i++) {
            // Matches with CateInfo.equals, so the result depends on how that class defines
            // equality; the first match wins.
            if (cateInfo.equals(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns queryMode bits into CateType filters that are ANDed with property == value. COMMON
     * adds CateType 0 and PUBLISH adds CateType 3. With both bits (6) the two type filters are
     * joined by builder.or, so a row matches type 0 or type 3. With no bits set only the property
     * filter applies.
     */
    private void appendBuilder(Property property, String value, int queryMode, QueryBuilder<CateInfo> builder) {
        if (PatchProxy.proxy(new Object[]{property, value, Integer.valueOf(queryMode), builder}, this, changeQuickRedirect, false, 9980, new Class[]{Property.class, String.class, Integer.TYPE, QueryBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order matters: the COMMON condition is always added before the PUBLISH one, so
        // conditions.get(0) is type 0 whenever both are set.
        List<WhereCondition> conditions = new ArrayList<>();
        if ((queryMode & QUERY_MODE_COMMON) != 0) {
            conditions.add(CateInfoDao.Properties.CateType.eq(0));
        }
        if ((queryMode & QUERY_MODE_PUBLISH) != 0) {
            conditions.add(CateInfoDao.Properties.CateType.eq(3));
        }

        int conditionSize = conditions.size();
        if (conditionSize == 0) {
            builder.where(property
                    .eq(value));
        } else if (conditionSize == 1) {
            // Mode 2 gives property == value AND CateType = 0; mode 4 gives property == value AND
            // CateType = 3.
            builder.where(property.eq(value), conditions.get(0));
        } else {
            // Only conditions past the first two go into the varargs array. Today at most two
            // flags exist, so the array stays null and the two-argument form of builder.or is used.
            WhereCondition[] whereConditions = null;
            for (int i = 2; i < conditionSize; i++) {
                if (whereConditions == null) {
                    whereConditions = new WhereCondition[conditionSize - 2];
                }
                whereConditions[i - 2] = conditions.get(i);
            }

            // builder.or only builds the combined condition; it takes effect once passed to where
            // below, ANDed with the property match.
            WhereCondition whereCondition = whereConditions == null ? builder.or(conditions.get(0), conditions.get(1))
                    : builder.or(conditions.get(0), conditions.get(1), whereConditions);

            builder.where(property.eq(value), whereCondition);
        }
    }

    public void deleteAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9993, new Class[]{}, Void.TYPE).isSupported)
            return;
        // Removes every category row without a try/catch, so unlike the query methods a failure
        // here reaches the caller.
        daoSession.cateInfoDao.deleteAll();
    }
}
