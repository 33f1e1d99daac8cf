/*
 * A form request entity that sends through a CustomReqSender wrapped around an IReqNodeFactory.
 * The factory should be set with setReqNodeFactory before getSender is used.
 */
package com.ralsavex.netcontroller.entity;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.CustomReqSender;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IReqNodeFactory;
import com.ralsavex.netcontroller.interfaces.IReqSender;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;

/**
 * Desc: {@link FormRequestEntity}的子类，专门用来只使用{@link IReqNodeFactory}来工作的实体
 */
public class CustomNodeRequestEntity extends FormRequestEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setReqNodeFactory is called.
     */
    private IReqNodeFactory factory;

    @Override
    public <T> void send(ICancellable sender, IReqWithEntityCaller<T> caller) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{sender, caller}, this, changeQuickRedirect, false, 9699, new Class[]{ICancellable.class, IReqWithEntityCaller.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Unless a patch takes over, sending behaves exactly as in FormRequestEntity.
        super.send(sender, caller);
    }

    @Override
    @NonNull
    public IReqSender getSender() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9700, new Class[0], IReqSender.class);
        if (patchProxyResult.isSupported) {
            return (IReqSender)patchProxyResult.result;
        }
        // Each call builds a new sender around the current factory, which is passed even when it
        // is still null.
        return new CustomReqSender(factory);
    }

    /**
     * Returns this so the call can be chained while the entity is being built.
     */
    public CustomNodeRequestEntity setReqNodeFactory(IReqNodeFactory factory) {
        this.factory = factory;
        return this;
    }
}
