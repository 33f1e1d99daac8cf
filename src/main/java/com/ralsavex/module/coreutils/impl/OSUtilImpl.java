/*
 * Detects whether the device runs Flyme or MIUI, and which major version, by reading Android
 * system properties through reflection on android.os.SystemProperties. Every method first offers
 * the call to PatchProxy with the shared changeQuickRedirect field and returns the redirected
 * result when isSupported is set; otherwise it runs its own body. The version getters call the
 * matching is-check first and return an empty string when it fails. The version-threshold checks
 * then parse a single digit, or a suffix, out of those strings.
 */
package com.ralsavex.module.coreutils.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.OSUtil;

import java.lang.reflect.Method;

/**
 * 操作系统相关实现类
 */
public final class OSUtilImpl implements OSUtil {
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String KEY_DISPLAY = "ro.build.display.id";
	/**
	 * Shared by all methods of this class; PatchProxy consults it to decide whether a call is
	 * redirected, and the static methods pass null as the target instance.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Reads the display-id property; isFlymeOS searches it for the word flyme, and
	 * getFlymeOSVersion returns the same property once that check passes.
	 */
	private static String getFlymeOSFlag() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2995, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return getSystemProperty(KEY_DISPLAY, "");
	}

	private static String getSystemProperty(String key, String defaultValue) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 2996, new Class[]{String.class, String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		try {
			// Reflection is needed because SystemProperties is not in the public SDK; any failure
			// here (class or method missing, invocation error) is printed, and the method falls
			// through to defaultValue.
			Class clazz = Class.forName("android.os.SystemProperties");
			Method method = clazz.getMethod("get", String.class, String.class);
			// The Class object is passed as receiver, which a static method ignores.
			return (String) method.invoke(clazz, key, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	@Override
	public String getFlymeOSVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2993, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return isFlymeOS() ? getSystemProperty(KEY_DISPLAY, "") : "";
    }
	@Override
	public String getMIUIVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2990, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return isMIUI() ? getSystemProperty(KEY_MIUI_VERSION_NAME, "") : "";
    }

	@Override
	public boolean isFlymeOS() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2994, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Because getSystemProperty falls back to the empty string, a missing property gives false
        // here rather than throwing.
        return getFlymeOSFlag().toLowerCase().contains("flyme");
    }

	@Override
	public boolean isFlymeOS4Later() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2992, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

		String versionFlyme = getFlymeOSVersion();
		if (!UtilExport.STRING.isNullOrEmpty(versionFlyme,true)) {
			try {
				// With an "os" marker the major digit is taken at index 9, otherwise at index 6:
				// "Flyme OS 4.5" yields 4 and "Flyme 5.1.2A" yields 5. Only that one character is
				// parsed, and a string too short for the index throws into the empty catch, giving
				// false.
				int flymVersion = versionFlyme.toLowerCase().contains("os") ? UtilExport.PARSE.parseInt(versionFlyme.substring(9, 10)) : UtilExport.PARSE.parseInt(versionFlyme.substring(6, 7));
				if (flymVersion >= 4) {
					return true;
				}
			} catch (Exception ignored) {

			}
		}
		return false;
	}

	@Override
	public boolean isMIUI() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2991, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // MIUI is recognised only by this property being present and non-empty as judged by
        // UtilExport.STRING.isNullOrEmpty.
        String versionName = getSystemProperty(KEY_MIUI_VERSION_NAME, "");
        return !UtilExport.STRING.isNullOrEmpty(versionName,true);
    }

	@Override
	public boolean isMIUI6Later() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2989, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String versionMIUI = getMIUIVersion();
		if (!UtilExport.STRING.isNullOrEmpty(versionMIUI,true)) {
			try {
				// Drops the first character and parses the rest, so "V12" gives 12 and "V5" gives
				// 5; any exception thrown here is swallowed and the method returns false.
				int miuiVersion = UtilExport.PARSE.parseInt(versionMIUI.substring(1));
				if(miuiVersion >= 6) {
					return true;
				}
			} catch (Exception e) {

			}
		}
		return false;
	}

}
