/*
 * Sends lifecycle commands for one bound object, identified by its id, to the
 * lifebinder/method/call route of ApiRouter. onWork puts method code 1 and the id into a Bundle
 * and dispatches to a single provider with a typed callback. onDestroy puts method code 2 and the
 * id into a Bundle and hands the bus to every provider, with no callback. setId must be called
 * first, or both commands send a null id. Each patched method first asks PatchProxy whether a
 * replacement handles the call and returns early if so.
 */
package com.ralsavex.reqLifeBind;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.router.api.ApiBus;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.ResultCallback;
import com.ralsavex.router.api.bean.ApiProvider;
import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.router.api.center.ApiMethodCenter;

import java.io.Serializable;
import java.util.List;

/**
 * 代理类。提供销毁接口
 */
public final class LifeBinderProxy<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setId; both commands copy it unchanged into the id entry of the bundle.
     */
    private String id;

    public final ApiBus getBus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9849, new Class[0],
                ApiBus.class);
        if (result.isSupported) {
            return (ApiBus) result.result;
        }
        // newBus returns a new bus on each call, so params set by one command never reach the
        // next.
        ApiBus bus = ApiRouter.getInstance().newBus();
        bus.module = "lifebinder";
        bus.controller = "method";
        bus.action = "call";
        return bus;
    }

    /**
     * 清除绑定的对象
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9851, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("method", 2);
        params.putString("id", getId());
        ApiBus bus = getBus();
        bus.params = params;
        // 分发给该action注册的所有提供者
        if (!PatchProxy.proxy(new Object[0], bus, ApiBus.changeQuickRedirect, false, 9857, new Class[0], void.class).isSupported) {
            ApiRouter router = ApiRouter.getInstance();
            if (!PatchProxy.proxy(new Object[]{bus}, router, ApiRouter.changeQuickRedirect, false, 9863,
                    new Class[]{ApiBus.class}, void.class).isSupported && ApiReq.isValid(bus)) {
                List<ApiProvider> list = ApiMethodCenter.getInstance().getApiProviders(bus.getActionId());
                // A null or empty list means nothing is registered for lifebinder/method/call, so
                // destroy does nothing.
                if (list != null && !list.isEmpty()) {
                    for (ApiProvider provider : list) {
                        provider.invoke(bus);
                    }
                }
            }
        }
    }

    /**
     * 进行实际的工作。
     */
    public void onWork(ResultCallback<T> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9850,
                new Class[]{ResultCallback.class}, void.class).isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("method", 1);
        params.putString("id", getId());
        ApiBus bus = getBus();
        bus.params = params;
        // dispatch stores the callback and invokes only the provider at the end of the matching
        // list.
        bus.dispatch(callback);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
