/*
 * Builds a string map of event parameters and hands it, with a category and an action, to the
 * burying-point catcher. Each trace overload first gives PatchProxy a chance to handle the call,
 * then takes a fresh map from beforeTrace, fills it and forwards it. The fixed-argument overloads
 * put their keys and values exactly as given. The varargs and Map overloads drop pairs whose key
 * or value is null or empty.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;

import java.util.HashMap;
import java.util.Map;

public final class BuryingPointUtils {
	private static final String TAG = "BuryingPointUtils";
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Both pairs are put without checks; if key equals extraKey, the later extra replaces value in
	 * the map.
	 */
	public static void trace(String category, String action, String key, String value, String extraKey, String extra) {
		if (PatchProxy.proxy(new Object[]{category, action, key, value, extraKey, extra}, null, changeQuickRedirect, true, 9521, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		HashMap<String, String> values = beforeTrace();
		values.put(key, value);
		values.put(extraKey, extra);
		Catcher.buryingPointCatcher().onCatchBuryingPoint(category, action, values);
	}

	/**
	 * Same as the six-argument form with a third pair; on duplicate keys the last put wins.
	 */
	public static void trace(String category, String action, String key, String value, String extraKey, String extra, String referKey, String referValue) {
		if (PatchProxy.proxy(new Object[]{category, action, key, value, extraKey, extra, referKey, referValue}, null, changeQuickRedirect, true, 9522, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		HashMap<String, String> values = beforeTrace();
		values.put(key, value);
		values.put(extraKey, extra);
		values.put(referKey, referValue);
		Catcher.buryingPointCatcher().onCatchBuryingPoint(category, action, values);
	}

	public static void trace(String category, String action, String... params) {
        if (PatchProxy.proxy(new Object[]{category, action, params}, null, changeQuickRedirect, true, 9523, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // An odd count only logs a message and does not stop the call.
        if (params != null && params.length % 2 == 1) {
            Logger.d("%s invalid params length", TAG);
        }
        HashMap<String, String> values = beforeTrace();
        if (!(params == null || params.length == 0)) {
            // Stepping by two up to length - 1 drops a trailing unpaired key: 5 params give pairs
            // (0,1) and (2,3), and params[4] is ignored.
            for (int idx = 0; idx < params.length - 1; idx += 2) {
                String key = params[idx];
                String value = params[idx + 1];
                // A pair with a null or empty key or value is skipped, not stored.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    values.put(key, value);
                }
            }
        }
        Catcher.buryingPointCatcher().onCatchBuryingPoint(category, action, values);
    }

	public static void trace(String category, String action, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{category, action, params}, null, changeQuickRedirect, true, 9524, new Class[]{String.class, String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, String> values = beforeTrace();
        if (params != null) {
            // Entries are read through a raw Map.Entry and cast to String; null entries and pairs
            // with an empty key or value are skipped.
            for (Map.Entry entry : params.entrySet()) {
                if (entry != null) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                        values.put(key, value);
                    }
                }
            }
        }
        Catcher.buryingPointCatcher().onCatchBuryingPoint(category, action, values);
    }

	/**
	 * Supplies the starting map for every trace call: a new HashMap each time unless a patch
	 * returns one.
	 */
	private static HashMap<String, String> beforeTrace() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9525, new Class[0], HashMap.class);
		if (proxyResult.isSupported) {
			return (HashMap) proxyResult.result;
		}
		HashMap<String, String> values = new HashMap<>();
		return values;
	}
}
