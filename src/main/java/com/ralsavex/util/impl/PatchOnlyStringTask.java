/*
 * Returns the bridge patch hook's value, or else a String from a second hook; when neither is
 * supported, throw null raises NullPointerException.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.Callable;

@NBSInstrumented
public class PatchOnlyStringTask implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object call() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13799, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A second patch point is consulted; without a patch for it, the call fails with a
        // NullPointerException.
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13798, new Class[0], String.class);
        if (!innerResult.isSupported) {
            throw null;
        }
        // Null passes through, while a non-String value fails this cast with ClassCastException.
        return (String) innerResult.result;
    }
}
