/*
 * Starts a request unless the entity is already cancelled: it builds the node chain, registers the
 * response node as an observer of the entity, then starts it.
 */
package com.ralsavex.netcontroller.zzlogic;

import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.netcontroller.interfaces.IReqSender;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

public class ZZVolleyReqSender implements IReqSender {

    @Override
    public <T> void send(IRequestEntity vo, IReqCaller<T> caller, IReqErrorCaller errorCaller) {
        if (vo.isCancel()) {
            return;
        }
        IReqDataDealNode<?, ?> node = ZZHttpNet.createNode(vo, errorCaller, caller);
        vo.addObserver(node);
        node.start();
    }
}
