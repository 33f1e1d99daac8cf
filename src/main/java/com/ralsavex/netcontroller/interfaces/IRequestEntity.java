/*
 * Abstract HTTP request that is itself an ICancellable and can be bound to one parent
 * ICancellable, so that cancelling the parent cancels the request. bind registers the request as
 * the parent's observer. unBind, which onCancel also runs, removes it and forgets the parent.
 * Subclasses supply the request data accessors and the send logic.
 */
package com.ralsavex.netcontroller.interfaces;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.entity.ReqMethod;

import java.util.HashMap;

/**
 * define a http request entity
 */
public abstract class IRequestEntity extends ICancellable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The parent this request is bound to, or null; it is set only when the parent accepts the
     * observer.
     */
    private ICancellable cancellable;

    public abstract IRequestEntity addHeaders(HashMap<String, String> headers);

    public abstract <T> void send(ICancellable cancellable, IReqWithEntityCaller<T> caller);

    public abstract byte[] getBody();

    public abstract HashMap<String, String> getHeaders();

    public abstract ReqMethod getMethod();

    public abstract String getOriginalUrl();

    public abstract Object getTag();

    public abstract String getUrl();

    public abstract IRequestEntity setMethod(ReqMethod method);

    public abstract IRequestEntity setUrl(String url);

    @Nullable
    public abstract Bundle getArgs();

    /**
     * Subclasses that override this must call super, or a request cancelled directly stays
     * registered with its parent.
     */
    @CallSuper
    @Override
    public void onCancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9761, new Class[0], Void.TYPE).isSupported) {
            unBind();
        }
    }

    public final boolean bind(ICancellable iCancellable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iCancellable}, this, changeQuickRedirect, false, 9762, new Class[]{ICancellable.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (iCancellable == null) {
            // A null parent counts as a successful bind with nothing to attach.
            return true;
        } else {
            boolean canAdd = iCancellable.addObserver(this);
            // A parent that is already cancelled refuses the observer; the method then returns
            // false and leaves any earlier parent in place.
            if (canAdd) {
                this.cancellable = iCancellable;
            }
            return canAdd;
        }
    }

    public final void unBind() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9763, new Class[0], Void.TYPE).isSupported) {
            ICancellable iCancellable = this.cancellable;
            if (iCancellable != null) {
                iCancellable.removeObserver(this);
            }
            this.cancellable = null;
        }
    }
}
