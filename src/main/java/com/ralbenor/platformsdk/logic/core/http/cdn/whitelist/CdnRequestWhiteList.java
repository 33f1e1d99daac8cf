/*
 * Decides whether a request may be served through the CDN. The host must exactly match one of the
 * environment's hosts, the relative path must be a fragment of a listed API path, and the injected
 * config service's isAllowed check on that path must return false. The lists and the service are
 * fixed when an instance is built, so later matching changes only with what callers add to the
 * public lists.
 */
package com.ralbenor.platformsdk.logic.core.http.cdn.whitelist;

import android.text.TextUtils;

import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : cdn请求api白名单
 * 所有cdn的白名单都在这里添加
 */
public class CdnRequestWhiteList {
    /**
     * Built during class initialization, so GlobalConfig.versionEnv has to be set before this
     * class is first used; a later change of environment does not rebuild the host list.
     */
    public static final CdnRequestWhiteList INSTANCE = new CdnRequestWhiteList();
    /**
     * Exact host names, compared with equals against the url argument, so a scheme, port or path
     * in that argument makes the match fail.
     */
    public List<String> hosts = new ArrayList<>();
    public List<String> apiPaths = new ArrayList<>();
    public List<String> websitePaths = new ArrayList<>();
    public BaseConfigModuleServices configServices;

    /**
     * Each instance, not just INSTANCE, fills its own lists and resolves its own config service.
     */
    public CdnRequestWhiteList() {
        initWhiteList();
    }

    private void initWhiteList() {
        // Only XW_RELEASE and XW_DEBUG get the production host set; any other environment falls to
        // the test set, where most hosts carry a pre prefix.
        if (GlobalConfig.versionEnv == GlobalConfig.VERSION_ENV.XW_RELEASE ||
                GlobalConfig.versionEnv == GlobalConfig.VERSION_ENV.XW_DEBUG) {
            hosts.add("panda.alpha.example");
            hosts.add("jqa.beta.example");
            hosts.add("act.beta.example");
            hosts.add("user.beta.example");
            hosts.add("jqh5.beta.example");
            hosts.add("home.beta.example");
            hosts.add("product.beta.example");
        } else {
            //测试环境
            hosts.add("prepanda.alpha.example");
            hosts.add("jqa.beta.example");
            hosts.add("preact.beta.example");
            hosts.add("preuser.beta.example");
            hosts.add("jqh5.beta.example");
            hosts.add("prehome.beta.example");
            hosts.add("product.beta.example");
        }

        // Entries are matched by whether they contain the relative path, so the leading slashes
        // never need to appear in it: "api/product/detail" is found inside
        // "////api/product/detail".
        apiPaths.add("////api/product/new_filter_data_v2");//产品筛选数据
        apiPaths.add("////api/get_search_bg_activity");//获取搜索背景活动
        apiPaths.add("////api/home/activity/detail_info");//获取详情信息
        apiPaths.add("////api/product/get_server_info_v1");
        apiPaths.add("////api/product/price_filter_data");//筛选价格的数据
        apiPaths.add("////evaluate/recycling_notes");//回收说明
        apiPaths.add("////api/get_cate_activity_list");
        apiPaths.add("////api/pat/search_product_list");
        apiPaths.add("////api/setting/launch_screen");//闪屏页
        apiPaths.add("////api/get_search_hot_word");//热搜
        apiPaths.add("////api/account/shaidan/new_review_list");//获取晒单列表
        apiPaths.add("////api/product/new_get_product_cate_v1");//跳转分类的新接口
        apiPaths.add("////api/panic/type_data");
        apiPaths.add("////api/panic/type_list");
        apiPaths.add("////evaluate/get_my_model");
        apiPaths.add("////api/account/shaidan/get_float_data");
        apiPaths.add("////api/product/new_get_product_cate");//跳转分类的新接口
        apiPaths.add("////api/review/index_brands");
        apiPaths.add("////api/review/float_data");
        apiPaths.add("////api/address/get_library");//收货地址库
        apiPaths.add("////api/message/get_service_icon_list");
        apiPaths.add("////live/play/video/list_by_tag");//直播列表
        apiPaths.add("////api/homepage/app_home");
        apiPaths.add("////api/product/filter_attr");//筛选配置
        apiPaths.add("////api/product/filter_price");//筛选价格
        apiPaths.add("////api/product/service_info");
        apiPaths.add("////api/pat/get_product_list");
        apiPaths.add("////api/product/cate");
        apiPaths.add("////api/product/filter_model");
        apiPaths.add("////api/product/recovery_str");//回收说明
        apiPaths.add("////api/product/detail");//产品详情
        apiPaths.add("////api/recommend/guess");//猜你喜欢
        apiPaths.add("////api/product/filter_count");//产品筛选数据总和
        apiPaths.add("////api/product/filter_res");
        apiPaths.add("////api/homepage/home_tab_icons");//tab icon
        apiPaths.add("////api/theme/filter_activity");//主题筛选数据
        apiPaths.add("////api/homepage/activity_list");//活动数据
        apiPaths.add("////api/setting/check_version");//版本检测
        apiPaths.add("////api/recommend/guess");//猜你喜欢
        apiPaths.add("////api/recommend/for");//推荐信息流
        apiPaths.add("////api/review/index_list");
        apiPaths.add("////api/setting/ab_config");//ab config
        apiPaths.add("////api/recommend/get_editer_recommend");

        websitePaths.add("website/index_process");
        websitePaths.add("website/phone_recycling");//手机回收说明
        websitePaths.add("website/quality_process");//品质检测流程
        websitePaths.add("website/recovery_process");//验机回收流程
        websitePaths.add("website/new_recycling");
        websitePaths.add("website/new_year_holiday");//新年放假通知
        websitePaths.add("website/terms_of_service");
        websitePaths.add("website/fql_terms_of_service");
        websitePaths.add("website/backups");
        websitePaths.add("website/old_for_new");//以旧换新说明
        websitePaths.add("website/fql_recovery");
        websitePaths.add("website/markup_ten_percent");
        websitePaths.add("website/markup_five_percent");
        websitePaths.add("website/markup_fifteen_percent");
        websitePaths.add("website/school_theme_activity");//开学季会场
        websitePaths.add("website/price_markup_fifteen");
        websitePaths.add("api/home/activity/detail_info");

        websitePaths.add("h5/kol/keyword_page_info");

        websitePaths.add("jqh5.beta.example");
        // Looked up once; if the factory yields null, isCdnEligible returns false for every
        // request.
        configServices = (BaseConfigModuleServices) ModuleServicesFactory.instance.getService("BaseConfigModuleServices");
    }

    public boolean isCdnEligible(String url, String relativeUrl) {
        // An empty relative path has to be rejected here, because every entry contains the empty
        // string and would otherwise match.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(relativeUrl))
            return false;
        if (!hosts.contains(url)) {
            return false;
        } else {
            //查看apipath是否在白名单中
            int size = apiPaths.size();
            for (int i = 0; i < size; i++) {
                String apiPath = apiPaths.get(i);
                // Any fragment matches, so "api/product" alone hits several entries; the loop
                // keeps scanning until one passes the config check.
                if (apiPath.contains(relativeUrl)) {
                    // Returns true only when the service exists and isAllowed reports false for
                    // the path; a null service or an isAllowed of true leads to false.
                    if (configServices != null && !configServices.isAllowed(relativeUrl)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
