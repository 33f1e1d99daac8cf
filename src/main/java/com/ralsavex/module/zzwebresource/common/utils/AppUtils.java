/*
 * Holds the application Context given to init and derives display metrics, status-bar height and a
 * cache directory path from it. Every method except init and getAppContext first asks PatchProxy
 * whether a patch handles the call, and if isSupported is set it returns the patch's result
 * instead of running its own body. The other methods read the Context stored by init, so init must
 * run first. The cache lookup prefers the external app cache directory and falls back to the
 * internal one.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.zzwebresource.catcher.Catcher;

import java.io.File;

public class AppUtils {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Shared by every method below; it stays null until init is called.
	 */
	private static Context sAppContext;

	public static void init(Context context) {
		sAppContext = context;
	}

	public static Context getAppContext() {
		return sAppContext;
	}

	public static DisplayMetrics getDisplayMetrics() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9514, new Class[0], DisplayMetrics.class);
		// Unlike the other lookups, this one does not guard against a null Context.
		return proxyResult.isSupported ? (DisplayMetrics) proxyResult.result : getAppContext().getResources().getDisplayMetrics();
	}

	public static int getStatusBarHeight() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9515, new Class[0], Integer.TYPE);
		if (proxyResult.isSupported) {
			return ((Integer) proxyResult.result).intValue();
		}
		int result = 0;
		try {
			// Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0
			// when it is absent, and then the height stays 0.
			int resourceId = getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = getAppContext().getResources().getDimensionPixelSize(resourceId);
			}
		} catch (Throwable e) {
		}
		return result;
	}

	public static String getAppCacheDir() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9516, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		String ret = getExtendCache();
		// A null or empty external path falls back to the internal cache dir, which returns an
		// empty string when the Context or its cache dir is null.
		return TextUtils.isEmpty(ret) ? getInnerCacheDir() : ret;
	}

	private static String getExtendCache() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9517, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		boolean sdcardMounted = false;
		boolean externalStorageRemovable = false;
		try {
			sdcardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
			externalStorageRemovable = Environment.isExternalStorageRemovable();
		} catch (Exception e) {
			Catcher.exceptionCatcher().onCatchException("sdcardMounted", e);
		}
		// If the state check threw, both flags stay false, so !externalStorageRemovable is true
		// and the external cache dir is still tried.
		if (sdcardMounted || !externalStorageRemovable) {
			try {
				File cache = getAppContext().getExternalCacheDir();
				if (cache != null) {
					return cache.getPath();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null when the external dir is unavailable, null, or its lookup threw.
		return null;
	}

	private static String getInnerCacheDir() {
		File file;
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9518, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		if (getAppContext() != null && (file = getAppContext().getCacheDir()) != null) {
			return file.getPath();
		}
		return "";
	}
}
