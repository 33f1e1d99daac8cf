/*
 * Acts as a service locator for the library's util interfaces. init stores the Application, swaps
 * in a custom toast strategy and maps each util interface to a constructor reference. getService
 * builds an implementation the first time its interface is asked for, wraps it in a dynamic proxy
 * with InitCheckInvocationHandler and caches that proxy per interface. Every typed getter and
 * alias below ends in getService, and getContext hands out the stored application's context. init
 * must run before any getter: until then the factory map is empty, getters return null and
 * getContext throws.
 */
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

import com.obralix.zljutils.impl.ActivityUtilImpl;
import com.obralix.zljutils.impl.ApkUtilImpl;
import com.obralix.zljutils.impl.AppOpsUtilImpl;
import com.obralix.zljutils.impl.AssetsUtilImpl;
import com.obralix.zljutils.impl.BeanUtilImpl;
import com.obralix.zljutils.impl.BitmapUtilImpl;
import com.obralix.zljutils.impl.ClipboardUtilImpl;
import com.obralix.zljutils.impl.ColorUtilImpl;
import com.obralix.zljutils.impl.CpuUtilImpl;
import com.obralix.zljutils.impl.DateUtilImpl;
import com.obralix.zljutils.impl.DimenUtilImpl;
import com.obralix.zljutils.impl.DrawableUtilImpl;
import com.obralix.zljutils.impl.FileUtilImpl;
import com.obralix.zljutils.impl.GsonUtilImpl;
import com.obralix.zljutils.impl.ImeiUtilImpl;
import com.obralix.zljutils.impl.IntentUtilImpl;
import com.obralix.zljutils.impl.KeyboardUtilImpl;
import com.obralix.zljutils.impl.LocationUtilImpl;
import com.obralix.zljutils.impl.LogUtilImpl;
import com.obralix.zljutils.impl.MD5UtilImpl;
import com.obralix.zljutils.impl.MathUtilImpl;
import com.obralix.zljutils.impl.MmkvUtilImpl;
import com.obralix.zljutils.impl.NetworkImpl;
import com.obralix.zljutils.impl.NumberUtilImpl;
import com.obralix.zljutils.impl.RegexUtilImpl;
import com.obralix.zljutils.impl.RemoteLogUtilImpl;
import com.obralix.zljutils.impl.RomUtilImpl;
import com.obralix.zljutils.impl.RootUtilImpl;
import com.obralix.zljutils.impl.ScreenUtilImpl;
import com.obralix.zljutils.impl.ShellUtilImpl;
import com.obralix.zljutils.impl.ToastUtilImpl;
import com.obralix.zljutils.impl.WidgetUtilImpl;
import com.obralix.zljutils.inter.IApkUtil;
import com.obralix.zljutils.inter.IAppOpsUtil;
import com.obralix.zljutils.inter.IAssetsUtil;
import com.obralix.zljutils.inter.IBitmapUtil;
import com.obralix.zljutils.inter.IClipboardUtil;
import com.obralix.zljutils.inter.IColorUtil;
import com.obralix.zljutils.inter.ICpuUtil;
import com.obralix.zljutils.inter.IDateUtil;
import com.obralix.zljutils.inter.IDrawableUtil;
import com.obralix.zljutils.inter.IFileUtil;
import com.obralix.zljutils.inter.IGsonUtil;
import com.obralix.zljutils.inter.IImeiUtil;
import com.obralix.zljutils.inter.IKeyboardUtil;
import com.obralix.zljutils.inter.ILocationUtil;
import com.obralix.zljutils.inter.IMD5Util;
import com.obralix.zljutils.inter.IMathUtil;
import com.obralix.zljutils.inter.INumberUtil;
import com.obralix.zljutils.inter.IRegexUtil;
import com.obralix.zljutils.inter.IRemoteLogUtil;
import com.obralix.zljutils.inter.IRootUtil;

