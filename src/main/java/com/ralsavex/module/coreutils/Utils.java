/*
 * Keeps one process-wide Utils instance holding the Application, the two shared-preferences file
 * names, a 64-bit flag and the current top Activity. init copies the settings from InitParams into
 * that instance, derives the second file name, then calls UtilExport.LIFECYCLE.init().
 * setApplication registers an activity lifecycle callback on the Application, and that callback
 * keeps topActivity current as activities start, resume and stop. getApplication throws if no
 * Application has been set.
 */
package com.ralsavex.module.coreutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.log.Logger;

import java.util.Objects;

/**
 * Description 工具类统一导出类，全局唯一（数据）
 */
public class Utils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 应用上下文
     */
    private Application application;
    /**
     * shared preference name
     */
    private String sharedPreferencesFileName;
    /**
     * Set by init to the main file name plus ".notdelete".
     */
    private String sharedPreferencesFileNameNotDel;

    /**
     * 应用是否为64位
     */
    private boolean is64BitApk;

    /**
     * 当前前台Activity
     */
    public Activity topActivity;
    /**
     * Created once per instance, so the same callback object can be unregistered from an old
     * Application and registered on a new one.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = getLifeCallback();

    @NonNull
    private Application.ActivityLifecycleCallbacks getLifeCallback() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2754, new Class[0], Application.ActivityLifecycleCallbacks.class);
        if (proxyResult.isSupported) {
            return (Application.ActivityLifecycleCallbacks) proxyResult.result;
        }
        return new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Started and resumed both record the activity, so the last activity to reach
                // either state is the top one.
                topActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clears only when the stopping activity is the recorded one; a late stop of an
                // older activity leaves the newer one in place.
                if (activity == topActivity) {
                    topActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

        };
    }

    /**
     * Holder.util is an interface constant created on first access to Holder, so every call
     * returns the same object.
     */
    public static Utils getInstance() {
        return Utils.Holder.util;
    }

    public static void init(InitParams initParams) {
        if (PatchProxy.proxy(new Object[]{initParams}, null, changeQuickRedirect, true, 2753, new Class[]{InitParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // setApplication runs first, so the lifecycle callback is registered before the other
        // settings are stored.
        getInstance().setApplication(initParams.getContext());
        getInstance().set64BitApk(initParams.is64bitApk());
        final String defaultSharedFileName = "ralsavex.shareInfo";
        String sharedPreferencesFileName = initParams.getSharedPreferencesFileName();
        // A null or empty name falls back to the default, giving e.g.
        // "ralsavex.shareInfo.notdelete" for the second file.
        if (TextUtils.isEmpty(sharedPreferencesFileName)) {
            sharedPreferencesFileName = defaultSharedFileName;
        }
        String sharePreferenceFileNameNotDel = StringHelper.concatTwo(sharedPreferencesFileName, ".notdelete");
        getInstance().setSharedPreferencesFileName(sharedPreferencesFileName);
        getInstance().setSharedPreferencesFileNameNotDel(sharePreferenceFileNameNotDel);
        UtilExport.LIFECYCLE.init();
        Logger.d("初始化完成！sharedPreferencesFileName:「" + sharedPreferencesFileName + "」,sharePreferenceFileNameNotDel:「" + sharePreferenceFileNameNotDel + "」");
    }

    public Application getApplication() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2752, new Class[0], Application.class);
        if (proxyResult.isSupported) {
            return (Application) proxyResult.result;
        }
        // Throws NullPointerException with this message if neither init nor setApplication has
        // supplied an Application.
        return Objects.requireNonNull(application, "zz util module init fail, you need set application");
    }

    public interface Holder {
        @SuppressLint("StaticFieldLeak")
        Utils util = new Utils();
    }

    public String getSharedPreferencesFileName() {
        return sharedPreferencesFileName;
    }

    public void setSharedPreferencesFileName(String sharedPreferencesFileName) {
        this.sharedPreferencesFileName = sharedPreferencesFileName;
    }

    public String getSharedPreferencesFileNameNotDel() {
        return sharedPreferencesFileNameNotDel;
    }

    public void setSharedPreferencesFileNameNotDel(String sharedPreferencesFileNameNotDel) {
        this.sharedPreferencesFileNameNotDel = sharedPreferencesFileNameNotDel;
    }

    @Deprecated
    public boolean is64BitApk() {
        return is64BitApk;
    }

    private void set64BitApk(boolean is64BitApk) {
        this.is64BitApk = is64BitApk;
    }

    @Deprecated
    public void setApplication(Application application) {
        // The callback is removed from the old Application only when a non-null replacement is
        // given. Passing the same Application again unregisters and then re-registers, so the
        // callback is not added twice.
        if (this.application != null && application != null) {
            this.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        this.application = application;
        if (this.application != null) {
            this.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
