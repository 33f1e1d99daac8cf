/*
 * Reads a category database whose session comes from DaoSessionUtil.getPanguCategoryDaoSession:
 * per-table row counts, a category's children, and single-row or list lookups of brands, series
 * and models keyed by template, brand, series and model ids. getInstance shares one instance
 * through a weak reference, so it is rebuilt with a fresh session after garbage collection or
 * clear(). Lookups return null, and getCount -1, when the needed DAO is missing or the query
 * throws; several also return null for an empty id. Each public method first offers the call to
 * PatchProxy, which can supply the result instead.
 */
package com.ralsavex.storagelibrary.dao;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.pangucategory.CategoryBrandInfo;
import com.dortefen.ralsavex.pangucategory.CategoryInfo;
import com.dortefen.ralsavex.pangucategory.CategoryModelInfo;
import com.dortefen.ralsavex.pangucategory.CategorySeriesInfo;
import com.dortefen.ralsavex.pangucategory.greendao.CategoryBrandInfoDao;
import com.dortefen.ralsavex.pangucategory.greendao.CategoryInfoDao;
import com.dortefen.ralsavex.pangucategory.greendao.CategoryModelInfoDao;
import com.dortefen.ralsavex.pangucategory.greendao.CategorySeriesInfoDao;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class PanGuCategoryDaoUtil {
    /**
     * Handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 1. 单例 **/
    private static WeakReference<PanGuCategoryDaoUtil> mWeakReference = new WeakReference<>(null);
    /** 2. 保存数据库对象 **/
    public com.dortefen.ralsavex.pangucategory.greendao.DaoSession daoSession;

    /** 3. 私有化构造 **/
    private PanGuCategoryDaoUtil(com.dortefen.ralsavex.pangucategory.greendao.DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** 4. 获取实例 **/
    public static PanGuCategoryDaoUtil getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10163, new Class[0], PanGuCategoryDaoUtil.class);
        if (proxy.isSupported) {
            return (PanGuCategoryDaoUtil) proxy.result;
        }
        // Double-checked lookup: the unsynchronized read is the fast path, and the second read
        // inside the lock stops two threads that both saw null from creating two instances.
        PanGuCategoryDaoUtil util = mWeakReference.get();
        if (util == null) {
            synchronized (PanGuCategoryDaoUtil.class) {
                util = mWeakReference.get();
                if (util == null) {
                    // Each new instance takes the session DaoSessionUtil returns at that moment,
                    // so an instance rebuilt after collection or clear() may hold a different
                    // session than earlier ones.
                    com.dortefen.ralsavex.pangucategory.greendao.DaoSession compactRlsDaoSession = DaoSessionUtil.getPanguCategoryDaoSession();
                    util = new PanGuCategoryDaoUtil(compactRlsDaoSession);
                    // The local util is the only strong reference to the new instance until the
                    // caller keeps it.
                    mWeakReference = new WeakReference<>(util);
                    ZLog.printLogFormat(30, "%s 新创建 PanGuCategoryDaoUtil实例", "PanguCategoryDaoLog");
                }
            }
        }
        return util;
    }

    public static void clear() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (PanGuCategoryDaoUtil.class) {
            // Only empties the reference: callers already holding an instance keep using it, and
            // the next getInstance builds a new one with a new session lookup.
            mWeakReference.clear();
            ZLog.printLogFormat(30, "%s 清除util引用", "PanguCategoryDaoLog");
        }
    }

    /**
     * 查询分类数量
     * @return >=0 成功
     *         -1 失败
     */
    public long getCateCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10170, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // Delegates to getCount, so it returns the category table's row count or -1 on failure.
        return getCount(PanguCate.category);
    }

    /**
     * Chooses which session DAO getCount counts; each constant maps to one DAO field in getCount's
     * switch.
     */
    public enum PanguCate {
        category,
        brand,
        series,
        model,
        param,
        paramTemplate,
        paramValue;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 查询指定表的记录数
     * @param cate 要统计的表
     * @return 记录数
     *         -1：遇到异常
     */
    public long getCount(PanguCate cate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cate}, this, changeQuickRedirect, false, 10171, new Class[]{PanguCate.class}, Long.TYPE);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        try {
            AbstractDao dao = null;
            // A null cate makes this switch throw a NullPointerException, and a null DAO field
            // fails at count(); the catch turns both into -1.
            switch (cate) {
                case category:
                    dao = daoSession.categoryDao;
                    break;
                case brand:
                    dao = daoSession.brandDao;
                    break;
                case series:
                    dao = daoSession.seriesDao;
                    break;
                case model:
                    dao = daoSession.modelDao;
                    break;
                case param:
                    dao = daoSession.paramsDao;
                    break;
                case paramTemplate:
                    dao = daoSession.templateDao;
                    break;
                case paramValue:
                    dao = daoSession.paramValueDao;
                    break;
            }
            // count() gives the total number of rows in the chosen table, with no filter.
            return dao.count();
        } catch (Exception e) {
            // Logs the cate and the exception, then falls through to return -1, so callers must
            // treat a negative result as failure.
            ZLog.printLogFormat(30, "%s 获取分类相关数，%s", "PanguCategoryDaoLog", cate, e);
        }
        return -1;
    }

    /**
     * 获取子分类列表
     * @param cateParentId pId 父ID
     * @return 子分类列表
     */
    public List<CategoryInfo> querySubCateList(String cateParentId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cateParentId}, this, changeQuickRedirect, false, 10165, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // An empty or null parent id skips the query and returns null, not an empty list.
        if (!TextUtils.isEmpty(cateParentId)) {
            CategoryInfoDao cateDao = daoSession.categoryDao;
            if (null != cateDao) {
                try {
                    // create a query builder
                    QueryBuilder<CategoryInfo> queryBuilder = cateDao.queryBuilder();
                    // Matches every category whose parent id equals cateParentId, sorted by
                    // CateOrder ascending; no match gives an empty list.
                    queryBuilder.where(CategoryInfoDao.Properties.CateParentId.eq(cateParentId));
                    queryBuilder.orderAsc(CategoryInfoDao.Properties.CateOrder);
                    return queryBuilder.list();
                } catch (Exception e) {
                    // Query failures are printed and the method falls through to return null.
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 根据cateId获取分类实体信息
     * @param cateId cateId 当前cate的类id
     * @return 当前分类实体
     */
    public CategoryInfo queryCate(String cateId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, 10166, new Class[]{String.class}, CategoryInfo.class);
        if (proxy.isSupported) {
            return (CategoryInfo) proxy.result;
        }
        if (!TextUtils.isEmpty(cateId))  {
            CategoryInfoDao cateDao = daoSession.categoryDao;
            if (null != cateDao) {
                try {
                    // create a query builder
                    QueryBuilder<CategoryInfo> queryBuilder = cateDao.queryBuilder();
                    // unique() returns null when no row matches and throws when more than one
                    // does; the catch below turns that case into null as well.
                    queryBuilder.where(CategoryInfoDao.Properties.CateId.eq(cateId));
                    queryBuilder.orderAsc(CategoryInfoDao.Properties.CateOrder);
                    return queryBuilder.unique();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取品牌实体
     * @param cateTemplateId 模板ID
     * @param brandId 品牌ID
     * @return 品牌实体
     */
    public CategoryBrandInfo queryBrand(String cateTemplateId, String brandId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cateTemplateId, brandId}, this, changeQuickRedirect, false, 10167, new Class[]{String.class, String.class}, CategoryBrandInfo.class);
        if (proxy.isSupported) {
            return (CategoryBrandInfo) proxy.result;
        }
        // An empty template id is replaced by "0", so this lookup still runs; brandId is used as
        // given.
        if (TextUtils.isEmpty(cateTemplateId)) cateTemplateId = "0";
        if (!TextUtils.isEmpty(cateTemplateId))  {
            CategoryBrandInfoDao dao = daoSession.brandDao;
            if (null != dao) {
                try {
                    // create a query builder
                    QueryBuilder<CategoryBrandInfo> queryBuilder = dao.queryBuilder();
                    // Both template and brand ids must match; if several rows match, unique()
                    // throws and the method returns null.
                    queryBuilder.where(CategoryBrandInfoDao.Properties.CateTemplateId.eq(cateTemplateId),
                            CategoryBrandInfoDao.Properties.BrandId.eq(brandId));
                    queryBuilder.orderAsc(CategoryBrandInfoDao.Properties.BrandEnName,
                            CategoryBrandInfoDao.Properties.Order);
                    return queryBuilder.unique();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取系列实体
     * @param cateTemplateId cateTemplateId
     * @param brandId brandId
     * @param seriesId seriesId
     * @return 系列实体
     */
    public CategorySeriesInfo querySeries(String cateTemplateId, String brandId, String seriesId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cateTemplateId, brandId, seriesId}, this, changeQuickRedirect, false, 10168, new Class[]{String.class, String.class, String.class}, CategorySeriesInfo.class);
        if (proxy.isSupported) {
            return (CategorySeriesInfo) proxy.result;
        }
        // Empty template and brand ids both become "0" while seriesId is kept as given; for
        // example querySeries(null, "", "12") searches template "0", brand "0", series "12".
        if (TextUtils.isEmpty(cateTemplateId)) cateTemplateId = "0";
        if (TextUtils.isEmpty(brandId)) brandId = "0";
        if (!TextUtils.isEmpty(cateTemplateId))  {
            CategorySeriesInfoDao dao = daoSession.seriesDao;
            if (null != dao) {
                try {
                    // create a query builder
                    QueryBuilder<CategorySeriesInfo> queryBuilder = dao.queryBuilder();
                    // All three ids must match for the single row unique() returns.
                    queryBuilder.where(CategorySeriesInfoDao.Properties.cateTemplateIdProperty.eq(cateTemplateId),
                            CategorySeriesInfoDao.Properties.brandIdProperty.eq(brandId),
                            CategorySeriesInfoDao.Properties.seriesIdProperty.eq(seriesId));
                    queryBuilder.orderAsc(CategorySeriesInfoDao.Properties.orderProperty);
                    return queryBuilder.unique();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取型号实体
     * @param cateTemplateId cateTemplateId 模板ID
     * @param brandId brandId 品牌ID
     * @param seriesId seriesId 系列ID
     * @param modelId  modeiId 型号
     * @return 型号实体
     */
    public CategoryModelInfo queryModel(String cateTemplateId, String brandId, String seriesId, String modelId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cateTemplateId, brandId, seriesId, modelId}, this, changeQuickRedirect, false, 10169, new Class[]{String.class, String.class, String.class, String.class}, CategoryModelInfo.class);
        if (proxy.isSupported) {
            return (CategoryModelInfo) proxy.result;
        }
        // Template, brand and series ids become "0" when empty, while modelId is passed through
        // unchanged.
        cateTemplateId = TextUtils.isEmpty(cateTemplateId) ? "0" : cateTemplateId;
        brandId = TextUtils.isEmpty(brandId) ? "0" : brandId;
        seriesId = TextUtils.isEmpty(seriesId) ? "0" : seriesId;
        if (!TextUtils.isEmpty(cateTemplateId))  {
            CategoryModelInfoDao dao = daoSession.modelDao;
            if (null != dao) {
                try {
                    // create a query builder
                    QueryBuilder<CategoryModelInfo> queryBuilder = dao.queryBuilder();
                    // All four ids must match; more than one matching row makes unique() throw,
                    // and the method then returns null.
                    queryBuilder.where(CategoryModelInfoDao.Properties.CateTemplateId.eq(cateTemplateId),
                            CategoryModelInfoDao.Properties.BrandId.eq(brandId),
                            CategoryModelInfoDao.Properties.SeriesId.eq(seriesId),
                            CategoryModelInfoDao.Properties.ModelId.eq(modelId));
                    queryBuilder.orderAsc(CategoryModelInfoDao.Properties.Order);
                    return queryBuilder.unique();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * 获取品牌列表
     * @param cateTemplateId cateTemplateId 模板ID
     * @return 品牌列表
     */
    public List<CategoryBrandInfo> getBrandList(String cateTemplateId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cateTemplateId}, this, changeQuickRedirect, false, 10172, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Unlike queryBrand, an empty template id here returns null instead of being replaced by
        // "0".
        if (!TextUtils.isEmpty(cateTemplateId)) {
            CategoryBrandInfoDao dao = daoSession.brandDao;
            if (null != dao) {
                try {
                    // create a query builder
                    QueryBuilder<CategoryBrandInfo> queryBuilder = dao.queryBuilder();
                    // Lists every brand under the template, sorted by Order ascending; no match
                    // gives an empty list.
                    queryBuilder.where(CategoryBrandInfoDao.Properties.CateTemplateId.eq(cateTemplateId));
                    queryBuilder.orderAsc(CategoryBrandInfoDao.Properties.Order);
                    return queryBuilder.list();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取系列列表
     * @param cateTemplateId cateTemplateId 模板ID
     * @param brandId brandId 品牌ID
     * @return 系列列表
     */
    public List<CategorySeriesInfo> getSeriesList(String cateTemplateId, String brandId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cateTemplateId, brandId}, this, changeQuickRedirect, false, 10173, new Class[]{String.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Only the template id is checked; brandId is used as given, without the "0" replacement
        // querySeries applies.
        if (!TextUtils.isEmpty(cateTemplateId)) {
            CategorySeriesInfoDao dao = daoSession.seriesDao;
            if (null != dao) {
                try {
                    // create a query builder
                    QueryBuilder<CategorySeriesInfo> queryBuilder = dao.queryBuilder();
                    // Filters on template and brand together, sorted by orderProperty ascending.
                    queryBuilder.where(CategorySeriesInfoDao.Properties.cateTemplateIdProperty.eq(cateTemplateId),
                            CategorySeriesInfoDao.Properties.brandIdProperty.eq(brandId));
                    queryBuilder.orderAsc(CategorySeriesInfoDao.Properties.orderProperty);
                    return queryBuilder.list();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取型号列表
     * @param cateTemplateId cateTemplateId 模板ID
     * @param brandId brandId 品牌
     * @param seriesId seriesId 系列
     * @return 型号列表
     */
    public List<CategoryModelInfo> getModelList(String cateTemplateId, String brandId, String seriesId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cateTemplateId, brandId, seriesId}, this, changeQuickRedirect, false, 10174, new Class[]{String.class, String.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Brand and series ids are passed through unchanged, unlike queryModel, which replaces
        // empty values with "0".
        if (!TextUtils.isEmpty(cateTemplateId)) {
            CategoryModelInfoDao dao = daoSession.modelDao;
            if (null != dao) {
                try {
                    // create a query builder
                    QueryBuilder<CategoryModelInfo> queryBuilder = dao.queryBuilder();
                    queryBuilder.where(CategoryModelInfoDao.Properties.CateTemplateId.eq(cateTemplateId),
                            CategoryModelInfoDao.Properties.BrandId.eq(brandId),
                            CategoryModelInfoDao.Properties.SeriesId.eq(seriesId));
                    // No ordering is set, so matches come back in whatever order the database
                    // produces.
                    return queryBuilder.list();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
