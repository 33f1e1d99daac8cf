/*
 * Pass-through node for request entities. onStart attaches each non-null registered PipeAppender,
 * onData forwards a non-null IRequestEntity downstream unchanged, and onError relays upstream
 * errors. A cancelled node forwards nothing.
 */
package com.ralsavex.netcontroller.consumers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.INodePipeSupplier;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

import java.util.ArrayList;

/**
 * Request日志log节点<br>
 * 将请求体原样传递给后面的节点。
 */
public class ReqLogNode extends IReqDataDealNode {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 需要关联的{@link PipeAppender}集合
     */
    public static abstract class PipeAppender extends INodePipeSupplier<ReqLogNode> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static, so shared by all ReqLogNode instances; an appender added after a node's onStart
         * has run is not attached to that node.
         */
        public static ArrayList<PipeAppender> appenders = new ArrayList<>();

        @Override
        public abstract void attach(ReqLogNode node);
    }

    public ReqLogNode() {
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9673, new Class[0], void.class).isSupported) {
            return;
        }
        for (PipeAppender appender : PipeAppender.appenders) {
            if (appender == null) {
                continue;
            }
            appender.attach(ReqLogNode.this);
        }
    }

    @Override
    public void onData(Object dataObj) {
        // Robust patch guard: when isSupported is true the patched code has already run and this
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{dataObj}, this, changeQuickRedirect, false, 9675, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // A non-IRequestEntity input throws ClassCastException here; null passes the cast and is
        // caught below.
        IRequestEntity data = (IRequestEntity) dataObj;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9672,
                new Class[]{IRequestEntity.class}, void.class).isSupported) {
            return;
        }

        if (isCancel()) {
            return;
        }
        // Null is reported as error -20002, so later nodes never receive a missing entity.
        if (data == null) {
            dispatchError(new ReqError("-20002", "ReqLogNode数据源为null"));
            return;
        }
        // 直接回调数据
        dispatchData(data);
    }

    @Override
    public void onError(ReqError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9674, new Class[]{ReqError.class},
                void.class).isSupported) {
            return;
        }
        dispatchError(error);
    }
}
