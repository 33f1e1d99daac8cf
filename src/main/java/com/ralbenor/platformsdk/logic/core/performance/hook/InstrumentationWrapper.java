/*
 * Stands in for another Instrumentation, baseInstrumentation, delegating the two activity create
 * callbacks and the resume callback to it. baseInstrumentation must be assigned before any
 * activity callback arrives. Methods not overridden here run Instrumentation's own code on this
 * object, not on baseInstrumentation.
 */
package com.ralbenor.platformsdk.logic.core.performance.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * startup 以及页面耗时的统计
 */
public class InstrumentationWrapper  extends Instrumentation{
    public Instrumentation baseInstrumentation;

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        activity.getClass().getSimpleName();
        // 转发
        try {
            // Any exception from the wrapped instrumentation is rethrown as a RuntimeException
            // with a fixed message and the original as its cause.
            baseInstrumentation.callActivityOnCreate(activity,icicle);

        } catch (Exception e) {
            throw new RuntimeException("do not support!!! pls adapt it", e);
        }
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        activity.getClass().getSimpleName();
        // 转发
        try {
            System.currentTimeMillis();
            baseInstrumentation.callActivityOnResume(activity);
            System.currentTimeMillis();
        } catch (Exception e) {
            // Resume failures are wrapped the same way as create failures, keeping the cause.
            throw new RuntimeException("do not support!!! pls adapt it", e);
        }
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        activity.getClass().getSimpleName();
        // 转发
        try {
            // The PersistableBundle overload goes to the same overload on the delegate, so the
            // persistent state reaches it.
            baseInstrumentation.callActivityOnCreate(activity,icicle,persistentState);
        } catch (Exception e) {
            throw new RuntimeException("do not support!!! pls adapt it", e);
        }
    }
    
}
