/*
 * An empty base for activity and app-level lifecycle listeners: every hook is a no-op. The
 * isFirstStart and isLastStop flags and the foreground and background events arrive as arguments
 * or calls from the dispatcher and are not computed in this class, which holds no state.
 */
package com.ralsavex.module.coreutils.impl.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity 生命周期回调，由 LifecycleUtilImpl 分发；另有首次启动/最后一次停止的标记与应用前后台切换。
 * 子类只需覆写关心的方法。
 */
public abstract class ZZActivityLifecycleCallback {

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityStarted(@NonNull Activity activity, boolean isFirstStart) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    public void onActivityStopped(@NonNull Activity activity, boolean isLastStop) {
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public void onAppForeground(@NonNull Activity activity) {
    }

    public void onAppBackground(@NonNull Activity activity) {
    }
}
