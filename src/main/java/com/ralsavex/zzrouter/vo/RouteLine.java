/*
 * Page route entry that adds a target class, a result code and a target type flag to the shared
 * route fields, with no extra behaviour.
 */
package com.ralsavex.zzrouter.vo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description:页面线<br>
 */
public class RouteLine extends RouteBase<RouteLine> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity返回码，不设置则默认为0
     */
    public int code;

    /**
     * 需要进行页面跳转的目标Activity
     */
    public Class targetClass;

    /**
     * 0：targetClass为Activity；1：targetClass为IRouteJumper，由它创建Intent
     */
    public int type;

}
