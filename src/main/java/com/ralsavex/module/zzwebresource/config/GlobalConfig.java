/*
 * Central constants for the offline-package module: the minimum polling interval, folder and file
 * paths under the app cache directory, the config endpoint prefix, business app ids and
 * SharedPreferences keys. The DIR and FILE paths are computed once, when each nested class is
 * first loaded, from AppUtils.getAppContext(), so that context must already be available before
 * any of them is read. The AppId and KEY fields are plain mutable statics, unlike the final
 * constants elsewhere.
 */
package com.ralsavex.module.zzwebresource.config;

import app.text.StringHelper;

import com.ralsavex.module.zzwebresource.common.utils.AppUtils;

import java.io.File;

public class GlobalConfig {

    /**
     * 最小轮询更新的间隔时间
     */
    public static final long MIN_UPDATE_INTERVAL = 2 * 60 * 1000;

    /**
     * SKELETON_RESOURCE and OFFLINE_PACKAGE are built from ROOT, so ROOT must be declared first
     * for static initialization order. WEB_RESOURCE is joined straight onto the cache directory
     * with +, so it does not sit inside ROOT.
     */
    public static class DIR {
        /**
         * 离线包、骨架屏存储的根目录
         */
        public static final String ROOT = StringHelper.appendTwoStrings(new StringBuilder().append(AppUtils.getAppContext().getCacheDir()), File.separator, "webview_offline");

        /**
         * 骨架屏资源存储根目录
         */
        public static final String SKELETON_RESOURCE = StringHelper.concatThree(ROOT, File.separator, "WebOffLineSkeleton");

        /**
         * 离线包存储根目录
         */
        public static final String OFFLINE_PACKAGE = StringHelper.concatThree(ROOT, File.separator, "WebOffLinePackage");

        /**
         * web资源缓存目录
         */
        public static final String WEB_RESOURCE = AppUtils.getAppContext().getCacheDir() + File.separator + "WebviewLocalResource";
    }

    /**
     * Reading any FILE constant loads DIR first, since both paths here are built from DIR fields.
     */
    public static class FILE {
        /**
         * Used as the last segment of BUILT_IN_OFFLINE_PACKAGE_FILE below.
         */
        public static final String BUILT_IN_OFFLINE_PACKAGE_NAME = "WebOffLinePackage.zip";

        /**
         * 内置的离线包文件
         */
        public static final String BUILT_IN_OFFLINE_PACKAGE_FILE = StringHelper.appendTwoStrings(new StringBuilder().append(GlobalConfig.DIR.ROOT), File.separator, BUILT_IN_OFFLINE_PACKAGE_NAME);

        /**
         * 离线包配置文件
         */
        public static final String OFFLINE_PACKAGE_CONFIG_FILE = StringHelper.buildThreeStrings(new StringBuilder(), GlobalConfig.DIR.OFFLINE_PACKAGE, File.separator, "config.json");
    }

    /**
     * The prefix ends in "/" so that a path segment can be appended directly.
     */
    public static class URL {
        /**
         * 离线包配置接口前缀
         */
        public static final String OFFLINE_CONFIG_URL_PREFIX = "https://offline-config.example/api/offline/";
    }

    /**
     * Fields are non-final and can be reassigned at runtime; RALSAVEX is the empty string.
     */
    public static class AppId {
        /**
         * 默认业务appId
         */
        public static String RALSAVEX = "";

        public static String CAIHUOXIA = "hunter";

        public static String ZHAOLIANGJI = "zlj";
        public static String CHECK = "check";
    }

    /**
     * key
     */
    public static class KEY {
        /**
         * sp中存放是否开启离线包功能的key
         */
        public static String SWITCH_OFFLINE_PACKAGE = "webview_offline_switch";

        /**
         * sp中存放是否开启骨架屏功能的key
         */
        public static String SWITCH_SKELETON = "skeletonSwitch";
    }
}
