/*
 * Dispatches each call on a RemoteCaller proxy to the components registered in CallerCenter under
 * the interface's canonical name. In service mode it invokes only the first component and returns
 * its result, or null if that call threw. In listener mode it invokes every component in order and
 * returns null. Component exceptions are logged, not rethrown. An empty name or a missing
 * registration also yields null; for methods with a primitive return type, a null result makes the
 * proxy throw NullPointerException at the call site.
 */
package com.ralsavex.remotecaller;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

public class CallerInvocationHandler implements InvocationHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Canonical name of the proxied interface, used directly as the key into CallerCenter.callers.
     */
    public String serviceName;
    /**
     * Selects first-result service dispatch when true, fan-out listener dispatch when false.
     */
    public boolean isService;

    public CallerInvocationHandler(String serviceName, boolean isService) {
        this.serviceName = serviceName;
        this.isService = isService;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect,
                false, 9830, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        ZLog.printLogFormat(20, "RemoteCaller: call %s.%s", serviceName, method.getName());
        if (TextUtils.isEmpty(serviceName)) {
            ZLog.printLog(30, "RemoteCaller: invoke invalid");
            return null;
        }
        // lazily created CallerCenter singleton
        CallerCenter center;
        // A patch may supply the center; otherwise it is created with double-checked locking, so a
        // call made before any register finds an empty registry instead of failing.
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[0], null, CallerCenter.changeQuickRedirect,
                true, 9824, new Class[0], CallerCenter.class);
        if (instanceResult.isSupported) {
            center = (CallerCenter) instanceResult.result;
        } else {
            if (CallerCenter.instance == null) {
                synchronized (CallerCenter.class) {
                    if (CallerCenter.instance == null) {
                        CallerCenter.instance = new CallerCenter();
                    }
                }
            }
            center = CallerCenter.instance;
        }
        // registered callers for this service name
        PatchProxyResult listResult = PatchProxy.proxy(new Object[]{serviceName}, center,
                CallerCenter.changeQuickRedirect, false, 9829, new Class[]{String.class}, List.class);
        List<Object> components;
        if (listResult.isSupported) {
            components = (List<Object>) listResult.result;
        } else if (TextUtils.isEmpty(serviceName)) {
            components = null;
        } else {
            // Same lock that register holds while appending.
            synchronized (CallerCenter.class) {
                components = center.callers.get(serviceName);
            }
        }
        if (components == null || components.isEmpty()) {
            ZLog.printLogFormat(20, "RemoteCaller: call %s.%s, not found caller", serviceName, method.getName());
            return null;
        }
        Object result = null;
        for (Object component : components) {
            try {
                ZLog.printLogFormat(20, "RemoteCaller: invoke %s -> %s.%s",
                        isService ? "service" : "listener",
                        component.getClass().getCanonicalName(), method.getName());
                // Method.invoke treats a null args array, as passed for no-argument methods, as
                // empty; a component's exception arrives wrapped and is caught below.
                result = method.invoke(component, args);
            } catch (Throwable t) {
                ZLog.printLogThrowable(30,
                        String.format("RemoteCaller: invoke %s -> %s.%s error",
                                isService ? "service" : "listener",
                                component.getClass().getCanonicalName(), method.getName()),
                        t);
            }
            // The loop stops after the first component even if it threw, so later components are
            // never tried as a fallback.
            if (isService) {
                // 取第一个结果
                break;
            }
        }
        if (isService) {
            return result;
        }
        return null;
    }

}
