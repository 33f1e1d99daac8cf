/*
 * Returns bytes only from patch hooks, tried in order: the Object-typed bridge hook, a byte[] hook
 * on this instance, then a static FileUtilImpl hook given null for both its arguments. The first
 * to report support supplies the array, null included; if none does, call throws
 * NullPointerException.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Read task that returns bytes only when a patch supplies them; otherwise it throws.
 */
@NBSInstrumented
public class ReadFileBytesTask implements Callable<byte[]> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    @Override
    public byte[] call() throws Exception {
        PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13607,
                new Class[0], Object.class);
        if (bridgeResult.isSupported) {
            // Unlike its sibling tasks, this one casts the bridge value, because call returns
            // byte[]; a patch supplying another type fails here with ClassCastException.
            return (byte[]) bridgeResult.result;
        }
        byte[] bytes;
        PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13606,
                new Class[0], byte[].class);
        if (callResult.isSupported) {
            bytes = (byte[]) callResult.result;
        } else {
            // The static hook receives null for both the owner and the file and expects a byte
            // array from a patch.
            PatchProxyResult accessResult = PatchProxy.proxy(new Object[]{null, null}, null,
                    FileUtilImpl.changeQuickRedirect, true, 13592, new Class[]{FileUtilImpl.class, File.class},
                    byte[].class);
            if (!accessResult.isSupported) {
                // without a patch there is no target to run on
                throw new NullPointerException();
            }
            bytes = (byte[]) accessResult.result;
        }
        return bytes;
    }
}
