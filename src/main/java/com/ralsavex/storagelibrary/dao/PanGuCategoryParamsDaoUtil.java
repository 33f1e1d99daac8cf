/*
 * Reads category template, parameter, rule and value rows from one greenDAO session and turns them
 * into ParamsInfo, ParamsRule and ValuesInfo objects. A lookup usually starts in queryParams,
 * which finds the first matching category template and then loads its parameters by the template's
 * paramTemplateId. Each parameter converted by changeParamsPanGuData2OldData then runs its own
 * value query through getInstance, so conversion reads the database once per parameter. Every
 * query method returns null when its input is empty, its DAO is absent or the query throws;
 * exceptions are printed, not rethrown.
 */
package com.ralsavex.storagelibrary.dao;

import android.text.TextUtils;

import com.dortefen.ralsavex.dao.ParamsInfo;
import com.dortefen.ralsavex.dao.ParamsRule;
import com.dortefen.ralsavex.dao.ValuesInfo;
import com.dortefen.ralsavex.pangucategory.CategoryParamRuleInfo;
import com.dortefen.ralsavex.pangucategory.CategoryParamValueInfo;
import com.dortefen.ralsavex.pangucategory.CategoryParamsInfo;
import com.dortefen.ralsavex.pangucategory.CategoryTemplateInfo;
import com.dortefen.ralsavex.pangucategory.greendao.CategoryParamRuleInfoDao;
import com.dortefen.ralsavex.pangucategory.greendao.CategoryParamValueInfoDao;
import com.dortefen.ralsavex.pangucategory.greendao.CategoryParamsInfoDao;
import com.dortefen.ralsavex.pangucategory.greendao.CategoryTemplateInfoDao;
import com.dortefen.ralsavex.pangucategory.greendao.DaoSession;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Shares one session per live instance; all query methods read the session's DAO fields, which may
 * be null.
 */
public class PanGuCategoryParamsDaoUtil {
    public DaoSession daoSession;

    /**
     * Holds the instance only weakly, so once no caller keeps it the collector may clear it and
     * getInstance builds a new one.
     */
    private static WeakReference<PanGuCategoryParamsDaoUtil> mWeakReference = new WeakReference<>(null);

    /**
     * 获取一个实例
     */
    public static PanGuCategoryParamsDaoUtil getInstance() {
        // A cleared or never-set reference yields null here, which triggers creation with a
        // session taken from DaoSessionUtil.
        PanGuCategoryParamsDaoUtil instance = mWeakReference.get();
        if (instance == null) {
            instance = new PanGuCategoryParamsDaoUtil(DaoSessionUtil.getPanguCategoryDaoSession());
            mWeakReference = new WeakReference<>(instance);
        }
        return instance;
    }

