/*
 * A node in a request pipeline. chain links nodes forward through nextNode and backward through
 * consumer. start runs onStart from the head downward, and each node sends results back up by
 * dispatching data or errors to its consumer. A node of type <T, K> takes K from the node after it
 * and hands T to the node before it. Cancelling a node cancels its nextNode, and a cancelled node
 * ignores start and both dispatch calls. Example: after a.chain(b).chain(c), a.start() runs a, b
 * and c in that order, while c.dispatchData(x) reaches b.onData(x).
 */
package com.ralsavex.netcontroller.interfaces;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.entity.RequestChainData;
import com.ralsavex.netcontroller.error.ReqError;

/**
 * 请求发送单位抽象
 */
public abstract class IReqDataDealNode<T, K> extends ICancellable implements IReqDataConsumer<K> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public RequestChainData chainData;
    public IReqDataConsumer<T> consumer;
    public IReqDataDealNode<K, ?> nextNode;

    @CallSuper
    public synchronized void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9751, new Class[0], Void.TYPE).isSupported && !isCancel()) {
            onStart();
            // The next node starts only after onStart returns, so it begins once this node's setup
            // is done.
            starNext();
        }
    }

    public void onStart() {
    }

    private void starNext() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9750, new Class[0], Void.TYPE).isSupported) {
            IReqDataDealNode<K, ?> n = this.nextNode;
            if (n != null) {
                n.start();
            }
        }
    }

    public void dispatchData(T data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9752, new Class[]{Object.class}, Void.TYPE).isSupported && !isCancel()) {
            IReqDataConsumer<T> iReqDataConsumer = this.consumer;
            // The shared chainData is handed to a consumer node before that node gets the data, so
            // the response headers and status code move up the chain with the result.
            if (iReqDataConsumer instanceof IReqDataDealNode) {
                ((IReqDataDealNode) iReqDataConsumer).chainData = this.chainData;
            }
            if (iReqDataConsumer != null) {
                iReqDataConsumer.onData(data);
            }
        }
    }

    public void dispatchError(ReqError error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9753, new Class[]{ReqError.class}, Void.TYPE).isSupported && !isCancel()) {
            IReqDataConsumer<T> iReqDataConsumer = this.consumer;
            if (iReqDataConsumer != null) {
                iReqDataConsumer.onError(error);
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancellation flows downstream only; the consumer above this node is not told.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9749, new Class[0], Void.TYPE).isSupported) {
            ICancellable iCancellable = this.nextNode;
            if (iCancellable != null) {
                iCancellable.cancel();
            }
        }
    }

    public <G> IReqDataDealNode<K, G> chain(IReqDataDealNode<K, G> next) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{next}, this, changeQuickRedirect, false, 9754, new Class[]{IReqDataDealNode.class}, IReqDataDealNode.class);
        if (proxy.isSupported) {
            return (IReqDataDealNode) proxy.result;
        }
        // Returns next, not this, so calls can continue down the chain. Calling chain again on the
        // same node replaces nextNode, but the old next node's consumer still points here.
        this.nextNode = next;
        next.consumer = this;
        return next;
    }
}
