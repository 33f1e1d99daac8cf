/*
 * Holds process-wide mutable state that MDemoPlugin.init fills from InitConfig, plus nested string
 * constants. Until init runs, the fields keep their defaults of null or false.
 */
package com.ralsavex.module.logic.init;

import android.app.Application;

public class MDemoConfig {
    public static Application context;
    public static boolean isDebug;
    /**
     * Assigned from InitConfig.isLogEnabled by MDemoPlugin.init.
     */
    public static boolean isRelease;
    /**
     * Assigned from InitConfig.channel.
     */
    public static String redirectUrl;
    public static String serverUrl;

    public static class Dialog {
        public static final String SimpleDialog = "ModuleMy_Simple";
    }

    public static class Router {
        public static class TradeLine {
            public static final String CORE = "core";
        }

        public static class PageType {
            public static final String DEMO = "Demo";
        }

        public static class Action {
            public static final String JUMP = "jump";
        }

        public static class Params {
            public static final String DEMO = "Demo";
        }
    }
}
