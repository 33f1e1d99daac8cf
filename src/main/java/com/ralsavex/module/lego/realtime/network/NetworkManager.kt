/*
 * Builds one OkHttp client and one Retrofit wrapper when an instance is constructed, and hands
 * them out through the INetwork getters. The client gets the shared timeout, the debug-only TLS
 * setup from LegoRealtimeUtils.trustManager, and NBS instrumentation. The Retrofit wrapper is then
 * generated on that same client, with config.sendUrl as its base URL, the ZZ call adapter and the
 * shared Gson. Nothing is rebuilt after construction.
 */
package com.ralsavex.module.lego.realtime.network

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.ralsavex.module.gsonutil.impl.UtilExport
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils
import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager
import com.ralsavex.module.network.retrofitwrapper.init.ZZRetrofitConfig
import com.ralsavex.module.network.retrofitzz.ZZCallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Description: 网络层管理
 */
@NBSInstrumented
class NetworkManager(config: LegoRealtimeConfig) : INetwork {
    /**
     * Set once in init and only read afterwards by okHttpClient().
     */
    private var okHttpClient: OkHttpClient? = null
    private var retrofitManager: ZZRetrofitManager? = null

    companion object {
        private const val NETWORK_TIMEOUT = 20L
    }

    init {
        // The three timeout calls all receive the same 20-second NETWORK_TIMEOUT; the
        // instrumentation wrapper is applied last so it sees the finished builder.
        okHttpClient = OkHttpClient.Builder().connectTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS).apply {
                    // This changes the builder only when config.debug is set; otherwise the client
                    // keeps OkHttp's default TLS settings.
                    LegoRealtimeUtils.trustManager(this, config)
                }.let { NBSOkHttp3Instrumentation.builderInit(it) }
        // This must run after the client is assigned, because the Retrofit config takes that
        // okHttpClient field.
        retrofitManager = ZZRetrofitManager.generate(
                ZZRetrofitConfig.Builder(config.sendUrl).setOkHttpClient(okHttpClient)
                        .addCallAdapterFactory(ZZCallAdapterFactory.create())
                        .setGson(UtilExport.GSON.gson).build())
    }

    /**
     * Returns the instance built in init, so every caller shares one connection pool.
     */
    override fun okHttpClient(): OkHttpClient? {
        return okHttpClient
    }

    override fun retrofit(): ZZRetrofitManager? {
        return retrofitManager
    }
}
