/*
 * A request that delivers itself to a provider. dispatch records the callback and sets isPost.
 * Once ApiReq.isValid passes, it looks up providers by the bus's action id and invokes just the
 * last one in the list. If no provider matches, nothing runs and the callback is never called.
 */
package com.ralsavex.router.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.router.api.bean.ApiProvider;
import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.router.api.center.ApiMethodCenter;

import java.util.List;

/**
 * api的调用对象，是由一个ApiReq转化出来的，能顺着这个api总线分发下去
 */
@Deprecated
public class ApiBus extends ApiReq {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void dispatch(ResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{resultCallback}, this, changeQuickRedirect, false, 9856,
                new Class[]{ResultCallback.class}, void.class).isSupported) {
            return;
        }
        this.resultCallback = resultCallback;
        isPost = true;
        ApiRouter router = ApiRouter.getInstance();
        // 只交给最后注册的提供者处理
        if (!PatchProxy.proxy(new Object[]{this}, router, ApiRouter.changeQuickRedirect, false, 9862,
                new Class[]{ApiBus.class}, void.class).isSupported && ApiReq.isValid(this)) {
            List<ApiProvider> list = ApiMethodCenter.getInstance().getApiProviders(getActionId());
            if (list != null && !list.isEmpty()) {
                // With providers [A, B] in the list, index size - 1 = 1 selects B; A is not
                // invoked.
                list.get(list.size() - 1).invoke(this);
            }
        }
    }
}
