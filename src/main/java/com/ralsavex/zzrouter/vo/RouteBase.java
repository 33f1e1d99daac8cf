/*
 * Shared route fields with fluent setters. Each setter stores its value and returns this cast to
 * T, so a chain of calls keeps the subclass type. getRouteId joins trade line, page type and
 * action into one slash-separated id.
 */
package com.ralsavex.zzrouter.vo;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description:路由模版<br>
 */
@SuppressWarnings("unchecked")
public class RouteBase<T extends RouteBase> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 路由动作
     */
    public String action;

    /**
     * 路由注册的组别
     */
    public String authority;

    /**
     * 业务线
     */
    public String tradeLine;

    /**
     * 页面类型
     */
    public String pageType;

    /**
     * 业务名称
     */
    public String bizName;

    /**
     * The cast is unchecked: T must be the object's own class, as in RouteLine extends
     * RouteBase<RouteLine>, or the caller's assignment fails with ClassCastException.
     */
    public T setAction(String action) {
        this.action = action;
        return (T) this;
    }

    public String getAction() {
        return action;
    }

    public T setAuthority(String authority) {
        this.authority = authority;
        return (T) this;
    }

    public String getAuthority() {
        return authority;
    }

    public T setTradeLine(String tradeLine) {
        this.tradeLine = tradeLine;
        return (T) this;
    }

    public String getTradeLine() {
        return tradeLine;
    }

    public T setPageType(String pageType) {
        this.pageType = pageType;
        return (T) this;
    }

    public String getPageType() {
        return pageType;
    }

    public T setBizName(String bizName) {
        this.bizName = bizName;
        return (T) this;
    }

    public String getBizName() {
        return bizName;
    }

    public String getRouteId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15813, new Class[0], String.class);
        // tradeLine "main", pageType "home", action "jump" give "/main/home/jump". The action
        // field is read directly, so an overridden getAction such as InvokeLine's does not change
        // the id.
        return result.isSupported ? (String) result.result : StringHelper.builderOf("/").append(tradeLine).append("/").append(pageType).append("/").append(action).toString();
    }

}
