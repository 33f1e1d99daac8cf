package com.ralsavex.zztong.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GlobalZZRouteUri {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Route constants are computed once, on first access to each nested class, through
     * buildRouteUri.
     */
    public static class MAIN {
        public static final String homeUri = GlobalZZRouteUri.buildRouteUri("main", "home", "jump");
    }

    public static class MINE {
        public static final String settingUri = GlobalZZRouteUri.buildRouteUri("mine", "setting", "jump");

        static {
            // The result is discarded; the call only runs when MINE is first loaded.
            GlobalZZRouteUri.buildRouteUri("mine", "about", "jump");
        }
    }

    public static class LOGIN{
        public static final String chooseIdentifyUri = GlobalZZRouteUri.buildRouteUri("login", "choose_identify", "jump");
        public static final String shopperUri = GlobalZZRouteUri.buildRouteUri("login", "shopper", "jump");
        public static final String stuffUri = GlobalZZRouteUri.buildRouteUri("login", "stuff", "jump");
    }

    public static String buildRouteUri(String tradeLine, String page, String action) {
        // Each patch check returns early when a hot-fix patch takes over, so the concatenation
        // below only runs when neither patch applies.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{tradeLine, page, action}, null, changeQuickRedirect, true, 17273,
                new Class[]{String.class, String.class, String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        PatchProxyResult innerPatchResult = PatchProxy.proxy(new Object[]{tradeLine, page, action}, null, changeQuickRedirect, true, 17272,
                new Class[]{String.class, String.class, String.class}, String.class);
        if (innerPatchResult.isSupported) {
            return (String) innerPatchResult.result;
        }
        return "zztong://jump/" + tradeLine + "/" + page + "/" + action;
    }
}
