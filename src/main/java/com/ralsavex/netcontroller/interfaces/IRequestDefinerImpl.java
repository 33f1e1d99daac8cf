/*
 * Base for request definers that own a FormRequestEntity. setEntity copies the definer's url onto
 * the entity, and send pushes the ignoreRespData choice into it before delegating the actual send.
 */
package com.ralsavex.netcontroller.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.entity.FormRequestEntity;

public abstract class IRequestDefinerImpl implements IRequestDefiner {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FormRequestEntity entity = null;

    /**
     * 获取请求路由
     */
    public abstract String url();

    /**
     * 是否忽略返回数据
     */
    public boolean ignoreRespData() {
        return false;
    }

    /**
     * url() is called at once, so it must already return a usable route. A null entity throws
     * NullPointerException at setUrl.
     */
    public IRequestDefinerImpl setEntity(FormRequestEntity entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 9759, new Class[]{FormRequestEntity.class}, IRequestDefinerImpl.class);
        if (proxy.isSupported) {
            return (IRequestDefinerImpl) proxy.result;
        }
        this.entity = entity;
        entity.setUrl(url());
        return this;
    }

    public <T> void send(ICancellable cancellable, IReqWithEntityCaller<T> caller) {
        // Without an earlier setEntity the call does nothing, so the caller gets no callback at
        // all.
        if (!PatchProxy.proxy(new Object[]{cancellable, caller}, this, changeQuickRedirect, false, 9760, new Class[]{ICancellable.class, IReqWithEntityCaller.class}, Void.TYPE).isSupported && this.entity != null) {
            this.entity.setIgnoreRespData(ignoreRespData());
            this.entity.send(cancellable, caller);
        }
    }
}
