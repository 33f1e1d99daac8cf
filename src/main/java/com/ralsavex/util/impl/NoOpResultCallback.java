/*
 * Accepts any Boolean, null included, and offers it to two patch hooks in turn.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.util.interf.IResult;

/**
 * Callback that does nothing with the result unless a patch handles the call.
 */
public class NoOpResultCallback implements IResult<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onComplete(Boolean aBoolean) {
        // The Object-typed hook is checked before the Boolean-typed one, and either may take the
        // call.
        if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 13599, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // When neither hook is supported the method falls through, so an unpatched instance
        // ignores the result and never throws.
        if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 13598, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
    }
}
