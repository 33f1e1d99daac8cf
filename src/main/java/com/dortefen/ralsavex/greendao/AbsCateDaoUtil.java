/*
 * Streams a JSON array of categories from a Gson JsonReader into greenDAO tables. Each category
 * can produce parameters, parameter values, services, property groups, a brand header, brand
 * entries and extra key/value rows. The public import method takes its DAOs from the shared
 * session and may clear all eight tables first. It then parses each category object field by
 * field, buffering child rows in lists that a private helper writes in batches. After the stream
 * ends it writes the remainders, reloads every stored category, and recomputes each row's depth
 * and child count from the parent and grand-parent ids.
 */
package com.dortefen.ralsavex.greendao;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.dortefen.ralsavex.dao.BrandInfo;
import com.dortefen.ralsavex.dao.CateBrand;
import com.dortefen.ralsavex.dao.CateExt;
import com.dortefen.ralsavex.dao.CateInfo;
import com.dortefen.ralsavex.dao.CateProperty;
import com.dortefen.ralsavex.dao.CateService;
import com.dortefen.ralsavex.dao.ParamsInfo;
import com.dortefen.ralsavex.dao.ValuesInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @description: 类目的dao操作封装
 */
public abstract class AbsCateDaoUtil<T> {
    /**
     * Session that supplies every DAO the import uses; it is public, so it can be replaced after
     * construction.
     */
    public DaoSession daoSession;

