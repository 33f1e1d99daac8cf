/*
 * Implements AppUtil on top of the Application held by Utils: resource lookups, cache directories,
 * app name, version and signature, notification state, dialing, and launching or checking other
 * packages. Each method first hands the call to PatchProxy.proxy and returns its result when
 * isSupported is set. Context use goes through getContext, which reads
 * Utils.getInstance().getApplication(), so Utils.init must have run or those calls throw. Name,
 * version, signature and both cache paths are computed once and kept in fields; a later call
 * reuses the kept value unless it is null or empty. Many methods catch exceptions and return a
 * default such as "unknown", null, true or false.
 */
package com.ralsavex.module.coreutils.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.module.coreutils.interf.AppUtil;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AppUtilImpl implements AppUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getAppCacheDir compares against this value; getAppName, getAppVersion and getSigInfo return
     * the same literal text on failure.
     */
    private final String UNKNOWN = "unknown";
    /**
     * These cache fields start null, are filled on the first successful lookup, and are never
     * cleared afterward.
     */
    private String appVersion;
    private String appName;
    private String innerCacheDir;
    private String extendCacheDir;
    /**
     * 应用签名
     */
    private String sigInfo;

    @Override
    public boolean areNotificationsEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2771, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Starts true, so an exception below leaves the answer as enabled.
        boolean flag = true;
        try {
            flag = NotificationManagerCompat.from(UtilExport.APP.getApplicationContext()).areNotificationsEnabled();
            // Even with notifications allowed app-wide, one channel rejected by
            // isNotificationChannelEnabled makes the whole answer false; for example, a channel
            // with importance 2 yields false.
            if (flag) {
                if (!UtilExport.ARRAY.isEmpty(getDisabledNotificationChannelIdAndNames())) {
                    flag = false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    public void call(@NonNull String rawPhone) {
        if (PatchProxy.proxy(new Object[]{rawPhone}, this, changeQuickRedirect, false, 2767, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Text already containing "tel" is parsed as is; otherwise the prefix is added, so
            // "12345" becomes "tel:12345".
            intent.setData(Uri.parse(rawPhone.contains("tel") ? rawPhone : "tel:" + rawPhone));
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAppCacheDir() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2770, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String path = getAppInnerCache();
        // Falls back to the external cache when the internal path is null, empty or "unknown";
        // getAppInnerCache returns null on failure.
        if (UtilExport.STRING.isNullOrEmpty(path, false) || UNKNOWN.equals(path)) {
            path = getAppExtendCache();
        }
        return path;
    }

    @Override
    public String getAppExtendCache() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2761, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!UtilExport.STRING.isNullOrEmpty(extendCacheDir, false)) {
            return extendCacheDir;
        }
        boolean sdCardExist = false;
        boolean isExternalStorageRemovable = false;
        try {
            sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            isExternalStorageRemovable = Environment.isExternalStorageRemovable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tries the external cache when storage is mounted or is not removable. If both checks
        // threw, the defaults (false, false) still make the second condition true, so the lookup
        // is attempted.
        if (sdCardExist || !isExternalStorageRemovable) {
            try {
                File externCacheDir = getApplicationContext().getExternalCacheDir();
                if (externCacheDir != null) {
                    extendCacheDir = externCacheDir.getPath();
                    return extendCacheDir;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Nothing is cached on this path, so the next call tries again.
        return null;
    }

    @Override
    public String getAppInnerCache() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2760, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!UtilExport.STRING.isNullOrEmpty(innerCacheDir, false)) {
            return innerCacheDir;
        }
        try {
            // The path is stored in innerCacheDir so later calls skip the platform lookup.
            File internalCacheDir = getApplicationContext().getCacheDir();
            innerCacheDir = internalCacheDir.getPath();
            return innerCacheDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getAppName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2758, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!UtilExport.STRING.isNullOrEmpty(appName, false)) {
            return appName;
        }
        try {
            appName = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).applicationInfo.loadLabel(getApplicationContext().getPackageManager()).toString();
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
            // Failure returns "unknown" without storing it, so the next call retries the lookup.
            return "unknown";
        }
    }

    @Override
    public String getAppVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2759, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!UtilExport.STRING.isNullOrEmpty(appVersion, false)) {
            return appVersion;
        }
        try {
            // A null versionName is returned as null and not kept, so the next call looks it up
            // again.
            appVersion = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
            return appVersion;
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    @Override
    @NonNull
    public Context getApplicationContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2756, new Class[0], Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        // Delegates to getContext, so both methods return the Application held by Utils.
        return this.getContext();
    }

    @Override
    public int getColorById(int colorID) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{colorID}, this, changeQuickRedirect, false, 2764, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Resolved against the Application's resources with no theme applied.
        return this.getApplicationContext().getResources().getColor(colorID);
    }

    @Override
    @NonNull
    public Context getContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2757, new Class[0], Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        // Throws when Utils has no Application, through the requireNonNull in getApplication.
        return Utils.getInstance().getApplication();
    }

    @Override
    public float getDimension(int dimenID) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dimenID}, this, changeQuickRedirect, false, 2766, new Class[]{Integer.TYPE}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        return this.getApplicationContext().getResources().getDimension(dimenID);
    }

    @NonNull
    @Override
    public List<String> getDisabledNotificationChannelIdAndNames() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2773, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Never null; empty when the manager is missing or every channel passes
        // isNotificationChannelEnabled.
        List<String> result = new ArrayList<>();
        NotificationManager notificationManager = (NotificationManager) UtilExport.APP
                .getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (int i = 0; i < UtilExport.ARRAY.getSize(channels); ++i) {
                NotificationChannel channel = UtilExport.ARRAY.getItem(channels, i);
                if (channel != null) {
                    // Each channel is judged by isNotificationChannelEnabled, so an app-wide
                    // disable puts every channel into the list.
                    boolean enable = this.isNotificationChannelEnabled(channel.getId());
                    if (!enable) {
                        // Entries read "id|name"; a channel with id "news" and name "News" gives
                        // "news|News".
                        result.add(String.format("%s|%s", channel.getId(), channel.getName()));
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Drawable getDrawable(int drawabledId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawabledId}, this, changeQuickRedirect, false, 2765, new Class[]{Integer.TYPE}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        return this.getApplicationContext().getResources().getDrawable(drawabledId);
    }

    @Override
    public ActivityManager.MemoryInfo getMemory() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2777, new Class[0], ActivityManager.MemoryInfo.class);
        if (proxyResult.isSupported) {
            return (ActivityManager.MemoryInfo) proxyResult.result;
        }
        // Stays null only if getting the service throws before the MemoryInfo is created; a null
        // service returns an empty MemoryInfo.
        ActivityManager.MemoryInfo memoryInfo = null;

        try {
            ActivityManager activityManager = (ActivityManager) this.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            memoryInfo = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
            }
        } catch (Exception e) {
        }

        return memoryInfo;
    }

    @Override
    public long getRomStorage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2776, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        return ZZPrivacy.information().device().getTotalStorageSpace();
    }

    @Override
    public String getSigInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2755, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!UtilExport.STRING.isNullOrEmpty(sigInfo, false)) {
            return sigInfo;
        }
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signature = packageInfo.signatures;
            // Only the first signature is used: its bytes are turned into a hex string, which is
            // passed to getMd5, and that result is kept in sigInfo.
            String signatureString = UtilExport.ARRAY.byteArrayToHexString(signature[0].toByteArray());
            sigInfo = UtilExport.STRING.getMd5(signatureString);
            return sigInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including an empty or null signatures array, returns "unknown" and leaves
        // sigInfo unset.
        return "unknown";
    }

    @Override
    public String getStringById(int stringId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringId}, this, changeQuickRedirect, false, 2762, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return this.getApplicationContext().getResources().getString(stringId);
    }

    @Override
    public String getStringById(int resId, Object... formatArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resId, formatArgs}, this, changeQuickRedirect, false, 2763, new Class[]{Integer.TYPE, Object[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return this.getApplicationContext().getResources().getString(resId, formatArgs);
    }

    @Override
    public Activity getTopActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2769, new Class[0], Activity.class);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        // Null when no activity has started yet or the recorded one has stopped.
        return Utils.getInstance().topActivity;
    }

    @Override
    public boolean is64BitApk() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2778, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Utils.getInstance().is64BitApk();
    }

    @Override
    public boolean isFinishOrDestroyed(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 2768, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A null activity counts as finished, so callers can skip work without a separate null
        // check.
        if (activity == null) {
            return true;
        } else {
            return activity.isFinishing() || activity.isDestroyed();
        }
    }

    @Override
    public boolean isInstallApp(String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 2774, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        PackageInfo packageInfo = null;
        try {
            // Only NameNotFoundException is caught here; other exceptions reach the caller.
            packageInfo = UtilExport.APP.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Override
    public boolean isNotificationChannelEnabled(String channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelId}, this, changeQuickRedirect, false, 2772, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = true;
        try {
            // An app-wide disable returns false before any channel is looked up.
            if (!NotificationManagerCompat.from(UtilExport.APP.getApplicationContext()).areNotificationsEnabled()) {
                return false;
            }
            // A null or empty id, a missing manager or an unknown channel id leaves the result
            // true.
            if (!TextUtils.isEmpty(channelId)) {
                NotificationManager notificationManager = (NotificationManager) UtilExport.APP.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                    if (channel != null) {
                        // Importance below 3 (IMPORTANCE_DEFAULT), such as IMPORTANCE_LOW at 2,
                        // counts as disabled. A channel with no sound is also disabled, even at
                        // high importance.
                        if (channel.getImportance() < 3) {
                            result = false;
                        }
                        if (channel.getSound() == null) {
                            result = false;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean launchApp(String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 2775, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = false;
        try {
            // getLaunchIntentForPackage gives null for a package that is missing or has no launch
            // entry; the exception from setFlags is then caught and false is returned.
            Intent intent = UtilExport.APP.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UtilExport.APP.getApplicationContext().startActivity(intent);
            // Set only after startActivity has returned without throwing.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
