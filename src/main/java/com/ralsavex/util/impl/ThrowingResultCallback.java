/*
 * Offers each result to two patch hooks and, when neither takes it, throws NullPointerException
 * for both true and false.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.util.interf.IResult;

/**
 * onComplete throws on every result unless a patch handles the call.
 */
public class ThrowingResultCallback implements IResult<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NoOpResultCallback owner;

    @Override
    public void onComplete(Boolean aBoolean) {
        // The Object-typed check runs first, then the Boolean-typed one; either patch ends the
        // call.
        if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 13601, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 13600, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // there is no callback to forward to, so either outcome fails with a null pointer
        if (aBoolean) {
            throw new NullPointerException();
        } else {
            throw new NullPointerException();
        }
    }
}
