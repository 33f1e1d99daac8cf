/*
 * Gathers app-wide settings as static fields: the release environment, eight base URLs that start
 * empty, a default name, and storage and log paths. AppDirConfig's paths are computed once, when
 * that nested class is first used, so ZljUtils must already hold a context by then.
 */
package com.ralbenor.platformsdk.common;

import android.os.Environment;

import app.text.StringHelper;

import com.obralix.zljutils.ZljUtils;

/**
 * 全局配置
 */
public final class GlobalConfig {
    /**
     * Public and not final, so any code can switch the environment at runtime; it starts as
     * XW_RELEASE.
     */
    public static VERSION_ENV versionEnv = VERSION_ENV.XW_RELEASE;

    /**
     * 请求地址配置
     */
    public static class BaseUrlConfig {
        public static String baseUrl1 = "";
        public static String baseUrl2 = "";
        public static String baseUrl3 = "";
        public static String baseUrl4 = "";
        public static String baseUrl5 = "";
        public static String baseUrl6 = "";
        public static String baseUrl7 = "";
        public static String baseUrl8 = "";
    }

    /**
     * zzt 配置
     */
    public static class ZZTConfig {
        public static String defaultName = "default";
    }

    public static class AppDirConfig {
        public static final String storageRootDir = Environment
                .getExternalStorageDirectory()
                .getAbsolutePath() + "/exampleAppStorage/";
        /**
         * If getExternalFilesDir returns null, getAbsolutePath throws and AppDirConfig fails to
         * initialise.
         */
        public static final String appLogDir = ZljUtils.getContext()
                .getExternalFilesDir("AppLog")
                .getAbsolutePath();
        /**
         * Static fields initialise in textual order, so appLogDir is already set when it is joined
         * with the log file path here.
         */
        public static final String appLogFile = StringHelper.concatTwo(appLogDir, "/log/exampleapp.log");
    }

    /**
     * 数据采集 配置
     */
    public static class DataTrackerConfig {

    }

    /**
     * 神策数据 采集配置
     */
    public static class Sensor {

    }

    public static class Bugly {

    }

    /**
     * 发布环境
     */
    public enum VERSION_ENV {
        XW_RELEASE,
        XW_DEBUG,
        XW_PREVIEW,
        NW_DEBUG;
    }
}
