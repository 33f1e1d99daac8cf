/*
 * Detects HarmonyOS and reads its version by reflecting on system classes. isHarmonyOs asks
 * com.huawei.system.BuildEx for the OS brand. harmonyOsVersion reads a system property through
 * getProp, and harmonyOsMajorVersion parses the leading number of that string. Each method first
 * lets PatchProxy supply a result. Reflection or parse failures are swallowed and yield a default:
 * empty string, 0 or false.
 */
package com.ralsavex.module.utils.harmony.impl;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.utils.harmony.interf.HarmonyUtil;

import java.lang.reflect.Method;

public class HarmonyUtilImpl implements HarmonyUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String getProp(@NonNull String key, @NonNull String defaultValue) {
        String value = defaultValue;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defaultValue}, this,
                changeQuickRedirect, false, 7229, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            // Only the one-argument get(String) is looked up, so the default is applied here
            // rather than by the platform.
            Method get = clz.getDeclaredMethod("get", String.class);
            value = (String) get.invoke(clz, key);
            // An unset property comes back empty, so both null and empty fall back to
            // defaultValue.
            if (value == null || value.isEmpty()) {
                value = defaultValue;
            }
        } catch (Throwable t) {
            // Any failure leaves value at defaultValue, so the caller still gets a usable string.
            t.printStackTrace();
        }
        return value;
    }

    @Override
    public int harmonyOsMajorVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7228, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int version = 0;
        String versionString = harmonyOsVersion();
        try {
            // Example: "3.0.0" splits to "3" and gives 3. An empty version splits to a single ""
            // and leaves 0.
            String major = versionString.split("\\.")[0];
            if (major != null && !major.isEmpty()) {
                // A non-numeric part such as "x.1" throws NumberFormatException, which is caught
                // and leaves 0.
                version = Integer.parseInt(major);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @NonNull
    @Override
    public String harmonyOsVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7227, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Empty when the property is absent or unreadable, which makes harmonyOsMajorVersion
        // return 0.
        return getProp("hw_sc.build.platform.version", "");
    }

    @Override
    public boolean isHarmonyOs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7226, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        try {
            Class<?> clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            String brand = (String) method.invoke(clz);
            // equalsIgnoreCase is false for a null brand, so a missing brand counts as not
            // HarmonyOS.
            return "harmony".equalsIgnoreCase(brand);
        } catch (Throwable t) {
        }
        return false;
    }
}
