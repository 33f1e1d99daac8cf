/*
 * Returns the bridge patch hook's value when that hook is supported, and null otherwise. The
 * declared throws Exception is never reached by the shown body.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.Callable;

/**
 * Unless patched, this task has no effect and always returns null.
 */
@NBSInstrumented
public class NullResultTask implements Callable<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Computes a result, or throws an exception if unable to do so.
     *
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    @Override
    public Object call() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13597,
                new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // zero is 0 on every call, so the division throws before quotient is assigned, and no
        // value from it reaches the caller.
        int zero = 0;
        try {
            // Dividing by zero throws ArithmeticException; the catch below swallows it, so callers
            // never see an error.
            int quotient = 5 / zero;
        } catch (Exception e) {
            // the failure is swallowed on purpose
        }
        // Reached after the catch on every unpatched call.
        return null;
    }
}
