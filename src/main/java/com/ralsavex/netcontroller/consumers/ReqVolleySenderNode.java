/*
 * Sends a request entity through Volley and feeds the reply back into the node chain. onData wraps
 * the entity in a FormStringRequest whose callbacks point back to this node, then queues it on the
 * supplied or default request queue. onResponse forwards the String body downstream, and
 * onErrorResponse wraps the VolleyError in ReqVolleyError. onCancel cancels the request that was
 * last queued.
 */
package com.ralsavex.netcontroller.consumers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.netcontroller.entity.FormStringRequest;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.error.ReqVolleyError;
import com.ralsavex.netcontroller.interfaces.INodePipeSupplier;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.netcontroller.volley.toolbox.VolleyProxy;

import java.util.ArrayList;

/**
 * Request请求发送节点<br>
 * 通过这个节点将真正实现发送网络请求。
 * 然后接收网络请求返回数据。
 */
public class ReqVolleySenderNode extends IReqDataDealNode implements Response.Listener, Response.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 需要关联的{@link PipeAppender}集合
     */
    public static abstract class PipeAppender extends INodePipeSupplier<ReqVolleySenderNode> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static list shared across all sender nodes; onStart attaches each non-null entry.
         */
        public static ArrayList<PipeAppender> appenders = new ArrayList<>();

        @Override
        public abstract void attach(ReqVolleySenderNode node);
    }

    /**
     * Set by onData and overwritten on every call, so onCancel can only reach the most recent
     * request.
     */
    public FormStringRequest request;
    /**
     * Optional; when null, onData falls back to VolleyProxy.getRequestQueue().
     */
    public VolleyProxy.RequestQueueProxy queue;

    public ReqVolleySenderNode() {

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9684, new Class[0], void.class).isSupported) {
            return;
        }
        for (PipeAppender appender : PipeAppender.appenders) {
            if (appender == null) {
                continue;
            }
            appender.attach(ReqVolleySenderNode.this);
        }
    }

    @Override
    public void onData(Object dataObj) {
        if (PatchProxy.proxy(new Object[]{dataObj}, this, changeQuickRedirect, false, 9685, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        IRequestEntity entity = (IRequestEntity) dataObj;
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 9681,
                new Class[]{IRequestEntity.class}, void.class).isSupported) {
            return;
        }
        // A cancelled node neither sends a request nor reports an error.
        if (isCancel()) {
            return;
        }
        // A null entity is reported as error -20003 instead of building a request.
        if (entity == null) {
            dispatchError(new ReqError("-20003", "ReqVolleySenderNode数据请求体为null"));
            return;
        }
        // This node is passed for both listener arguments; it implements Response.Listener and
        // Response.ErrorListener, whose callbacks are onResponse and onErrorResponse below.
        this.request = new FormStringRequest(entity, this, this);
        request.setNetworkResponseListener(new ResponseHeadersListener(this));
        // 未指定请求队列时使用默认队列
        VolleyProxy.RequestQueueProxy readQueue = queue == null ? VolleyProxy.getRequestQueue() : queue;

        // 这里需要注意Volley的dispatcher会启动子线程来执行
        readQueue.add(request);
        // 不需要主动使用线程池来执行
    }

    @Override
    public void onError(ReqError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9682, new Class[]{ReqError.class},
                void.class).isSupported) {
            return;
        }
        dispatchError(error);
    }

    @Override
    public void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9686, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // The queued request is expected to deliver a String body, which is dispatched unchanged.
        String dataBytes = (String) response;
        if (PatchProxy.proxy(new Object[]{dataBytes}, this, changeQuickRedirect, false, 9679, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        dispatchData(dataBytes);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9680, new Class[]{VolleyError.class},
                void.class).isSupported) {
            return;
        }
        dispatchError(new ReqVolleyError(error));
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9683, new Class[0], void.class).isSupported) {
            return;
        }
        // Before onData has run, request is null and cancelling does nothing.
        if (request != null) {
            request.cancel();
        }
    }
}
