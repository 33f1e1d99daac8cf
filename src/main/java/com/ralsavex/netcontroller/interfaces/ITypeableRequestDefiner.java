/*
 * Request definer typed by its result K. send is final and only forwards to the base, while
 * sendWithType accepts only callers that expect K, so the compiler checks the result type at call
 * sites.
 */
package com.ralsavex.netcontroller.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ITypeableRequestDefiner<K> extends IRequestDefinerImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final <T> void send(ICancellable cancellable, IReqWithEntityCaller<T> caller) {
        if (!PatchProxy.proxy(new Object[]{cancellable, caller}, this, changeQuickRedirect, false, 9764, new Class[]{ICancellable.class, IReqWithEntityCaller.class}, Void.TYPE).isSupported) {
            super.send(cancellable, caller);
        }
    }

    public void sendWithType(ICancellable cancellable, IReqWithEntityCaller<K> caller) {
        if (!PatchProxy.proxy(new Object[]{cancellable, caller}, this, changeQuickRedirect, false, 9765, new Class[]{ICancellable.class, IReqWithEntityCaller.class}, Void.TYPE).isSupported) {
            super.send(cancellable, caller);
        }
    }
}