    /**
     * Stores the session without checking it; a null session only fails when the import first
     * reads a DAO from it.
     */
    public AbsCateDaoUtil(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * 本地保存cateList
     */
    public abstract void insert(List<T> list);

    /**
     * Marked nullable, so callers must handle a null result as well as an empty list; each
     * subclass decides what the where text means.
     */
    @Nullable
    public abstract List<T> query(String where);

    /**
     * 分批次持久化：列表条数超过count时写入并清空
     */
    private <M, K> void insertOrReplace(@NonNull AbstractDao<M, K> dao, @NonNull List<M> list, int count) {
        // Writes only when the buffer holds more than count rows. With count 400 a list is written
        // once it has 401 or more rows after a category finishes; with count 0 any non-empty list
        // is written. Clearing afterwards keeps the same rows from being written again on the next
        // call.
        if (list.size() > count) {
            dao.insertOrReplaceInTx(list);
            list.clear();
        }
    }

    /**
     * Removes every stored row tied to one category id from all eight tables. Each table gets its
     * own bulk delete query that leaves already cached entities in the session's identity scope. A
     * null or empty id returns before any query runs.
     */
    private void safeDeleteByCateId(String cateId, CateInfoDao cateInfoDao, ParamsInfoDao paramsInfoDao, ValuesInfoDao valuesInfoDao,
                                    CateServiceDao cateServiceDao, CatePropertyDao catePropertyDao, CateBrandDao cateBrandDao,
                                    BrandInfoDao brandInfoDao, CateExtDao cateExtDao) {
        if (TextUtils.isEmpty(cateId)) {
            return;
        }
        QueryBuilder<CateInfo> cateInfoBuilder = cateInfoDao.queryBuilder();
        cateInfoBuilder.where(CateInfoDao.Properties.cateId.eq(cateId));
        cateInfoBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<ParamsInfo> paramsInfoBuilder = paramsInfoDao.queryBuilder();
        paramsInfoBuilder.where(ParamsInfoDao.Properties.CateId.eq(cateId));
        paramsInfoBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<ValuesInfo> valuesBuilder = valuesInfoDao.queryBuilder();
        valuesBuilder.where(ValuesInfoDao.Properties.cateIdProperty.eq(cateId));
        valuesBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<CateService> serviceBuilder = cateServiceDao.queryBuilder();
        serviceBuilder.where(CateServiceDao.Properties.cateId.eq(cateId));
        serviceBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<CateProperty> propertyBuilder = catePropertyDao.queryBuilder();
        propertyBuilder.where(CatePropertyDao.Properties.cateId.eq(cateId));
        propertyBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<CateBrand> cateBrandBuilder = cateBrandDao.queryBuilder();
        cateBrandBuilder.where(CateBrandDao.Properties.cateId.eq(cateId));
        cateBrandBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<BrandInfo> brandInfoBuilder = brandInfoDao.queryBuilder();
        // In BrandInfoDao this constant maps to the CATE_ID column.
        brandInfoBuilder.where(BrandInfoDao.Properties.cateIdProperty.eq(cateId));
        brandInfoBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder<CateExt> cateExtBuilder = cateExtDao.queryBuilder();
        cateExtBuilder.where(CateExtDao.Properties.cateId.eq(cateId));
        cateExtBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 不可以重写
     *
     * @param isPartCate----是否是部分更新
     */
    public final void inser(@NonNull JsonReader in, boolean isPartCate) throws IOException {
        // Imports a JSON array of category objects; the reader must be positioned at the start of
        // that array and has consumed it on return. With isPartCate false the whole data set is
        // replaced; with it true only the categories present in the stream are replaced, each
        // deleted by id when its isUse field is read. An IOException or parse error propagates at
        // once, keeping rows already written and dropping those still buffered.
        CateInfoDao cateInfoDao = daoSession.cateInfoDao;
        ParamsInfoDao paramsInfoDao = daoSession.paramsInfoDao;
        ValuesInfoDao valuesInfoDao = daoSession.valuesInfoDao;
        CateServiceDao cateServiceDao = daoSession.cateServiceDao;
        CatePropertyDao propertyDao = daoSession.catePropertyDao;
        CateBrandDao cateBrandDao = daoSession.cateBrandDao;
        BrandInfoDao infoDao = daoSession.brandInfoDao;
        CateExtDao cateExtDao = daoSession.cateExtDao;

        // Full refresh: clearing all eight tables before parsing means only rows from this stream
        // remain afterwards.
        if (!isPartCate) {
            cateInfoDao.deleteAll();
            paramsInfoDao.deleteAll();
            valuesInfoDao.deleteAll();
            cateServiceDao.deleteAll();
            propertyDao.deleteAll();
            cateBrandDao.deleteAll();
            infoDao.deleteAll();
            cateExtDao.deleteAll();
        }
        // brandOrder runs across all categories in the stream and advances only for brand entries
        // that are saved. count is the batch size used when writing buffers after each category.
        int brandOrder = 0;
        final int count = 400;
        List<ValuesInfo> tempValuesInfo = new ArrayList<>();
        List<ParamsInfo> tempParamsInfo = new ArrayList<>();
        List<CateExt> tempExtInfo = new ArrayList<>();
        List<CateService> tempServiceInfo = new ArrayList<>();
        List<CateProperty> tempPropertyInfo = new ArrayList<>();
        List<BrandInfo> tempBrandInfo = new ArrayList<>();
        List<CateBrand> tempCateBrandInfo = new ArrayList<>();
        // Created on first need, then reused for every nested value stored as raw JSON text.
        JsonParser parser = null;

        in.beginArray();
        while (in.hasNext()) {
            CateInfo cateInfo = new CateInfo();
            // Reset to false for each category and changed only when its isUse field is read. It
            // therefore governs the category row and child rows read after that field; children
            // read earlier in the same object were checked against false and are buffered.
            boolean isUse = false;
            in.beginObject();
            //cateInfo的处理
            while (in.hasNext()) {
                String name = in.nextName();
                if ("cateId".equals(name)) {
                    cateInfo.setCateId(in.nextString());
                } else if ("isUse".equals(name)) {
                    int isUseInt = in.nextInt();
                    // Only the value 1 marks the category as skipped: it is not inserted and later
                    // child rows are not buffered. Any other number, such as 0 or 2, lets it be
                    // saved.
                    isUse = isUseInt == 1;
                    cateInfo.setIsUse(isUseInt);
                    // In a partial update the category's old rows are deleted here using the
                    // cateId read so far; if isUse comes before cateId in the object the id is
                    // still null and nothing is deleted. The delete runs whatever the value is, so
                    // isUse 1 removes the category without writing it back.
                    if (isPartCate) {
                        safeDeleteByCateId(cateInfo.getCateId(), cateInfoDao, paramsInfoDao, valuesInfoDao,
                                cateServiceDao, propertyDao, cateBrandDao, infoDao, cateExtDao);
                    }
                } else if ("cateName".equals(name)) {
                    cateInfo.setCateName(in.nextString());
                } else if ("cateUrl".equals(name)) {
                    cateInfo.setCateUrl(in.nextString());
                } else if ("cateParentId".equals(name)) {
                    cateInfo.setCateParentId(in.nextString());
                } else if ("cateGrandId".equals(name)) {
                    cateInfo.setCateGrandId(in.nextString());
                } else if ("label".equals(name)) {
                    cateInfo.setLabel(in.nextString());
                } else if ("cateLogo".equals(name)) {
                    cateInfo.setCateLogo(in.nextString());
                } else if ("cateDesc".equals(name)) {
                    cateInfo.setCateDesc(in.nextString());
                } else if ("defOrder".equals(name)) {
                    // The JSON key defOrder fills the category's order field.
                    cateInfo.setCateOrder(in.nextInt());
                } else if ("params".equals(name)) {
                    //paramsInfo的处理
                    in.beginArray();
                    while (in.hasNext()) {
                        ParamsInfo paramsInfo = new ParamsInfo();
                        // Takes the category id read so far, so a params array that comes before
                        // cateId yields parameters with a null category id.
                        paramsInfo.setCateId(cateInfo.getCateId());

                        in.beginObject();

                        while (in.hasNext()) {
                            String paramsName = in.nextName();
                            if ("paramId".equals(paramsName)) {
                                String paramId = in.nextString();
                                paramsInfo.setParamId(paramId);
                                // The composite key joins category id and parameter id, e.g.
                                // cateId 12 and paramId 7 give 12|7. Values and extra parameter
                                // fields copy it, so paramId must precede them in the object for
                                // them to carry it.
                                paramsInfo.setV(cateInfo.getCateId() + "|" + paramId);
                            } else if ("paramName".equals(paramsName)) {
                                paramsInfo.setParamName(in.nextString());
                            } else if ("necessary".equals(paramsName)) {
                                paramsInfo.setNecessary(in.nextBoolean());
                            } else if ("paramParentId".equals(paramsName)) {
                                paramsInfo.setParamParentId(in.nextString());
                            } else if ("values".equals(paramsName)) {
                                //values的处理
                                in.beginArray();
                                while (in.hasNext()) {
                                    ValuesInfo valuesInfo = new ValuesInfo();
                                    // Copies the parent's composite key and category id when the
                                    // value is created, so values read before paramId carry a null
                                    // key.
                                    valuesInfo.setV(paramsInfo.getV());
                                    valuesInfo.setCateId(paramsInfo.getCateId());

                                    in.beginObject();
                                    while (in.hasNext()) {
                                        String valuesName = in.nextName();
                                        if ("vId".equals(valuesName)) {
                                            valuesInfo.setVId(in.nextString());
                                        } else if ("vName".equals(valuesName)) {
                                            valuesInfo.setVName(in.nextString());
                                        } else if ("vEnName".equals(valuesName)) {
                                            valuesInfo.setVEnName(in.nextString());
                                        }    //** 对属性值的一些解析 */
                                        else if ("mutexItems".equals(valuesName)) {
                                            // 互斥属性逻辑
                                            if (parser == null) {
                                                parser = new JsonParser();
                                            }
                                            // parse consumes the whole mutexItems value, whether
                                            // object, array or primitive, and its JSON text is
                                            // stored unchanged.
                                            JsonElement element = parser.parse(in);
                                            if (element != null) {
                                                valuesInfo.setMutexItems(element.toString());
                                            }
                                        } else {
                                            // Unknown fields are skipped so the reader stays
                                            // aligned with the next name.
                                            in.skipValue();
                                        }
                                    }
                                    in.endObject();


                                    //本地保存
                                    if (!isUse && !TextUtils.isEmpty(valuesInfo.getVId())) {
                                        tempValuesInfo.add(valuesInfo);
                                    }
                                }

                                in.endArray();
                            } else if ("groupId".equals(paramsName)) {
                                paramsInfo.setGroupId(in.nextString());
                            } else if ("multiSelect".equals(paramsName)) {
                                paramsInfo.setMultiSelect(in.nextInt());
                            } else if ("isSearchable".equals(paramsName)) {
                                paramsInfo.setIsSearchable(in.nextInt());
                            } else if ("maxSelectNum".equals(paramsName)) {
                                paramsInfo.setMaxSelectNum(in.nextInt());
                            } else if ("paramProperty".equals(paramsName)) {
                                paramsInfo.setParamProperty(in.nextInt());
                            } else if (!TextUtils.isEmpty(paramsName)) {
                                // paramsInfo可存储的属性
                                if (parser == null) {
                                    parser = new JsonParser();
                                }
                                // Any other non-empty parameter field is kept as raw JSON in the
                                // extension table. Its key is the parameter's composite key plus
                                // the field name, e.g. 12|7|unit. Its category column holds the
                                // composite key 12|7 rather than the bare category id, which sets
                                // these rows apart from category-level extensions.
                                JsonElement element = parser.parse(in);
                                String value = element.toString();
                                // toString of a JSON string keeps its quotes, so a value kg is
                                // stored as the text "kg" including the quote marks.
                                if (!isUse && !TextUtils.isEmpty(value)) {
                                    CateExt cateExt = new CateExt();
                                    cateExt.setV(paramsInfo.getV() + "|" + paramsName);
                                    cateExt.setCateId(paramsInfo.getV());
                                    cateExt.setKey(paramsName);
                                    cateExt.setValue(value);
                                    tempExtInfo.add(cateExt);
                                }
                            } else {
                                // Fields with an empty name are skipped rather than stored.
                                in.skipValue();
                            }
                        }
                        in.endObject();
                        //本地保存
                        if (!isUse && !TextUtils.isEmpty(paramsInfo.getParamId())) {
                            tempParamsInfo.add(paramsInfo);
                        }
                    }

                    in.endArray();
                } else if ("services".equals(name)) { // 服务
                    // services的处理
                    in.beginArray();
                    while (in.hasNext()) {
                        in.beginObject();
                        CateService service = new CateService();
                        service.setCateId(cateInfo.getCateId());

                        while (in.hasNext()) {
                            String serviceName = in.nextName();
                            if ("serviceId".equals(serviceName)) {
                                service.setServiceId(in.nextString());
                            } else if ("serviceName".equals(serviceName)) {
                                service.setServiceName(in.nextString());
                            } else {
                                in.skipValue();
                            }
                        }

                        in.endObject();

                        //本地保存
                        if (!isUse && !TextUtils.isEmpty(service.getServiceId())) {
                            tempServiceInfo.add(service);
                        }
                    }
                    in.endArray();
                } else if ("propertyGroup".equals(name)) { // 属性组
                    //PropertyGroup的处理
                    in.beginArray();
                    while (in.hasNext()) {
                        in.beginObject();

                        CateProperty property = new CateProperty();
                        property.setCateId(cateInfo.getCateId());

                        while (in.hasNext()) {
                            String propertyName = in.nextName();
                            if ("paramGroupId".equals(propertyName)) {
                                property.setParamGroupId(in.nextString());
                            } else if ("paramGroupName".equals(propertyName)) {
                                property.setParamGroupName(in.nextString());
                            } else if ("paramGroupHint".equals(propertyName)) {
                                property.setParamGroupHint(in.nextString());
                            } else if ("paramGroupIcon".equals(propertyName)) {
                                property.setParamGroupIcon(in.nextString());
                            } else {
                                in.skipValue();
                            }
                        }
                        in.endObject();
                        //本地保存
                        if (!isUse && !TextUtils.isEmpty(property.getParamGroupId())) {
                            tempPropertyInfo.add(property);
                        }
                    }
                    in.endArray();
                } else if ("brand".equals(name)) { // 品牌
                    // brand is one object holding a header and a brandList array; the header
                    // becomes one CateBrand row per category and each list entry a BrandInfo row.
                    CateBrand cateBrand = new CateBrand();
                    in.beginObject();
                    while (in.hasNext()) {
                        String brandName = in.nextName();
                        if ("brandTitle".equals(brandName)) {
                            cateBrand.setBrandTitle(in.nextString());
                        } else if ("isSearchable".equals(brandName)) {
                            cateBrand.setIsSearchable(in.nextInt());
                        } else if ("brandList".equals(brandName)) {
                            in.beginArray();
                            while (in.hasNext()) {
                                in.beginObject();
                                BrandInfo brandInfo = new BrandInfo();
                                brandInfo.setCateId(cateInfo.getCateId());
                                while (in.hasNext()) {
                                    String next = in.nextName();
                                    if ("brandId".equals(next)) {
                                        brandInfo.setBrandId(in.nextString());
                                    } else if ("brandName".equals(next)) {
                                        brandInfo.setBrandName(in.nextString());
                                    } else if ("brandEnName".equals(next)) {
                                        brandInfo.setBrandEnName(in.nextString());
                                    } else if ("brandPic".equals(next)) {
                                        brandInfo.setBrandPic(in.nextString());
                                    } else {
                                        in.skipValue();
                                    }
                                }
                                in.endObject();
                                //本地保存
                                if (!isUse && !TextUtils.isEmpty(brandInfo.getBrandId())) {
                                    // The order is taken before the increment, so the first saved
                                    // brand of the import gets 0. If category A saves three brands
                                    // (0 to 2), the first saved brand of category B gets 3.
                                    brandInfo.setBrandOrder(brandOrder);
                                    tempBrandInfo.add(brandInfo);
                                    brandOrder++;
                                }
                            }
                            in.endArray();
                        } else {
                            in.skipValue();
                        }
                    }
                    in.endObject();

                    // Set only after the brand object is parsed, so the header is saved only when
                    // a category id was read before the brand field ended.
                    cateBrand.setCateId(cateInfo.getCateId());
                    if (!isUse && !TextUtils.isEmpty(cateBrand.getCateId())) {
                        tempCateBrandInfo.add(cateBrand);
                    }
                } else if (!TextUtils.isEmpty(name)) {
                    // cateInfo可存储的属性
                    if (parser == null) {
                        parser = new JsonParser();
                    }
                    // Any other non-empty category field is kept as raw JSON under the key
                    // cateId|name, e.g. 12|badge, with the bare category id in its category
                    // column.
                    JsonElement element = parser.parse(in);
                    String value = element.toString();
                    if (!isUse && !TextUtils.isEmpty(value)) {
                        CateExt cateExt = new CateExt();
                        cateExt.setV(cateInfo.getCateId() + "|" + name);
                        cateExt.setCateId(cateInfo.getCateId());
                        cateExt.setKey(name);
                        cateExt.setValue(value);
                        tempExtInfo.add(cateExt);
                    }
                } else {
                    in.skipValue();
                }
            }

            in.endObject();

            // Skipped categories are not written; saved ones get a provisional depth of 1, which
            // the pass after the stream corrects.
            if (!isUse) {
                cateInfo.setHierarchy(1);
                // Categories are written one at a time, unlike the batched child rows.
                cateInfoDao.insertOrReplace(cateInfo);
            }

            // Buffers are checked only after a whole category, so a batch can exceed 400 rows by
            // as many rows as that category added.
            insertOrReplace(valuesInfoDao, tempValuesInfo, count);
            insertOrReplace(paramsInfoDao, tempParamsInfo, count);
            insertOrReplace(cateExtDao, tempExtInfo, count);
            insertOrReplace(cateServiceDao, tempServiceInfo, count);
            insertOrReplace(propertyDao, tempPropertyInfo, count);
            insertOrReplace(infoDao, tempBrandInfo, count);
            insertOrReplace(cateBrandDao, tempCateBrandInfo, count);
        }
        in.endArray();

        //最后把没满count个数的保存了
        insertOrReplace(valuesInfoDao, tempValuesInfo, 0);
        insertOrReplace(paramsInfoDao, tempParamsInfo, 0);
        insertOrReplace(cateExtDao, tempExtInfo, 0);
        insertOrReplace(cateServiceDao, tempServiceInfo, 0);
        insertOrReplace(propertyDao, tempPropertyInfo, 0);
        insertOrReplace(infoDao, tempBrandInfo, 0);
        insertOrReplace(cateBrandDao, tempCateBrandInfo, 0);
        // 拿到所有的数据，重新计算层级和子类目数
        List<CateInfo> infoList = cateInfoDao.queryBuilder().list();
        // An empty table leaves nothing to recompute.
        if (infoList.size() < 1) {
            return;
        }
        List<CateInfo> cloneList = new ArrayList<>();
        Map<String, CateInfo> cateinfoMap = new HashMap<>();
        // Counts children per parent id, treating an empty parent or 0 as no parent; a row adds
        // one to its parent's count even when that parent is not stored locally.
        Map<String, Integer> countMap = new HashMap<>();
        for (CateInfo info : infoList) {
            if (info != null && !TextUtils.isEmpty(info.getCateId())) {
                // Rows sharing a cateId overwrite each other here, and the last one read is used
                // for the ancestor walk.
                cateinfoMap.put(info.getCateId(), info);
                String pid = info.getCateParentId();
                if (!TextUtils.isEmpty(pid) && !"0".equals(pid)) {
                    Integer childCount = countMap.get(pid);
                    if (childCount == null) {
                        countMap.put(pid, 1);
                    } else {
                        countMap.put(pid, childCount + 1);
                    }
                }
            }
        }
        for (CateInfo info : infoList) {
            if (info == null || TextUtils.isEmpty(info.getCateId())) {
                continue;
            }
            // Stored nulls are read as -1 so they compare directly with computed values, which
            // also use -1 for none or unknown.
            int originCount = info.getSubCount() == null ? -1 : info.getSubCount();
            int originLevel = info.getHierarchy() == null ? -1 : info.getHierarchy();
            String pid = info.getCateParentId();
            String gid = info.getCateGrandId();
            Integer calCount = countMap.get(info.getCateId());
            if (calCount == null) {
                // A category with no stored children gets -1, not 0.
                calCount = -1;
            }
            int calLevel = -1;
            // Depth is 0 for a root (parent empty or 0), 1 when the grand-parent is empty or 0,
            // and otherwise counted by walking up from the grand-parent.
            if (TextUtils.isEmpty(pid) || "0".equals(pid)) { //根节点
                calLevel = 0;
            } else if (TextUtils.isEmpty(gid) || "0".equals(gid)) {
                calLevel = 1;
            } else {
                // 沿祖先链向上计数，祖类目不在本地时层级保持-1
                CateInfo parent = cateinfoMap.get(gid);
                // The first ancestor found sets depth 2 and each further one adds 1; the walk
                // stops at a missing id, an empty id or id 0. For C with parent B and grand-parent
                // A whose parent is 0, the result is 2. If A had a stored parent Z whose parent is
                // 0, it would be 3. If A is not stored, the depth stays -1.
                int i = -1;
                while (parent != null && !TextUtils.isEmpty(parent.getCateId()) && !"0".equals(parent.getCateId())) {
                    if (i < 2) {
                        i = 2;
                    } else {
                        i++;
                    }
                    parent = cateinfoMap.get(parent.getCateParentId());
                }
                calLevel = i;
            }

            // Only rows whose depth or child count changed are collected, so an unchanged table
            // triggers no update.
            if (calCount != originCount || originLevel != calLevel) {
                info.setHierarchy(calLevel);
                info.setSubCount(calCount);
                cloneList.add(info);
            }
        }
        if (cloneList.size() > 0) {
            // All changed rows are written in one transaction.
            cateInfoDao.updateInTx(cloneList);
        }
    }
}
