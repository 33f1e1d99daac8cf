/*
 * Collects route lines and route authorizations that a subclass supplies through addAllRouteLines
 * and addAllRouteAuths, both called from the constructor. Each add call builds a RouteLine or
 * RouteAuth from its arguments and appends it. The getters return the live lists, not copies.
 */
package com.ralsavex.zzrouter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zzrouter.vo.RouteAuth;
import com.ralsavex.zzrouter.vo.RouteLine;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteConfigGenerator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Initialized at declaration, so the list exists before the constructor body calls
     * addAllRouteLines.
     */
    private List<RouteLine> listLines = new ArrayList<>();

    /**
     * Stays null until the constructor assigns it after addAllRouteLines returns. addRouteAuth
     * therefore works only from addAllRouteAuths or later.
     */
    private List<RouteAuth> listAuths;

    public void addRouteLine(String tradeLine, String pageType, String action, Class targetClass, int flag) {
        if (PatchProxy.proxy(new Object[]{tradeLine, pageType, action, targetClass, new Integer(flag)}, this, changeQuickRedirect, false, 15766, new Class[]{String.class, String.class, String.class, Class.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RouteLine routeLine = new RouteLine().setTradeLine(tradeLine).setPageType(pageType).setAction(action);
        routeLine.targetClass = targetClass;
        routeLine.type = flag;
        // No duplicate check is made, so a route added twice appears twice.
        listLines.add(routeLine);
    }

    public void addRouteAuth(String tradeLine, String pageType, long auth) {
        if (PatchProxy.proxy(new Object[]{tradeLine, pageType, new Long(auth)}, this, changeQuickRedirect, false, 15767, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RouteAuth routeAuth = new RouteAuth().setTradeLine(tradeLine).setPageType(pageType);
        routeAuth.allowedSources = auth;
        listAuths.add(routeAuth);
    }

    /**
     * The abstract hooks run inside this constructor, before the subclass's own field
     * initializers. An override that reads its own instance fields sees their default values.
     */
    public RouteConfigGenerator() {
        addAllRouteLines();
        listAuths = new ArrayList<>();
        addAllRouteAuths();
    }

    public abstract void addAllRouteLines();

    public abstract void addAllRouteAuths();

    public abstract String getWebRouter();

    public List<RouteAuth> getRouteAuths() {
        return listAuths;
    }

    public List<RouteLine> getRouteLines() {
        return listLines;
    }
}
