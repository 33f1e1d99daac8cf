/*
 * Registers a RetryInterceptor with a limit of two as an application interceptor on the client
 * builder. Each call is therefore re-sent at most twice after 5xx responses.
 */
package com.ralsavex.module.network.okhttpwrapper.business.interceptors;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import okhttp3.OkHttpClient;

public class InitInterceptors implements IInitNetwork {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InitInterceptors() {
    }

    @Override
    public void init(OkHttpClient.Builder clientBuilder) {
        if (PatchProxy.proxy(new Object[]{clientBuilder}, this, changeQuickRedirect, false, 5798, new Class[]{OkHttpClient.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        clientBuilder.addInterceptor(new RetryInterceptor(2));
    }
}
