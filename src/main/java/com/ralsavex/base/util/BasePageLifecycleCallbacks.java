/*
 * Tracks the foreground page for BasePageUtils. onActivityStarted writes the field and
 * onActivityStopped clears it, so the value is null between a stop and the next BaseActivity
 * start.
 */
package com.ralsavex.base.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.page.BaseActivity;

/**
 * Keeps pageUtils.currentActivity pointing at the started BaseActivity; only start and stop do
 * anything. pageUtils must be set before these callbacks fire, or they throw.
 */
public class BasePageLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public BasePageUtils pageUtils;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 2429, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Other Activity types leave the field untouched: if BaseActivity A is current and a plain
        // Activity B starts, currentActivity stays A.
        if (activity instanceof BaseActivity) {
            pageUtils.currentActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 2430, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Identity check: if a newer activity started before the old one stopped, the newer one
        // stays current instead of being cleared.
        if (activity == pageUtils.currentActivity) {
            // Continuing the example, when A later stops it is still the recorded value, so the
            // field becomes null while B is visible.
            pageUtils.currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
