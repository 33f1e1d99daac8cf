/*
 * Holds a currentActivity reference and a nested Singleton class whose static initializer
 * constructs one BasePageUtils when that class is first initialized.
 */
package com.ralsavex.base.util;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.page.BaseActivity;

public class BasePageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseActivity currentActivity;

    public static class Singleton {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            new BasePageUtils();
        }
    }

    public BasePageUtils() {
        // The proxy call is typed to return Application.ActivityLifecycleCallbacks; when a patch
        // handles the constructor, its result is cast to that type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2427, new Class[0], Application.ActivityLifecycleCallbacks.class);
        if (result.isSupported) {
            Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) result.result;
        }
    }

}
