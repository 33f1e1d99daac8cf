/*
 * Marks this class for the router under module lifebinder and controller method, the pair
 * LifeBinderProxy addresses. Building a listener creates a LifeBinderPool, and loading the nested
 * Instance class builds one listener.
 */
package com.ralsavex.reqLifeBind;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.router.api.anotation.ApiController;

/**
 * 生命周期监听类,用于管理额外的接口
 *
 */
@ApiController(module = "lifebinder", controller = "method")
public class LifeBinderListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Instance {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            new LifeBinderListener();
        }
    }

    public LifeBinderListener() {
        new LifeBinderPool();
    }
}
