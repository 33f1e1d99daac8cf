/*
 * Provides system helpers: a version-format pattern and a check that an activity is the launcher
 * activity and the only one tracked.
 */
package com.ralsavex.zzkit.entry.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.zzkit.entry.viewmanager.ZZKitManager;

import java.util.regex.Pattern;

public class ZZKitSystemUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 格式化
     * 后面加 -xxxxx 的忽略
     * @功能说明: 2.13.43-1 这种，应该取2.13.43
     */
    private static final Pattern FORMAT_VERSION_PATTERN = Pattern.compile("(\\d+\\.\\d+\\.\\d+)-*.*");

    /**
     * 是否是应用启动时打开的第一个页面：它是启动页，且是唯一存活的页面
     */
    public static boolean isOnlyFirstLaunchActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        // If the package has no launch intent, launcher stays null and the method returns false.
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        ComponentName launcher = launchIntent == null ? null : launchIntent.getComponent();
        // Also requires ZZKitManager.activityLifecycleInfos to hold exactly one entry.
        return launcher != null && activity.getClass().getName().equals(launcher.getClassName())
                && ZZKitManager.activityLifecycleInfos.size() == 1;
    }
}
