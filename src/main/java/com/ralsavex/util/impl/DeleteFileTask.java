/*
 * Takes its result from up to three patch hooks, tried in order: the Object-typed bridge hook,
 * then a Boolean hook on this instance, then a static FileUtilImpl hook given null for both its
 * FileUtilImpl and File arguments. A later hook is consulted only when every earlier one declines,
 * and the first that reports support supplies the value. When all three decline, call throws
 * NullPointerException, so the body holds no file handling of its own.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Delete task that works only when a patch supplies the result; otherwise it throws.
 */
@NBSInstrumented
public class DeleteFileTask implements Callable<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Computes a result, or throws an exception if unable to do so.
     *
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    @Override
    public Object call() throws Exception {
        PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13605,
                new Class[0], Object.class);
        if (bridgeResult.isSupported) {
            return bridgeResult.result;
        }
        Boolean isDeleted;
        // A patch on the call itself is tried before the static one on FileUtilImpl.
        PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13604,
                new Class[0], Boolean.class);
        if (callResult.isSupported) {
            // A supported hook may return null, and call then returns that null unchanged.
            isDeleted = (Boolean) callResult.result;
        } else {
            // The static hook is passed null for both the owner and the file, so only a patch can
            // make use of it.
            PatchProxyResult accessResult = PatchProxy.proxy(new Object[]{null, null}, null,
                    FileUtilImpl.changeQuickRedirect, true, 13591, new Class[]{FileUtilImpl.class, File.class},
                    boolean.class);
            if (!accessResult.isSupported) {
                // without a patch there is no target to run on
                throw new NullPointerException();
            }
            isDeleted = (Boolean) accessResult.result;
        }
        return isDeleted;
    }
}
