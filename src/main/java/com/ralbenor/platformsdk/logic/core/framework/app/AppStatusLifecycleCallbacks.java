/*
 * Application-wide listener: once registered, the framework calls it on the main thread for every
 * activity's lifecycle changes. The created, resumed, stopped and destroyed callbacks carry the
 * behavior, and the stop path passes the event to the ZljUtils singleton, which all activities
 * share.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obralix.zljutils.ZljUtils;

/**
 * Activity lifecycle callbacks; paused, save-state and started events do nothing.
 */
public class AppStatusLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity != null) {
            activity.getClass().getSimpleName();
        }
        throw null;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        throw null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        throw null;
    }

    /**
     * This runs after onActivityPaused for the same activity and, when switching pages, normally
     * after the next activity has resumed.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // Tells ZljUtils the activity stopped before anything else in this callback runs.
        ZljUtils.getInstance().onActivityStopped();
        throw null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }
}