import com.obralix.zljutils.toast.ToastStrategy;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZljUtils {
    /**
     * Written by init and read by getContext; volatile, so a value set on one thread is seen by
     * readers on other threads.
     */
    public static volatile Application application;

    /**
     * Makes the toasts that the toast util shows; set by init.
     */
    public static ToastStrategy toastStrategy = new ToastStrategy();

    /**
     * Maps each interface class to its cached proxy, filled lazily by getService; nothing in this
     * class removes entries, so each util is built once and then reused.
     */
    public static final Map<Class<?>, Object> instanceCache = new ConcurrentHashMap<>();
    /**
     * Maps each interface class to the factory that builds its implementation; init fills it, and
     * before that every lookup in getService finds nothing.
     */
    public static final Map<Class<?>, IExecute<?>> factories = new ConcurrentHashMap<>();

    /**
     * Each typed getter below passes its own interface as the key to getService, so it returns the
     * shared proxy, or null if init has not registered that interface.
     */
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
     * Sets the application and registers a factory for each util interface; the utils can be got
     * from then on.
     */
    public static void init(Application app) {
        // Calling init again replaces the application and the factories, but proxies already in
        // instanceCache stay and keep the implementation they were first built with.
        application = app;
        // Replaces the default strategy created when the class loads; only toasts made after this
        // point use the custom one.
        toastStrategy = new CustomToastStrategy();
        // Constructor references fit IExecute, so nothing is built here; each implementation is
        // created only when getService first asks for its interface. The calls below register 32
        // interfaces.
        factories.put(IActivityUtil.class, ActivityUtilImpl::new);
        factories.put(IApkUtil.class, ApkUtilImpl::new);
        factories.put(IAppOpsUtil.class, AppOpsUtilImpl::new);
        factories.put(IAssetsUtil.class, AssetsUtilImpl::new);
        factories.put(IBeanUtil.class, BeanUtilImpl::new);
        factories.put(IBitmapUtil.class, BitmapUtilImpl::new);
        factories.put(IClipboardUtil.class, ClipboardUtilImpl::new);
        factories.put(IColorUtil.class, ColorUtilImpl::new);
        factories.put(ICpuUtil.class, CpuUtilImpl::new);
        factories.put(IDateUtil.class, DateUtilImpl::new);
        factories.put(IDimenUtil.class, DimenUtilImpl::new);
        factories.put(IDrawableUtil.class, DrawableUtilImpl::new);
        factories.put(IFileUtil.class, FileUtilImpl::new);
        factories.put(IGsonUtil.class, GsonUtilImpl::new);
        factories.put(IImeiUtil.class, ImeiUtilImpl::new);
        factories.put(IIntentUtil.class, IntentUtilImpl::new);
        factories.put(IKeyboardUtil.class, KeyboardUtilImpl::new);
        factories.put(ILocationUtil.class, LocationUtilImpl::new);
        factories.put(ILogUtil.class, LogUtilImpl::new);
        factories.put(IMD5Util.class, MD5UtilImpl::new);
        factories.put(IMathUtil.class, MathUtilImpl::new);
        factories.put(IMmkvUtil.class, MmkvUtilImpl::new);
        factories.put(INetwork.class, NetworkImpl::new);
        factories.put(INumberUtil.class, NumberUtilImpl::new);
        factories.put(IRegexUtil.class, RegexUtilImpl::new);
        factories.put(IRemoteLogUtil.class, RemoteLogUtilImpl::new);
        factories.put(IRomUtil.class, RomUtilImpl::new);
        factories.put(IRootUtil.class, RootUtilImpl::new);
        factories.put(IScreenUtil.class, ScreenUtilImpl::new);
        factories.put(IShellUtil.class, ShellUtilImpl::new);
        factories.put(IToastUtil.class, ToastUtilImpl::new);
        factories.put(IWidgetUtil.class, WidgetUtilImpl::new);
    }

    // Other names callers use for the getters above.
    public static ILogUtil getLogger() {
        return getLogUtil();
    }

    public static ILogUtil logger() {
        return getLogUtil();
    }

    public static IDimenUtil getDimenUtils() {
        return getDimenUtil();
    }

    public static IMmkvUtil getMMKVUtil() {
        return getMmkvUtil();
    }

    public static IMmkvUtil storage() {
        return getMmkvUtil();
    }

    public static IMmkvUtil getPreferenceUtil() {
        return getMmkvUtil();
    }

    public static IRomUtil getDeviceUtils() {
        return getRomUtil();
    }

    public static IRomUtil device() {
        return getRomUtil();
    }

    public static IBeanUtil emptyChecker() {
        return getBeanUtil();
    }

    public static IBeanUtil getCollectionUtils() {
        return getBeanUtil();
    }

    public static INetwork network() {
        return getNetwork();
    }

    public static INetwork getNetworkUtil() {
        return getNetwork();
    }

    public static IActivityUtil appInfo() {
        return getActivityUtil();
    }

    public static IToastUtil toast() {
        return getToastUtil();
    }

    public static IIntentUtil getSettingUtils() {
        return getIntentUtil();
    }

    /**
     * Generic form of the typed getters: returns the proxy for any registered interface class, or
     * null when none is registered.
     */
    public static <T> T m(Class<T> serviceClass) {
        return getService(serviceClass);
    }

    /**
     * Same lookup as m, for callers that pass the interface class themselves.
     */
    public static <T> T getUtil(Class<T> serviceClass) {
        return getService(serviceClass);
    }

    /**
     * 首次获取时通过注册的工厂创建实现，并包装为检查初始化状态的动态代理后缓存
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        // A missing cache entry triggers construction. When there is no factory, or the factory
        // returns null, nothing is cached, so each later call tries again.
        if (instanceCache.get(serviceClass) == null) {
            T instance = null;
            IExecute<T> execute = (IExecute<T>) factories.get(serviceClass);
            if (execute != null) {
                instance = execute.execute();
            }
            if (instance != null) {
                // The proxy is cached instead of the raw instance, so every method call on a
                // returned util passes through InitCheckInvocationHandler. The proxy implements
                // only the interfaces the implementation class declares directly, because
                // getInterfaces leaves out those of superclasses; the cast to T at the end needs T
                // to be among them.
                instanceCache.put(serviceClass, Proxy.newProxyInstance(
                        instance.getClass().getClassLoader(),
                        instance.getClass().getInterfaces(),
                        new InitCheckInvocationHandler(instance)
                        )
                );
            }
        }
        // Reads the cache again instead of using the local variable, so it returns null whenever
        // nothing was cached, for example before init.
        return (T) instanceCache.get(serviceClass);
    }

    /**
     * Factory contract used by the factories map: a single no-argument call that returns a new
     * implementation.
     */
    public interface IExecute<T> {
        T execute();
    }

    public static Context getContext() {
        if (application == null) {
            throw new IllegalStateException("zljutils should be initialized first");
        }
        // Prefers the application-wide context; if that is null, it falls back to the Application
        // object itself.
        return application.getApplicationContext() == null ? application : application.getApplicationContext();
    }
}
