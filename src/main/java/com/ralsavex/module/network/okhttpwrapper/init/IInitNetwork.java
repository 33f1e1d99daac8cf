/*
 * One configuration step that changes the shared client builder in place; a later step can
 * overwrite an earlier one's settings.
 */
package com.ralsavex.module.network.okhttpwrapper.init;

import okhttp3.OkHttpClient;

/**
 * 网络库初始化项：{@link com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager#init} 按顺序调用每一项，
 * 由它们配置同一个 OkHttpClient.Builder（拦截器、超时、证书、监听）。
 */
public interface IInitNetwork {
    void init(OkHttpClient.Builder builder);
}
