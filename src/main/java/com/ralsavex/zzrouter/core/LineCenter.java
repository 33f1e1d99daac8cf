/*
 * Holds the shared registry of RouteLine objects that ZZRouter.init fills, keyed by route id.
 */
package com.ralsavex.zzrouter.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.zzrouter.vo.RouteLine;

import java.util.HashMap;
import java.util.Map;

public class LineCenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Map<String, RouteLine> routeLines = new HashMap<>();

}
