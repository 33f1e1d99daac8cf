/*
 * Builds lookup keys of the form "/tradeLine/pageType" from a route, and holds a shared map of
 * RouteAuth entries that ZZRouter.init fills by route id.
 */
package com.ralsavex.zzrouter.core;

import com.meituan.robust.ChangeQuickRedirect;
import app.text.StringHelper;

import com.ralsavex.zzrouter.vo.RouteAuth;
import com.ralsavex.zzrouter.vo.RouteBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 鉴权中心
 */
public class AuthCenter {
    public static AuthCenter instance = new AuthCenter();

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by RouteAuth.getRouteId(); a later entry with the same id replaces the earlier one.
     */
    public Map<String, RouteAuth> authMap = new HashMap<>();

    public String getAuthKey(RouteBase pageUrl) {
        // A null route yields an empty key rather than an exception.
        if (pageUrl == null) {
            return "";
        }
        return StringHelper.newBuilderWith("/")
                .append(pageUrl.getTradeLine()).append("/")
                .append(pageUrl.getPageType())
                .toString();
    }
}
