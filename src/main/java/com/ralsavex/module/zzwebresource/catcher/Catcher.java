/*
 * Holds the library-wide catchers for tracking events, exceptions and logs, which the rest of the
 * code reaches through static getters. init copies the three catchers from InitParams into a
 * single holder-owned instance and puts a default in place of each one not supplied. The default
 * for events and exceptions writes through Logger, and the default for log calls writes through
 * android.util.Log. init must run first; until then the fields, and so the getters' results, are
 * null.
 */
package com.ralsavex.module.zzwebresource.catcher;

import android.util.Log;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.common.interfaces.IBuryingPointCatcher;
import com.ralsavex.module.zzwebresource.common.interfaces.IExceptionCatcher;
import com.ralsavex.module.zzwebresource.common.interfaces.ILogCatcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.config.InitParams;

import java.util.Map;

public class Catcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field is written only in init and read by the getter of the same type. init replaces
     * all three every time it runs, so a second call resets any catcher to its default when the
     * new params leave it null.
     */
    private IBuryingPointCatcher mBuryingPointCatcher;
    private IExceptionCatcher mExceptionCatcher;
    private ILogCatcher mLogCatcher;

    /**
     * Returns the singleton's field as it stands; nothing is created or defaulted here, so the
     * result depends on init having run.
     */
    @NonNull
    public static IBuryingPointCatcher buryingPointCatcher() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9463, new Class[0], IBuryingPointCatcher.class);
        if (proxy.isSupported) {
            return (IBuryingPointCatcher) proxy.result;
        }
        return Singleton.sInstance.mBuryingPointCatcher;
    }

    @NonNull
    public static IExceptionCatcher exceptionCatcher() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9464, new Class[0], IExceptionCatcher.class);
        if (proxy.isSupported) {
            return (IExceptionCatcher) proxy.result;
        }
        return Singleton.sInstance.mExceptionCatcher;
    }

    @NonNull
    public static ILogCatcher logCatcher() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9465, new Class[0], ILogCatcher.class);
        if (proxy.isSupported) {
            return (ILogCatcher) proxy.result;
        }
        return Singleton.sInstance.mLogCatcher;
    }

    /**
     * All three catchers are read from initParams before any gap is filled, so a supplied catcher
     * always wins over the default. initParams must be non-null.
     */
    public static void init(InitParams initParams) {
        if (!PatchProxy.proxy(new Object[]{initParams}, null, changeQuickRedirect, true, 9462, new Class[]{InitParams.class}, Void.TYPE).isSupported) {
            Singleton.sInstance.mBuryingPointCatcher = initParams.getBuryingPointCatcher();
            Singleton.sInstance.mExceptionCatcher = initParams.getExceptionCatcher();
            Singleton.sInstance.mLogCatcher = initParams.getLogCatcher();
            if (Singleton.sInstance.mBuryingPointCatcher == null) {
                // Default tracking catcher: it logs the page type, action type and parameters
                // through Logger.d, and a null map is logged as an empty string.
                Singleton.sInstance.mBuryingPointCatcher = new IBuryingPointCatcher() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onCatchBuryingPoint(String pageType, String actionType, Map<String, String> map) {
                        if (!PatchProxy.proxy(new Object[]{pageType, actionType, map}, this, changeQuickRedirect, false, 9466, new Class[]{String.class, String.class, Map.class}, Void.TYPE).isSupported) {
                            Logger.d("pageType=%s actionType=%s params=%s", pageType, actionType, map != null ? map.toString() : "");
                        }
                    }
                };
            }
            if (Singleton.sInstance.mExceptionCatcher == null) {
                // Default exception catcher: it passes the message and throwable on to Logger.w.
                Singleton.sInstance.mExceptionCatcher = new IExceptionCatcher() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onCatchException(String message, Throwable throwable) {
                        if (!PatchProxy.proxy(new Object[]{message, throwable}, this, changeQuickRedirect, false, 9467, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                            Logger.w(message, throwable);
                        }
                    }
                };
            }
            if (Singleton.sInstance.mLogCatcher == null) {
                // Default log catcher: each level goes to the android.util.Log call of the same
                // level, passing the tag and message through, plus the throwable where one is
                // given.
                Singleton.sInstance.mLogCatcher = new ILogCatcher() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onCatchInfoLog(String tag, String msg) {
                        if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9469, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            Log.i(tag, msg);
                        }
                    }

                    public void onCatchWarnLog(String tag, String msg) {
                        if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9470, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            Log.w(tag, msg);
                        }
                    }

                    public void onCatchErrorLog(String tag, String msg) {
                        if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9472, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            Log.e(tag, msg);
                        }
                    }

                    public void onCatchWarnLog(String tag, String msg, Throwable throwable) {
                        if (!PatchProxy.proxy(new Object[]{tag, msg, throwable}, this, changeQuickRedirect, false, 9471, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
                            Log.w(tag, msg, throwable);
                        }
                    }

                    public void onCatchErrorLog(String tag, String msg, Throwable throwable) {
                        if (!PatchProxy.proxy(new Object[]{tag, msg, throwable}, this, changeQuickRedirect, false, 9473, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
                            Log.e(tag, msg, throwable);
                        }
                    }

                    public void onCatchDebugLog(String tag, String msg) {
                        if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9468, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            ZZWebResource.isDebug();
                        }
                    }
                };
            }
        }
    }

    /**
     * Holder idiom: sInstance is built when Singleton is first touched. The JVM runs that class
     * initialization once, under its class-initialization lock, so every getter and init share the
     * same Catcher.
     */
    public static class Singleton {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final Catcher sInstance = new Catcher();

        private Singleton() {
        }
    }
}
