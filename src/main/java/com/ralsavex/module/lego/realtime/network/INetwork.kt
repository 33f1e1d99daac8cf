/*
 * Gives callers the OkHttp client and the Retrofit wrapper, and either one may be null.
 */
package com.ralsavex.module.lego.realtime.network

import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager

import okhttp3.OkHttpClient

/**
 * Description: 网络层接口
 */
interface INetwork {
    fun okHttpClient(): OkHttpClient?

    fun retrofit(): ZZRetrofitManager?
}
