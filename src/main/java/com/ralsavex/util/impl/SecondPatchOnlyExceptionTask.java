/*
 * Returns an Exception as a value. The value comes from the first of three patch hooks that
 * reports support: the bridge hook, an Exception hook on this instance, then a static FileUtilImpl
 * hook whose FileUtilImpl and two String arguments are all null. Later hooks are asked only when
 * earlier ones decline, and when all decline, call throws NullPointerException. The logic matches
 * PatchOnlyExceptionTask step for step, but this class has its own changeQuickRedirect field and
 * passes different numbers, so a patch aimed at one does not take over the other.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.Callable;

/**
 * Same shape as PatchOnlyExceptionTask but with its own patch indices; unpatched it throws.
 */
@NBSInstrumented
public class SecondPatchOnlyExceptionTask implements Callable<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    @Override
    public Object call() throws Exception {
        PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13613,
                new Class[0], Object.class);
        if (bridgeResult.isSupported) {
            return bridgeResult.result;
        }
        Exception exception;
        // A patch on the call itself comes first, then the static hook on FileUtilImpl with two
        // string arguments.
        PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13612,
                new Class[0], Exception.class);
        if (callResult.isSupported) {
            // A null from a supported hook is returned as null.
            exception = (Exception) callResult.result;
        } else {
            // The owner and both strings are passed as null, so only a patch can give a result
            // here.
            PatchProxyResult accessResult = PatchProxy.proxy(new Object[]{null, null, null}, null,
                    FileUtilImpl.changeQuickRedirect, true, 13594,
                    new Class[]{FileUtilImpl.class, String.class, String.class}, Exception.class);
            if (!accessResult.isSupported) {
                // without a patch there is no target to run on
                throw new NullPointerException();
            }
            exception = (Exception) accessResult.result;
        }
        return exception;
    }
}
