package com.obralix.zljutils;

import android.app.Application;
import android.content.Context;

import com.obralix.zljutils.impl.INetwork;
import com.obralix.zljutils.inter.IActivityUtil;
import com.obralix.zljutils.inter.IBeanUtil;
import com.obralix.zljutils.inter.IDimenUtil;
import com.obralix.zljutils.inter.IIntentUtil;
import com.obralix.zljutils.inter.ILogUtil;
import com.obralix.zljutils.inter.IMmkvUtil;
import com.obralix.zljutils.inter.IRomUtil;
import com.obralix.zljutils.inter.IScreenUtil;
import com.obralix.zljutils.inter.IShellUtil;
import com.obralix.zljutils.inter.IToastUtil;
import com.obralix.zljutils.inter.IWidgetUtil;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static entry point: each getter returns a cached proxy built from a factory registered in
 * factories; application must be set before any proxied call.
 */
public class ZljUtils {
    public static volatile Application application;

    /**
     * Holds at most one proxy per interface; entries are never removed, so a factory runs only
     * until it first yields a non-null instance.
     */
    public static final Map<Class<?>, Object> instanceCache = new ConcurrentHashMap<>();
    /**
     * Factories keyed by interface; with no entry, getService returns null for that interface.
     */
    public static final Map<Class<?>, IExecute<?>> factories = new ConcurrentHashMap<>();

    public static IActivityUtil getActivityUtil() {
        return getService(IActivityUtil.class);
    }

    public static IBeanUtil getBeanUtil() {
        return getService(IBeanUtil.class);
    }

    public static IDimenUtil getDimenUtil() {
        return getService(IDimenUtil.class);
    }

    public static IIntentUtil getIntentUtil() {
        return getService(IIntentUtil.class);
    }

    public static ILogUtil getLogUtil() {
        return getService(ILogUtil.class);
    }

    public static IMmkvUtil getMmkvUtil() {
        return getService(IMmkvUtil.class);
    }

    public static INetwork getNetwork() {
        return getService(INetwork.class);
    }

    public static IRomUtil getRomUtil() {
        return getService(IRomUtil.class);
    }

    public static IScreenUtil getScreenUtil() {
        return getService(IScreenUtil.class);
    }

    public static IShellUtil getShellUtil() {
        return getService(IShellUtil.class);
    }

    public static IToastUtil getToastUtil() {
        return getService(IToastUtil.class);
    }

    public static IWidgetUtil getWidgetUtil() {
        return getService(IWidgetUtil.class);
    }

    /**
     * 首次获取时通过注册的工厂创建实现，并包装为检查初始化状态的动态代理后缓存
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        // The check and put are not atomic, so two threads can each build an instance; the later
        // put wins and both callers read the map afterwards.
        if (instanceCache.get(serviceClass) == null) {
            T instance = null;
            IExecute<T> execute = (IExecute<T>) factories.get(serviceClass);
            if (execute != null) {
                instance = execute.execute();
            }
            // A null from the factory is not cached, so the next call tries the factory again.
            if (instance != null) {
                // The proxy exposes every interface the instance implements, so a caller may cast
                // to any of them, not just serviceClass.
                instanceCache.put(serviceClass, Proxy.newProxyInstance(
                        instance.getClass().getClassLoader(),
                        instance.getClass().getInterfaces(),
                        new ZljUtils$2(instance)
                        )
                );
            }
        }
        return (T) instanceCache.get(serviceClass);
    }

    public interface IExecute<T> {
        T execute();
    }

    /**
     * Prefers the application context; falls back to the Application itself when that is null.
     * Throws if init has not set application.
     */
    public static Context getContext() {
        if (application == null) {
            throw new IllegalStateException("zljutils should be initialized first");
        }
        return application.getApplicationContext() == null ? application : application.getApplicationContext();
    }
}
