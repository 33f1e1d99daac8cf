/*
 * Holds a rege string and a map from string keys to SkeletonModel.
 */
package com.ralsavex.module.zzwebresource.entity;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

@Keep
public class SkeletonGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * rege starts as a non-null string, but routes stays null until setRoutes is called, so
     * callers must check routes for null.
     */
    private String rege = "";
    private Map<String, SkeletonModel> routes;

    public String getRege() {
        return rege;
    }

    public Map<String, SkeletonModel> getRoutes() {
        return routes;
    }

    public void setRege(String rege) {
        this.rege = rege;
    }

    public void setRoutes(Map<String, SkeletonModel> routes) {
        this.routes = routes;
    }

}
