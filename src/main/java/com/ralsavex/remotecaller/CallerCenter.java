package com.ralsavex.remotecaller;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中心
 */
public class CallerCenter {
    public static volatile CallerCenter instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 注册
     */
    public final Map<String, List<Object>> callers = new HashMap<>();

}
