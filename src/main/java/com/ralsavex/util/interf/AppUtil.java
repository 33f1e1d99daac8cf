/*
 * Deprecated contract for app-wide lookups: resources by id, the current and application contexts,
 * the top activity, the app name and cache directory, and exception reporting. Every method is
 * abstract, so implementations decide all behavior, including the result for an unknown id.
 */
package com.ralsavex.util.interf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

@Deprecated
public interface AppUtil {

    Drawable getDrawable(int resId);

    /**
     * @see #getTopActivity()
     */
    @NonNull
    Context getContext();

    @NonNull
    Context getApplicationContext();

    String getStringById(int resId);

    String getStringById(int resId, Object... args);

    @ColorInt
    int getColorById(int colorId);

    String getAppName();

    /**
     * @return 栈顶的Activity
     */
    Activity getTopActivity();

    String getAppCacheDir();

    /**
     * Reports a caught exception; AndroidUtil holds the reporting.
     */
    void postCatchException(@NonNull String tag, Throwable e);
}
