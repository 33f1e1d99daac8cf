/*
 * Process-wide registry mapping an ICaller interface's canonical name to the components registered
 * for it, kept in registration order. register creates the singleton on first use and appends
 * under the CallerCenter class lock. CallerInvocationHandler reads lists under that same lock.
 */
package com.ralsavex.remotecaller;

import com.meituan.robust.ChangeQuickRedirect;

import com.ralsavex.remotecaller.interfaces.ICaller;

import java.util.ArrayList;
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

    /**
     * 登记接口的实现，以接口的规范名为键，RemoteCaller.createCaller 按此名查找
     */
    public static void register(Class<? extends ICaller> callerClass, Object component) {
        synchronized (CallerCenter.class) {
            if (instance == null) {
                instance = new CallerCenter();
            }
            // Registering the same component twice stores it twice, so it is invoked twice for
            // listener calls.
            instance.callers.computeIfAbsent(callerClass.getCanonicalName(), name -> new ArrayList<>()).add(component);
        }
    }
}
