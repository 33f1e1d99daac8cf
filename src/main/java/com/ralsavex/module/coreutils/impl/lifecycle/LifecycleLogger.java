/*
 * Writes one ZLog line per activity lifecycle event and per app foreground or background change,
 * naming the event and the activity's toString. It keeps no state and forwards nothing.
 * LifecycleUtilImpl.init registers one instance, so it hears events like any other listener of
 * MyActivityLifecycleCallback.
 */
package com.ralsavex.module.coreutils.impl.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

public class LifecycleLogger extends ZZActivityLifecycleCallback {

    /**
     * Passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * isFirstStart reaches the proxy boxed as a Byte of 1 or 0, but the log line leaves it out, so
     * a first start reads like any other start.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity, boolean isFirstStart) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity, new Byte(isFirstStart ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                        3139, new Class[]{Activity.class, boolean.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        ZLog.log("ActivityLifecycle onActivityStarted " + activity);
    }

    /**
     * Logs only the activity; the contents of the saved Bundle are not written.
     */
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity, outState}, this, changeQuickRedirect, false,
                        3143, new Class[]{Activity.class, Bundle.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        ZLog.log("ActivityLifecycle onActivitySaveInstanceState " + activity);
    }

    /**
     * As with starts, isLastStop is boxed as a Byte for the proxy and not logged. When this is the
     * last stop, the onAppBackground line is written before this one.
     */
    @Override
    public void onActivityStopped(@NonNull Activity activity, boolean isLastStop) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity, new Byte(isLastStop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                        3142, new Class[]{Activity.class, boolean.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        ZLog.log("ActivityLifecycle onActivityStopped " + activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                        3144, new Class[]{Activity.class},
                        void.class);
        if (proxy.isSupported) {
            return;
        }
        ZLog.log("ActivityLifecycle onActivityDestroyed " + activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                        3140, new Class[]{Activity.class},
                        void.class);
        if (proxy.isSupported) {
            return;
        }
        ZLog.log("ActivityLifecycle onActivityResumed " + activity);
    }

    /**
     * The savedInstanceState Bundle, which may be null, goes to the proxy but not into the log.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false,
                        3138, new Class[]{Activity.class, Bundle.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        ZLog.log("ActivityLifecycle onActivityCreated " + activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                        3141, new Class[]{Activity.class},
                        void.class);
        if (proxy.isSupported) {
            return;
        }
        ZLog.log("ActivityLifecycle onActivityPaused " + activity);
    }

    /**
     * Written before the matching onActivityStarted line, because the dispatcher announces the
     * foreground change first.
     */
    @Override
    public void onAppForeground(@NonNull Activity activity) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                        3136, new Class[]{Activity.class},
                        void.class);
        if (proxy.isSupported) {
            return;
        }
        ZLog.log("ActivityLifecycle onAppForeground " + activity);
    }

    /**
     * Fires when a stop that is not a configuration change empties the started list, with that
     * stopping activity as the argument.
     */
    @Override
    public void onAppBackground(@NonNull Activity activity) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                        3137, new Class[]{Activity.class},
                        void.class);
        if (proxy.isSupported) {
            return;
        }
        ZLog.log("ActivityLifecycle onAppBackground " + activity);
    }
}
