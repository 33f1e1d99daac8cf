/*
 * Declares activity tracking: registering ZZActivityLifecycleCallback listeners, a foreground
 * test, the last and foreground activities, a string tag per activity, and init.
 */
package com.ralsavex.module.coreutils.interf;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.impl.lifecycle.ZZActivityLifecycleCallback;

public interface LifecycleUtil {

    /**
     * 注册ActivityLifecycleCallback，自动分发不同生命周期
     */
    int registerActivityLifecycleCallback(@NonNull ZZActivityLifecycleCallback activityLifecycleCallback);

    /**
     * Mirrors register and also returns an int.
     */
    int unregisterActivityLifecycleCallback(@NonNull ZZActivityLifecycleCallback activityLifecycleCallback);

    /**
     * 判断当前是否有前台页面
     */
    boolean isAppForeground();

    /**
     * Both activity getters are Nullable, so callers must allow for a null activity.
     */
    @Nullable
    Activity getLastActivity();

    /**
     * 获取当前前台{@link Activity}，如果没有则返回null
     */
    @Nullable
    Activity getForegroundActivity();

    /**
     * activity 唯一标记，例如：com.example.app.MainActivity@c9c45a9
     */
    @NonNull
    String getActivityUniqueTag(@Nullable Activity activity);

    void init();
}
