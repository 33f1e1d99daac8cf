package com.ralsavex.netcontroller.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.zzlogic.ZZHttpNet;

public interface IReqNodeFactory {

    /**
     * get a node for request.
     *
     * @param entity      will send to remote server.
     * @param errorCaller will call if create node failed.
     * @param caller      will call when remote server return the data/failed,you need set the parameter type for it;
     * @param <T>         data type
     * @return Node
     */
    <T> IReqDataDealNode<?, ?> createNode(IRequestEntity entity, IReqErrorCaller errorCaller, IReqCaller<T> caller);

    class Default implements IReqNodeFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> IReqDataDealNode<?, ?> createNode(
                IRequestEntity entity,
                IReqErrorCaller errorCaller,
                IReqCaller<T> caller
        ) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, errorCaller, caller}, this, changeQuickRedirect, false, 9757, new Class[]{IRequestEntity.class, IReqErrorCaller.class, IReqCaller.class}, IReqDataDealNode.class);
            // Delegates to ZZHttpNet unless a patch takes over.
            return proxy.isSupported ? (IReqDataDealNode) proxy.result : ZZHttpNet.createNode(entity, errorCaller, caller);
        }
    }
}
