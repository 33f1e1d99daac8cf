/*
 * Holds a page's trade line and page type for a jump. The constructor fixes action to "jump", and
 * as the class does not extend RouteBase it has no setters or route id.
 */
package com.ralsavex.zzrouter.vo;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description:页面跳转<br>
 *
 * @see InvokeLine
 */
public abstract class RoutePage {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 路由动作
     */
    public String action;

    /**
     * 业务线
     */
    public String tradeLine;

    /**
     * 页面类型
     */
    public String pageType;

    public RoutePage(@NonNull String tradeLine, @NonNull String pageType) {
        this.tradeLine = tradeLine;
        this.pageType = pageType;
        action = "jump";
    }

}
