/*
 * Copies the app's cookie list into the WebView's CookieManager for three fixed domains and
 * persists it. syncCookies enables cookies and writes the same list to each domain through
 * setCookies. It then logs only whether each domain now returns cookies, and flushes. Any
 * exception along the way is caught and printed, so callers never see it.
 */
package com.ralsavex.zztong.webview.wrapper.utils;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 针对 webView 设置cookies的封装。
 * 1. 对于非直接webView 加载请求， 可以方便地在Java层对webView的cookie进行设置
 * 2. 对于js对webView 的直接url加载请求，可在url中直接添加cookie,请自行添加。
 */

public class WebViewCookieHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 同步Cookies到WebView
     */
    public static void syncCookies() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The same list is reused for all three domains, so each domain receives identical
            // cookie strings.
            List<String> cookies = CookieFactory.getCookieList();

            setCookies(cookieManager, ".market.example", cookies);
            setCookies(cookieManager, ".devices.example", cookies);
            setCookies(cookieManager, ".partner.example", cookies);

            String zzCookie = cookieManager.getCookie(".market.example");
            String zljCookie = cookieManager.getCookie(".devices.example");
            String zhuanspiritCookie = cookieManager.getCookie(".partner.example");
            // only log whether each domain has cookies, never the values themselves
            ZljUtils.getLogUtil().d("CookieHelper", "zzCookie:" + (zzCookie != null)
                    + " " + "\n" +
                    "zljCookie:" + (zljCookie != null) +
                    " \n" + "partnerCookie:" + (zhuanspiritCookie != null));
            // flush pushes the in-memory cookies to persistent storage so they remain after this
            // call.
            flush(cookieManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets each string in the list as a cookie for the domain, then sets Domain and Path as two
     * more separate cookie strings. An empty list still writes those two, and a null list throws
     * when it is iterated.
     */
    public static void setCookies(CookieManager cookieManager, String domain, @NonNull List<String> list) {
        if (PatchProxy.proxy(new Object[]{cookieManager, domain, list}, null, changeQuickRedirect, true, 17369, new Class[]{CookieManager.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (String cookie : list) {
            cookieManager.setCookie(domain, cookie);
        }

        cookieManager.setCookie(domain, "Domain=" + domain);
        cookieManager.setCookie(domain, "Path=/");
    }

    private static void flush(final CookieManager cookieManager) {
        if (PatchProxy.proxy(new Object[]{cookieManager}, null, changeQuickRedirect, true, 17370, new Class[]{CookieManager.class}, Void.TYPE).isSupported) {
            return;
        }
        cookieManager.flush();
    }
}