    private PanGuCategoryParamsDaoUtil(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * 按模板条件查询排序最前的一条类目模板，空参数按 "0" 处理
     *
     * @param cateTemplateID cateTemplateID
     * @param modelID modelID
     * @param brandID brandID
     * @param seriesId seriesId
     */
    public CategoryTemplateInfo getCategoryTemplateInfo(String cateTemplateID, String modelID, String brandID
            , String seriesId) {
        CategoryTemplateInfo result = null;
        // Only null is mapped to "0"; an empty string is passed to the query unchanged and matches
        // only rows stored with an empty value.
        if (cateTemplateID == null) {
            cateTemplateID = "0";
        }
        if (modelID == null) {
            modelID = "0";
        }
        if (brandID == null) {
            brandID = "0";
        }
        if (seriesId == null) {
            seriesId = "0";
        }
        // Without a template DAO on the session the method skips the query and returns null.
        CategoryTemplateInfoDao dao = daoSession.templateDao;
        if (dao != null) {
            try {
                QueryBuilder<CategoryTemplateInfo> qb = dao.queryBuilder();
                qb.where(CategoryTemplateInfoDao.Properties.CateTemplateId.eq(cateTemplateID)
                        , CategoryTemplateInfoDao.Properties.ModelId.eq(modelID)
                        , CategoryTemplateInfoDao.Properties.BrandId.eq(brandID)
                        , CategoryTemplateInfoDao.Properties.SeriesId.eq(seriesId));
                // Rows matching all four keys are ranked by Order, and limit(1) keeps only the
                // lowest, so unique() sees at most one row instead of failing on several matches;
                // for orders 3 and 1 the order-1 template is returned.
                qb.orderAsc(CategoryTemplateInfoDao.Properties.Order);
                qb.limit(1);
                result = qb.unique();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取参数规则列表
     */
    public List<CategoryParamRuleInfo> getParamRuleList(String paramTemplateId) {
        // An empty or null id returns null rather than an empty list, so callers must check for
        // null.
        if(TextUtils.isEmpty(paramTemplateId)){
            return null;
        }
        List<CategoryParamRuleInfo> result = null;
        CategoryParamRuleInfoDao dao = daoSession.paramRuleDao;
        if (dao != null) {
            try {
                QueryBuilder<CategoryParamRuleInfo> qb = dao.queryBuilder();
                qb.where(CategoryParamRuleInfoDao.Properties.ParamTemplateId.eq(paramTemplateId));
                // All rules for the template are returned in the order the database yields them,
                // with no sorting.
                result = qb.list();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取可选参数值列表
     */
    public List<CategoryParamValueInfo> getParamValuesList(String paramTemplateId, final String paramId) {
        if(TextUtils.isEmpty(paramTemplateId) || TextUtils.isEmpty(paramTemplateId)){
            return null;
        }
        List<CategoryParamValueInfo> result = null;

        CategoryParamValueInfoDao dao = daoSession.paramValueDao;
        if (dao != null) {
            try {
                QueryBuilder<CategoryParamValueInfo> qb = dao.queryBuilder();
                qb.where(CategoryParamValueInfoDao.Properties.paramTemplateIdProperty.eq(paramTemplateId)
                        , CategoryParamValueInfoDao.Properties.paramIdProperty.eq(paramId));
                result = qb.list();

                // Sorting is skipped for a null or empty result; the list is sorted in place.
                if (!UtilGetter.getCollectionUtil().isEmpty(result)) {
                    Collections.sort(result, new Comparator<CategoryParamValueInfo>() {
                        @Override
                        public int compare(CategoryParamValueInfo t1, CategoryParamValueInfo t2) {
                            //order按升序排列
                            if (t1.getOrder() < t2.getOrder()) {
                                return -1;
                            } else if (t1.getOrder() > t2.getOrder()) {
                                return 1;
                            } else {
                                // Equal orders fall back to valueId compared as numbers, not text:
                                // with order 1 for both, valueIds "10" and "9" sort as 9 then 10,
                                // whereas text order would put "10" first.
                                int id1 = UtilGetter.getParseUtil().parseInt(t1.getValueId());
                                int id2 = UtilGetter.getParseUtil().parseInt(t2.getValueId());
                                if (id1 < id2) {
                                    return -1;
                                } else if (id1 == id2) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * @param cateTemplateID     cateTemplateID
     * @param modelTemplateId    modelTemplateId
     * @param brandTemplateId    brandTemplateId
     * @param appBizInfoTemplate appBizInfoTemplate
     */
    public List<CategoryParamsInfo> queryParams(String cateTemplateID, String modelTemplateId
            , String brandTemplateId, String appBizInfoTemplate) {
        try {
            // The fourth argument fills the seriesId slot of the template lookup.
            CategoryTemplateInfo cateTemplateInfo = getCategoryTemplateInfo(cateTemplateID
                    , modelTemplateId, brandTemplateId, appBizInfoTemplate);
            // No matching template, or one whose paramTemplateId is empty, leads to null.
            if (cateTemplateInfo != null) {
                String paramTemplateId = cateTemplateInfo.getParamTemplateId();
                return queryParamsByParamTemplateId(paramTemplateId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据paramTemplateId 查询参数列表，
     *
     * @param paramTemplateId 参数模板ID
     */
    public List<CategoryParamsInfo> queryParamsByParamTemplateId(String paramTemplateId) {
        // Empty ids return null, not an empty list, the same as the other queries.
        if(TextUtils.isEmpty(paramTemplateId)){
            return null;
        }
        List<CategoryParamsInfo> result = null;

        CategoryParamsInfoDao dao = daoSession.paramsDao;
        if (dao != null) {
            try {
                QueryBuilder<CategoryParamsInfo> qb = dao.queryBuilder();
                qb.where(CategoryParamsInfoDao.Properties.paramTemplateIdProperty.eq(paramTemplateId));
                // Parameters come back ascending by their order column, and the converted list
                // keeps that order.
                qb.orderAsc(CategoryParamsInfoDao.Properties.orderProperty);
                result = qb.list();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 把新版盘谷的数据转换为信品老数据
     */
    public static List<ParamsInfo> changeParamsPanGuData2OldData(List<CategoryParamsInfo> list) {
        // Null and empty input both give null, so an empty parameter set is not distinguishable
        // from a failed lookup.
        if (list == null || list.size() == 0) {
            return null;
        }
        List<ParamsInfo> paramsInfoList = new ArrayList<>();
        // Each item maps one to one; a null element becomes a null entry in the output.
        for (CategoryParamsInfo item : list) {
            paramsInfoList.add(changeParamsPanGuData2OldData(item));
        }
        return paramsInfoList;
    }



    /**
     * 把新版盘谷的数据转换为信品老数据 ParamsRule
     */
    public static ParamsRule changeParamsRulePanGuData2OldData(List<CategoryParamRuleInfo> list) {
        // Only the first rule in the list is converted; any further rules are ignored, and when
        // the helper yields no first item the method returns null.
        CategoryParamRuleInfo oldData = UtilGetter.getCollectionUtil().getItem(list, 0);
        if (oldData == null) {
            return null;
        }
        ParamsRule newData = new ParamsRule();
        newData.setRuleType(oldData.getRuleType());
        newData.setRelation(oldData.getRelation());
        newData.setParamRules(oldData.getParamRules());
        return newData;
    }

    /**
     * 把新版盘谷的数据转换为信品老数据
     */
    public static ParamsInfo changeParamsPanGuData2OldData(CategoryParamsInfo oldData) {
        if(oldData == null){
            return null;
        }
        ParamsInfo paramsInfo = new ParamsInfo();
        paramsInfo.setParamId(oldData.getParamId());
        paramsInfo.setParamName(oldData.getParamName());
        paramsInfo.setQueryUrl(oldData.getQueryUrl());
        paramsInfo.setNecessary(oldData.getNecessary());
        paramsInfo.setMultiSelect(oldData.getMultiSelect());
        paramsInfo.setIsSearchable(oldData.getIsSearchable());
        paramsInfo.setMaxSelectNum(oldData.getMaxSelectNum());
        paramsInfo.setParamProperty(oldData.getParamProperty());
        paramsInfo.setInputCheckRegex(oldData.getInputCheckRegex());
        paramsInfo.setParamHint(oldData.getParamHint());
        // Show type, key panel and max number are turned into text by string concatenation, so a
        // numeric 2 becomes "2".
        paramsInfo.setInputType(oldData.getShowType() + "");
        paramsInfo.setKeyPanel(oldData.getKeyPanel() + "");
        paramsInfo.setMaxNum(oldData.getMaxNum() + "");
        paramsInfo.setFalseTip(oldData.getFalseTip());
        paramsInfo.setEncryption(oldData.getEncryption());
        paramsInfo.setParamTemplateId(oldData.getParamTemplateId());
        // Queries the database for this parameter's values, sorted by order then numeric valueId,
        // through the shared instance.
        List<CategoryParamValueInfo> valuesList = PanGuCategoryParamsDaoUtil.
                getInstance().getParamValuesList(oldData.getParamTemplateId(), oldData.getParamId());
        // When the value query returns null, values are left unset on the result instead of being
        // set to an empty list.
        if (valuesList != null) {
            List<ValuesInfo> newValuesList = new ArrayList<>();
            for (CategoryParamValueInfo item : valuesList) {
                newValuesList.add(changeParamsValuePanGuData2OldData(item));
            }
            paramsInfo.setValues(newValuesList);
        }
        return paramsInfo;
    }

    /**
     * 把新版盘谷的数据转换为信品老数据
     */
    public static ValuesInfo changeParamsValuePanGuData2OldData(CategoryParamValueInfo oldData) {
        if(oldData == null){
            return null;
        }
        ValuesInfo valuesInfo = new ValuesInfo();
        // valueText goes to VName and valueId to VId; explain and image URLs are copied as they
        // are.
        valuesInfo.setVName(oldData.getValueText());
        valuesInfo.setVId(oldData.getValueId());
        valuesInfo.setExplainUrl(oldData.getExplainUrl());
        valuesInfo.setImgUrl(oldData.getImgUrl());
        return valuesInfo;
    }


}
