/*
 * Process-wide static settings for the file-transfer module, plus string constants for routing and
 * dialogs. MDemoPlugin.init writes the mutable fields.
 */
package com.ralsavex.module.filetransfer.init;

import android.app.Application;

/**
 * 通用配置
 */
public class MDemoConfig {

    /**
     * These fields keep Java defaults (false or null) until MDemoPlugin.init runs with a non-null
     * InitConfig.
     */
    public static boolean isDebug;

    public static boolean isRelease;
    public static Application context;
    public static String serverUrl;
    public static String redirectUrl;

    /**
     * Router相关配置项
     */
    public static class Router {
        /**
         * 交易线
         */
        public static class TradeLine {
            public static final String CORE = "core";
        }

        /**
         * 路由页面type
         */
        public static class PageType {
            public static final String DEMO = "Demo";
        }

        /**
         * 路由页面type对应的action，
         */
        public static class Action {
            public static final String JUMP = "jump";
        }

        /**
         * 路由页面需要传递的参数
         */
        public static class Params {
            public static final String DEMO = "Demo";
        }
    }

    public static class Dialog {
        public static final String SimpleDialog = "ModuleMy_Simple";
    }

}
