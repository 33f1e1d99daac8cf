/*
 * Route entry with an expiry time and a bit mask of allowed jump sources; its id leaves out the
 * action, so entries differing only in action share one id.
 */
package com.ralsavex.zzrouter.vo;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RouteAuth extends RouteBase<RouteAuth> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long expireTime;

    /**
     * 允许的跳转来源，按位组合
     */
    public long allowedSources;

    @Override
    public String getRouteId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15812, new Class[0], String.class);
        // tradeLine "main" and pageType "home" give "/main/home".
        return result.isSupported ? (String) result.result : StringHelper.builderOf("/").append(tradeLine).append("/").append(pageType).toString();
    }

}
