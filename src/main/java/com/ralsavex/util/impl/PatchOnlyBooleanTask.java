/*
 * Gets its value only from patch hooks: the Object-typed bridge hook first, then a Boolean-typed
 * hook on the same instance. Whichever first reports support supplies the result; if neither does,
 * call throws NullPointerException.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.Callable;

/**
 * Task whose only result comes from a patch; unpatched it always throws.
 */
@NBSInstrumented
public class PatchOnlyBooleanTask implements Callable<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    @Override
    public Object call() throws Exception {
        PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13609,
                new Class[0], Object.class);
        if (bridgeResult.isSupported) {
            return bridgeResult.result;
        }

        // Only one patch point exists past the bridge, and its result is cast to Boolean.
        PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13608,
                new Class[0], Boolean.class);
        if (!callResult.isSupported) {
            // without a patch there is no target to run on
            throw new NullPointerException();
        }
        // A null from the hook passes through, while a non-Boolean value fails this cast with
        // ClassCastException.
        return (Boolean) callResult.result;
    }
}
