/*
 * Turns an rx error callback into a ReqError dispatched to the node. The untyped Action1 entry
 * point forwards to the Throwable overload, and each layer checks its own patch hook first. A
 * supported hook at either level stops the chain before any error is dispatched.
 */
package com.ralsavex.netcontroller.consumers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.netcontroller.error.ReqError;

import rx.functions.Action1;

public class JsonStringErrorAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The node is the only state, so every error this action sees goes to the same node's
     * dispatchError.
     */
    public final JsonStringTransferNode node;

    public JsonStringErrorAction(JsonStringTransferNode node) {
        this.node = node;
    }

    @Override
    public void call(Object errorObj) {

        if (PatchProxy.proxy(new Object[]{errorObj}, this, changeQuickRedirect, false, 9666, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The untyped entry assumes the value is a Throwable; anything else fails the cast.
        call((Throwable) errorObj);
    }

    /**
     * Can also be called directly with a Throwable, which skips the untyped hook but still passes
     * through this typed one.
     */
    public void call(Throwable throwable) {

        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 9665, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every parse or delivery failure collapses into code "-10001" carrying only the
        // throwable's toString, so the stack trace is not passed on.
        ReqError reqError = new ReqError("-10001", throwable.toString());
        // If a patch supports this hook, the error is not dispatched by this class.
        if (!PatchProxy.proxy(new Object[]{node, reqError}, null, JsonStringTransferNode.changeQuickRedirect, true, 9662,
                new Class[]{JsonStringTransferNode.class, ReqError.class}, Void.TYPE).isSupported) {
            // dispatchError is reached only when the static hook keyed on JsonStringTransferNode
            // reports no support.
            node.dispatchError(reqError);
        }
    }
}
