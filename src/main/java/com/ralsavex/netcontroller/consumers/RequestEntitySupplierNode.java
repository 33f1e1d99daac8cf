/*
 * Head node that injects a request entity into the chain. start does nothing when cancelled and
 * otherwise dispatches the entity given to the constructor. onData dispatches whatever entity it
 * receives in the same way, and both paths go through dispatchEntity. onError is empty, so errors
 * arriving at this node go no further.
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
 * {@link IRequestEntity}提供节点。
 */
public class RequestEntitySupplierNode extends IReqDataDealNode {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 需要关联的{@link PipeAppender}集合
     */
    public static abstract class PipeAppender extends INodePipeSupplier<RequestEntitySupplierNode> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static and shared by every instance; onStart attaches each non-null entry.
         */
        public static ArrayList<PipeAppender> appenders = new ArrayList<>();

        @Override
        public abstract void attach(RequestEntitySupplierNode node);
    }

    /**
     * IRequestEntity提供者
     */
    public final IRequestEntity entity;

    /**
     * The entity is stored as given, null included; start still dispatches a null entity.
     */
    public RequestEntitySupplierNode(IRequestEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9693, new Class[0], void.class).isSupported) {
            return;
        }
        for (PipeAppender appender : PipeAppender.appenders) {
            if (appender == null) {
                continue;
            }
            appender.attach(RequestEntitySupplierNode.this);
        }
    }

    @Override
    public void onData(Object dataObj) {
        if (PatchProxy.proxy(new Object[]{dataObj}, this, changeQuickRedirect, false, 9694, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        IRequestEntity data = (IRequestEntity) dataObj;
        // Input that is not an IRequestEntity throws ClassCastException here.
        dispatchEntity(data);
    }

    /**
     * Errors are dropped here; nothing is dispatched downstream.
     */
    @Override
    public void onError(ReqError error) {
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9691, new Class[0], void.class).isSupported) {
            return;
        }
        // Once cancelled, start dispatches nothing, so the chain never receives the entity.
        if (isCancel()) {
            return;
        }
        dispatchEntity(entity);
    }

    /**
     * 派送数据（实体）
     *
     * @param data IRequestEntity
     */
    public void dispatchEntity(IRequestEntity data) {
        // dispatchEntity has its own patch guard, so a Robust patch can replace the forwarding
        // step for both start and onData at once.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9692,
                new Class[]{IRequestEntity.class}, void.class).isSupported) {
            return;
        }
        dispatchData(data);
    }
}
