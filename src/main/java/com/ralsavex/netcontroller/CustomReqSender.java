/*
 * Sends requests through a pipeline whose data-handling node can be supplied by an optional
 * IReqNodeFactory. If the factory is absent or returns null, send falls back to the node from
 * ZZHttpNet.createNode. The chosen node is registered on the entity as an observer and then
 * started.
 */
package com.ralsavex.netcontroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.netcontroller.interfaces.IReqNodeFactory;
import com.ralsavex.netcontroller.interfaces.IReqSender;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.netcontroller.zzlogic.ZZHttpNet;

/**
 * Description : CustomReqSender也是pipeline的发送器，可通过IReqNodeFactory自定义流水线节点，
 * 未提供IReqNodeFactory或其返回null时使用默认节点。
 */

public class CustomReqSender implements IReqSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; send checks it before use.
     */
    public final IReqNodeFactory nodeFactory;

    public CustomReqSender(IReqNodeFactory nodeFactory) {
        this.nodeFactory = nodeFactory;
    }

    @Override
    public <T> void send(IRequestEntity entity, IReqCaller<T> observer, IReqErrorCaller errorCaller) {
        if (PatchProxy.proxy(new Object[]{entity, observer, errorCaller}, this, changeQuickRedirect, false, 9653, new Class[]{IRequestEntity.class, IReqCaller.class, IReqErrorCaller.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cancelled entity gets no node at all, so neither observer nor errorCaller is notified.
        if (entity.isCancel()) {
            return;
        }
        // The default node is always built, even when a factory exists, so it is ready as the
        // fallback.
        IReqDataDealNode dealNode = ZZHttpNet.createNode(entity, errorCaller, observer);
        IReqDataDealNode dataDealNode = nodeFactory == null ? dealNode : nodeFactory.createNode(entity, errorCaller, observer);
        // Covers a factory that returns null. For example, with a factory returning null,
        // dataDealNode becomes the ZZHttpNet node.
        if (dataDealNode == null) {
            dataDealNode = dealNode;
        }
        // The node is added as an observer before start(), so it is already registered on the
        // entity when the pipeline begins.
        entity.addObserver(dataDealNode);
        dataDealNode.start();
    }
}
