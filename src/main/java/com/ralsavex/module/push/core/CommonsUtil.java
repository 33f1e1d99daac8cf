/*
 * Static helpers for the push module: ROM and device details, URL encoding, and reads and writes
 * of the private preferences file zz_push_config, which holds values such as the alias and the
 * last channel. Every method except checkPlayServices first calls PatchProxy.proxy and, when a
 * loaded patch claims the call, returns the patch's result instead of running its own body.
 * requestParams is the one public instance method. It calls the static helpers and the private
 * instance helpers in a fixed order to fill a map of request parameters. The alias is read from
 * preferences on first use and cached in a volatile static field.
 */
package com.ralsavex.module.push.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.brand.RomBrandUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public class CommonsUtil {
    /**
     * Number of push channels, and the starting count of countDownLatch, so the latch opens only
     * after eight countDown calls.
     */
    public static final int MAX_CHANNEL_COUNT = 8;
    /**
     * Hook that PatchProxy.proxy reads in each method; while it is null, the method's own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final CountDownLatch countDownLatch = new CountDownLatch(MAX_CHANNEL_COUNT);
    /**
     * Current push channel, starting at the Mob channel. It is volatile so a write on one thread
     * is seen by readers on others without locking.
     */
    public static volatile int CHANNEL_TYPE = PushConstants.PUSH_MOB;
    /**
     * Cache for getCommonAlias; null or empty means the alias still has to be read from
     * preferences.
     */
    private static volatile String ALIAS;

    public static String getRomBrand() {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        // If a patch handles this method, its result is returned and the build.prop lookup below
        // is skipped. The same guard opens the other methods here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6364, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Fallback returned when build.prop cannot be read or none of the checked properties has a
        // value.
        String str = "unknown";
        String string = null;
        FileInputStream fis = null;
        try {
            Properties properties = new Properties();
            // Environment.getRootDirectory() is the system partition, so this reads
            // /system/build.prop.
            fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            properties.load(fis);
            // Properties are tried in a fixed order and the first hit wins; e.g.
            // ro.miui.ui.version.name=V12 returns "miui_V12" without checking the EMUI key. A
            // return inside try still runs finally, so the stream is closed.
            string = properties.getProperty("ro.miui.ui.version.name");
            if (string != null) {
                str = "miui_" + string;
                return str;
            }
            string = properties.getProperty("ro.build.version.emui");
            if (string != null) {
                str = "EmotionUI_" + string;
                return str;
            }
            // ro.modversion gets the smartisan_ prefix only when it is non-empty; any non-null
            // value is returned at once.
            string = properties.getProperty("ro.modversion");
            if (!TextUtils.isEmpty(string)) {
                string = "smartisan_" + string;
            }
            if (string != null) {
                return string;
            }
            // Last property tried; it is returned below without a prefix when non-empty.
            string = properties.getProperty("ro.build.display.id");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Reached after a load failure or after only ro.build.display.id was left; a null or empty
        // value falls back to "unknown".
        if (string == null || string.length() == 0) {
            return str;
        }
        return string;
    }

    /**
     * URL-encodes as UTF-8, so "Galaxy S" becomes "Galaxy+S". Null or empty input, and any
     * encoding failure, return the input unchanged.
     */
    public static String encode(@Nullable String content) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 6372, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(content)) {
            return content;
        } else {
            try {
                return URLEncoder.encode(content, "UTF-8");
            } catch (Exception unused) {
                return content;
            }
        }
    }

    /**
     * Reads the "alias" preference on first use and caches it in ALIAS. While the stored alias is
     * absent or empty, the cache stays empty, so each call reads preferences again.
     */
    @Nullable
    public static String getCommonAlias(@NonNull Context context) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6371, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(ALIAS)) {
            String alias = getString(context, "alias", null);
            ALIAS = alias;
            return alias;
        } else {
            return ALIAS;
        }
    }

    /**
     * The get and put helpers below open the same zz_push_config file directly instead of going
     * through this method.
     */
    public static SharedPreferences getSp(@NonNull Context context) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6370, new Class[]{Context.class}, SharedPreferences.class);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        return context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE);
    }

    /**
     * Logs and returns defaultValue instead of throwing when context is null or key is empty.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 6369, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (context == null || TextUtils.isEmpty(key)) {
            StringHelper.logAppended(new StringBuilder(), PushLogger.TAG, "context or key is null", 30);
            return defaultValue;
        } else {
            return context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE).getInt(key, defaultValue);
        }
    }

    /**
     * A null context or empty key is logged and the write is dropped. apply() updates memory at
     * once and writes to disk in the background, so no result or error comes back to the caller.
     */
    public static void putInt(Context context, String key, int value) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, key, new Integer(value)}, null, changeQuickRedirect, true, 6368, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (context == null || TextUtils.isEmpty(key)) {
            StringHelper.logAppended(new StringBuilder(), PushLogger.TAG, "context or key is null", 30);
        } else {
            context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }

    /**
     * Same guards as getInt; a missing key yields defaultValue, which may be null.
     */
    public static String getString(Context context, String key, @Nullable String defaultValue) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defaultValue}, null, changeQuickRedirect, true, 6367, new Class[]{Context.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (context == null || TextUtils.isEmpty(key)) {
            StringHelper.logAppended(new StringBuilder(), PushLogger.TAG, "context or key is null", 30);
            return defaultValue;
        } else {
            return context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE).getString(key, defaultValue);
        }
    }

    /**
     * Same guards as putInt. A null value removes the key, as SharedPreferences.Editor.putString
     * does.
     */
    public static void putString(Context context, String key, @Nullable String value) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 6365, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (context == null || TextUtils.isEmpty(key)) {
            StringHelper.logAppended(new StringBuilder(), PushLogger.TAG, "context or key is null", 30);
        } else {
            context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    /**
     * Writes both keys in one apply so they land together. An empty key is logged and skipped
     * while the other key is still written; only a null context drops both.
     */
    public static void putString(Context context, String key1, @Nullable String value1, String key2, @Nullable String value2) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, key1, value1, key2, value2}, null, changeQuickRedirect, true, 6366, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (context == null) {
            StringHelper.logAppended(new StringBuilder(), PushLogger.TAG, "context is null", 30);
        } else {
            SharedPreferences.Editor spEditor = context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE).edit();
            if (!TextUtils.isEmpty(key1)) {
                spEditor.putString(key1, value1);
            } else {
                StringHelper.logAppended(new StringBuilder(), PushLogger.TAG, "context or key is null", 30);
            }
            if (!TextUtils.isEmpty(key2)) {
                spEditor.putString(key2, value2);
            } else {
                StringHelper.logAppended(new StringBuilder(), PushLogger.TAG, "context or key is null", 30);
            }
            spEditor.apply();
        }
    }

    /**
     * Turns the stored int push_channel_last_v1 into a string for lastChannels; e.g. a stored 3
     * gives "3". An unset key, or any exception, gives "0".
     */
    private String getLastChannel(Context context) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6359, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String lastChannel;
        try {
            lastChannel = "" + getInt(context, "push_channel_last_v1", 0);
        } catch (Exception e) {
            e.printStackTrace();
            lastChannel = "0";
        }
        return lastChannel;
    }

    /**
     * Scans /proc/cpuinfo and returns the second ':'-separated field of the first line whose key
     * contains "model name" or "Processor". For example, "model name\t: ARMv7" yields " ARMv7",
     * keeping its leading space. Returns "" when no line matches, and IOExceptions propagate to
     * requestParams.
     */
    private String fetchCpuName() throws IOException {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6360, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        RandomAccessFile reader = new RandomAccessFile("/proc/cpuinfo", "r");
        String stdOut = "";
        // stdOut starts as "" only so the loop is entered; readLine returns null at end of file,
        // which ends the loop.
        while (stdOut != null) {
            stdOut = reader.readLine();
            if (stdOut != null) {
                String[] valueLine = stdOut.split(":");
                if (valueLine[0].contains("model name") || valueLine[0].contains("Processor")) {
                    reader.close();
                    return valueLine[1];
                }
            }
        }
        reader.close();
        return "";
    }

    /**
     * Reads versionName from this app's PackageInfo and returns "" if the lookup fails. context
     * must be non-null because getPackageManager is called before the try.
     */
    public static String getVersionName(Context context) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6362, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageManager manager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return versionName;
        }
    }

    /**
     * Returns the OS name reported by RomBrandUtil's brand object; unlike getRomBrand, it reads no
     * build.prop here.
     */
    public static String getPhoneVersion() {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6363, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return RomBrandUtil.getBrand().getOs();
    }

    /**
     * Adds net_type and net_operator only for an active network that is connected or connecting.
     * Type 1 (ConnectivityManager.TYPE_WIFI) stores the type name alone, and type 0 (TYPE_MOBILE)
     * appends the subtype, e.g. "MOBILE|LTE". Any other type adds nothing.
     */
    private void netType(Context context, Map<String, String> params) throws JSONException {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 6361, new Class[]{Context.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isConnectedOrConnecting()) {
                int nType = activeNetworkInfo.getType();
                if (nType == 1) {
                    params.put("net_type", activeNetworkInfo.getTypeName());
                    params.put("net_operator", activeNetworkInfo.getExtraInfo());
                } else if (nType != 0) {
                } else {
                    params.put("net_type", activeNetworkInfo.getTypeName() + "|" + activeNetworkInfo.getSubtypeName());
                    params.put("net_operator", activeNetworkInfo.getExtraInfo());
                }
            }
        }
    }

    /**
     * Fills the map in a fixed order inside one try. If a step throws, keys added before it stay,
     * later keys are missing, and the partial map is still returned, so the result is never null.
     */
    @NonNull
    public Map<String, String> requestParams(Context context, String token) {
        ChangeQuickRedirect changeQuickRedirect = CommonsUtil.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, token}, this, changeQuickRedirect, false, 6358, new Class[]{Context.class, String.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(token)) {
                params.put("token", token);
            }
            // Only brand and model pass through encode; the other values are stored as returned.
            params.put("brand", encode(Build.BRAND));
            params.put("model", encode(Build.MODEL));
            params.put("osName", getPhoneVersion());
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("appVersion", getVersionName(context));
            params.put("lastChannels", getLastChannel(context));
            netType(context, params);
            // cpu_type is added last, so an error reading /proc/cpuinfo leaves every earlier key
            // in place.
            params.put("cpu_type", fetchCpuName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Always returns false; no check is made.
     */
    public static boolean checkPlayServices(Context context) {
        return false;
    }
}
