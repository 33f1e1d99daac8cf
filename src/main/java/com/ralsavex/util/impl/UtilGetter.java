/*
 * Keeps one proxy per util interface in a static map and hands them out through static getters.
 * The static block builds each proxy once, at class initialization, with createProxy. createProxy
 * wraps an Impl instance in a java.lang.reflect.Proxy whose handler forwards every call
 * reflectively to that instance. Each getter and getImpl first asks PatchProxy whether an
 * installed patch handles the call and returns the patch's result if so; otherwise it reads
 * utilInstances. The short alias methods at the end only delegate to those getters, so a patch on
 * a getter also covers its aliases.
 */
package com.ralsavex.util.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.interf.AndroidUtil;
import com.ralsavex.util.interf.AppUtil;
import com.ralsavex.util.interf.BitmapUtil;
import com.ralsavex.util.interf.ClipboardUtil;
import com.ralsavex.util.interf.CollectionUtil;
import com.ralsavex.util.interf.DateUtil;
import com.ralsavex.util.interf.DeviceUtil;
import com.ralsavex.util.interf.FileUtil;
import com.ralsavex.util.interf.GsonUtil;
import com.ralsavex.util.interf.IntentUtil;
import com.ralsavex.util.interf.KeyboardUtil;
import com.ralsavex.util.interf.MapUtil;
import com.ralsavex.util.interf.MathUtil;
import com.ralsavex.util.interf.ParseUtil;
import com.ralsavex.util.interf.PriceUtil;
import com.ralsavex.util.interf.SharePreferenceUtil;
import com.ralsavex.util.interf.StringUtil;
import com.ralsavex.util.interf.ThreadUtil;
import com.ralsavex.util.interf.UriUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * the util impl getter
 *
 * @deprecated 该类已经废弃
 */
@Deprecated
public class UtilGetter {

    /**
     * Passed to every PatchProxy.proxy call in the static methods; the anonymous InvocationHandler
     * declares its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built directly rather than through createProxy, so it is neither proxy-wrapped nor stored in
     * utilInstances; getSharePreferenceUtil returns it with no patch check.
     */
    public static final SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtilImpl(true);
    /**
     * Keyed by the exact interface Class, with the proxy that implements that key as the value.
     * Filled by the static block below, which runs after this initializer because static
     * initializers execute in textual order. A lookup with any other Class, such as an Impl class,
     * returns null.
     */
    public static HashMap<Class, Object> utilInstances = new HashMap<>();

    // registers a proxy-wrapped implementation for every util interface
    static {
        // Each entry pairs an interface with a fresh Impl instance, and the same interface is the
        // one the proxy implements, so getImpl can cast the stored value to its key type.
        utilInstances.put(AppUtil.class, createProxy(AppUtil.class, new AppUtilImpl()));
        utilInstances.put(AndroidUtil.class, createProxy(AndroidUtil.class, new AndroidUtilImpl()));
        utilInstances.put(CollectionUtil.class, createProxy(CollectionUtil.class, new CollectionUtilImpl()));
        utilInstances.put(StringUtil.class, createProxy(StringUtil.class, new StringUtilImpl()));
        utilInstances.put(BitmapUtil.class, createProxy(BitmapUtil.class, new BitmapUtilImpl()));
        utilInstances.put(DateUtil.class, createProxy(DateUtil.class, new DateUtilImpl()));
        utilInstances.put(DeviceUtil.class, createProxy(DeviceUtil.class, new DeviceUtilImpl()));
        utilInstances.put(FileUtil.class, createProxy(FileUtil.class, new FileUtilImpl()));
        utilInstances.put(KeyboardUtil.class, createProxy(KeyboardUtil.class, new KeyboardUtilImpl()));
        utilInstances.put(MathUtil.class, createProxy(MathUtil.class, new MathUtilImpl()));
        utilInstances.put(UriUtil.class, createProxy(UriUtil.class, new UriUtilImpl()));
        utilInstances.put(ThreadUtil.class, createProxy(ThreadUtil.class, new ThreadUtilImpl()));
        utilInstances.put(ParseUtil.class, createProxy(ParseUtil.class, new ParseUtilImpl()));
        utilInstances.put(PriceUtil.class, createProxy(PriceUtil.class, new PriceUtilImpl()));
        utilInstances.put(MapUtil.class, createProxy(MapUtil.class, new MapUtilImpl()));
        utilInstances.put(GsonUtil.class, createProxy(GsonUtil.class, new GsonUtilImpl()));
        utilInstances.put(IntentUtil.class, createProxy(IntentUtil.class, new IntentUtilImpl()));
        utilInstances.put(ClipboardUtil.class, createProxy(ClipboardUtil.class, new ClipboardUtilImpl()));
    }

