/*
 * Returns whatever its single patch hook supplies, null included; unpatched, it takes the logging
 * path and returns null. call declares no checked exception, so callers need no handler.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.util.concurrent.Callable;

@NBSInstrumented
public class ParseJsonTask implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object call() {
        // The bridge value is returned without a cast, so a patch may supply any type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13797, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Throwing null raises a NullPointerException at once, so this always logs the error and
        // returns null.
        try {
            throw null;
        } catch (Throwable throwable) {
            // Logged with level 30 under the tag text shown; the caller sees null, not an
            // exception.
            ZLog.e(30, "NetLib parseJsonError", throwable);
            return null;
        }
    }
}
