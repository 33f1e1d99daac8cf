/*
 * Writes a warning to the Android log that names a deprecated attribute and the attribute that
 * replaces it, unless a patch redirect takes over the call.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PtrLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logDeprecatedAttr(String deprecatedAttr, String replacedBy){
        // When the patch proxy reports the call as handled, the method returns and nothing is
        // logged.
        if (PatchProxy.proxy(new Object[]{deprecatedAttr, replacedBy}, null, changeQuickRedirect, true, 12351, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.w("PullToRefresh", "You're using the deprecated " + deprecatedAttr + " attr, please switch over to " + replacedBy);
    }
}