    /**
     * Like every getter below: if a patch handles the call its result is returned; otherwise the
     * proxy registered for the interface is fetched through getImpl, which can itself be patched.
     */
    public static AppUtil getAppUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13820, new Class[0], AppUtil.class);
        if (result.isSupported) {
            return (AppUtil) result.result;
        }
        return getImpl(AppUtil.class);
    }

    public static AndroidUtil getAndroidUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13821, new Class[0], AndroidUtil.class);
        if (result.isSupported) {
            return (AndroidUtil) result.result;
        }
        return getImpl(AndroidUtil.class);
    }

    public static CollectionUtil getCollectionUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13822, new Class[0], CollectionUtil.class);
        if (result.isSupported) {
            return (CollectionUtil) result.result;
        }
        return getImpl(CollectionUtil.class);
    }

    public static DeviceUtil getDeviceUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13827, new Class[0], DeviceUtil.class);
        if (result.isSupported) {
            return (DeviceUtil) result.result;
        }
        return getImpl(DeviceUtil.class);
    }

    public static FileUtil getFileUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13828, new Class[0], FileUtil.class);
        if (result.isSupported) {
            return (FileUtil) result.result;
        }
        return getImpl(FileUtil.class);
    }

    public static KeyboardUtil getKeyboardUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13829, new Class[0], KeyboardUtil.class);
        if (result.isSupported) {
            return (KeyboardUtil) result.result;
        }
        return getImpl(KeyboardUtil.class);
    }

    public static MathUtil getMathUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13830, new Class[0], MathUtil.class);
        if (result.isSupported) {
            return (MathUtil) result.result;
        }
        return getImpl(MathUtil.class);
    }

    public static UriUtil getUriUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13831, new Class[0], UriUtil.class);
        if (result.isSupported) {
            return (UriUtil) result.result;
        }
        return getImpl(UriUtil.class);
    }

    public static ThreadUtil getThreadUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13832, new Class[0], ThreadUtil.class);
        if (result.isSupported) {
            return (ThreadUtil) result.result;
        }
        return getImpl(ThreadUtil.class);
    }

    public static PriceUtil getPriceUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13833, new Class[0], PriceUtil.class);
        if (result.isSupported) {
            return (PriceUtil) result.result;
        }
        return getImpl(PriceUtil.class);
    }

    public static GsonUtil getGsonUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13835, new Class[0], GsonUtil.class);
        if (result.isSupported) {
            return (GsonUtil) result.result;
        }
        return getImpl(GsonUtil.class);
    }

    public static StringUtil getStringUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13823, new Class[0], StringUtil.class);
        if (result.isSupported) {
            return (StringUtil) result.result;
        }
        return getImpl(StringUtil.class);
    }

    public static ParseUtil getParseUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13825, new Class[0], ParseUtil.class);
        if (result.isSupported) {
            return (ParseUtil) result.result;
        }
        return getImpl(ParseUtil.class);
    }

    /**
     * Returns the entry for clz from utilInstances. BitmapUtil, DateUtil, MapUtil, IntentUtil and
     * ClipboardUtil have no named getter, so this is the only way to reach their registered
     * proxies. For an unregistered interface, for example ViewUtil.class, the map gives null and
     * null is returned. The cast to T is unchecked, so a value of the wrong type would fail only
     * where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getImpl(Class<T> clz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clz}, null, changeQuickRedirect, true, 13838, new Class[]{Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return (T) utilInstances.get(clz);
    }

    /**
     * Wraps obj in a dynamic proxy that implements only intf, so callers holding the result see
     * just that interface's methods. obj must be non-null because its class loader comes from
     * obj.getClass(). Two patch checks run before wrapping, and a patch at either one can return
     * its own object in place of the proxy.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createProxy(final Class<T> intf, final T obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intf, obj}, null, changeQuickRedirect, true, 13839, new Class[]{Class.class, Object.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // proxy wrapping is always enabled
        if (false) {
            return obj;
        }
        PatchProxyResult wrapResult = PatchProxy.proxy(new Object[]{intf, obj}, null, changeQuickRedirect, true, 13840, new Class[]{Class.class, Object.class}, Object.class);
        if (wrapResult.isSupported) {
            return (T) wrapResult.result;
        } else {
            // The proxy uses obj's class loader, which must be able to see intf. Calls to
            // toString, equals and hashCode on the proxy are also routed to invoke and so reach
            // obj.
            return (T) Proxy.newProxyInstance(obj.getClass().getClassLoader(), new Class[]{intf}, new InvocationHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                    // Patch check on each proxied call. Here the handler instance is passed with
                    // the flag false, where the static methods above pass null and true.
                    PatchProxyResult invokeResult = PatchProxy.proxy(new Object[]{o, method, objects}, this, changeQuickRedirect, false, 13841, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
                    if (invokeResult.isSupported) {
                        return invokeResult.result;
                    } else {
                        // Reflective call; an exception thrown by the impl is unwrapped from
                        // InvocationTargetException and rethrown as the original type.
                        try {
                            // objects is null for a no-argument method, which Method.invoke
                            // accepts as an empty argument list; a primitive return value comes
                            // back boxed and the proxy unboxes it for the caller.
                            return method.invoke(obj, objects);
                        } catch (InvocationTargetException e) {
                            throw e.getCause() != null ? e.getCause() : e;
                        }
                    }
                }
            });
        }
    }

    // Other names callers use for the getters above.
    public static AppUtil app() {
        // app, appUtil, b, resources and getResourceUtil all return the same AppUtil proxy as
        // getAppUtil.
        return getAppUtil();
    }

    public static AppUtil appUtil() {
        return getAppUtil();
    }

    public static AppUtil b() {
        return getAppUtil();
    }

    public static AppUtil resources() {
        return getAppUtil();
    }

    public static AppUtil getResourceUtil() {
        return getAppUtil();
    }

    /**
     * crash returns the whole AndroidUtil proxy, so every AndroidUtil method is available through
     * it.
     */
    public static AndroidUtil crash() {
        return getAndroidUtil();
    }

    /**
     * math, h, dimension, displayUtil and getDimensionUtil all return the one MathUtil proxy.
     */
    public static MathUtil math() {
        return getMathUtil();
    }

    public static MathUtil h() {
        return getMathUtil();
    }

    public static MathUtil dimension() {
        return getMathUtil();
    }

    public static MathUtil displayUtil() {
        return getMathUtil();
    }

    public static MathUtil getDimensionUtil() {
        return getMathUtil();
    }

    public static StringUtil string() {
        return getStringUtil();
    }

    public static StringUtil stringUtil() {
        return getStringUtil();
    }

    public static StringUtil k() {
        return getStringUtil();
    }

    /**
     * The six aliases from list to getListUtil return the same CollectionUtil proxy.
     */
    public static CollectionUtil list() {
        return getCollectionUtil();
    }

    public static CollectionUtil lists() {
        return getCollectionUtil();
    }

    public static CollectionUtil collection() {
        return getCollectionUtil();
    }

    public static CollectionUtil collectionUtil() {
        return getCollectionUtil();
    }

    public static CollectionUtil c() {
        return getCollectionUtil();
    }

    public static CollectionUtil getListUtil() {
        return getCollectionUtil();
    }

    public static DeviceUtil device() {
        return getDeviceUtil();
    }

    /**
     * network returns the DeviceUtil proxy, the same object that device and getDeviceUtil return.
     */
    public static DeviceUtil network() {
        return getDeviceUtil();
    }

    public static UriUtil url() {
        return getUriUtil();
    }

    public static UriUtil urls() {
        return getUriUtil();
    }

    public static UriUtil getUrlUtil() {
        return getUriUtil();
    }

    public static ParseUtil parse() {
        return getParseUtil();
    }

    public static ParseUtil number() {
        return getParseUtil();
    }

    public static GsonUtil json() {
        return getGsonUtil();
    }

    public static GsonUtil f() {
        return getGsonUtil();
    }

    public static FileUtil file() {
        return getFileUtil();
    }

    public static FileUtil e() {
        return getFileUtil();
    }

    /**
     * Goes through the AppUtil proxy, so a patch on getAppUtil or on the proxy's invoke also
     * decides which Context comes back.
     */
    public static Context context() {
        return getAppUtil().getApplicationContext();
    }

    /**
     * Unlike the getters above, this has no PatchProxy check and returns the unwrapped instance
     * created by the field initializer.
     */
    public static SharePreferenceUtil getSharePreferenceUtil() {
        return sharePreferenceUtil;
    }
}
