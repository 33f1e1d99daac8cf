/*
 * A network init hook that adds a header interceptor to the OkHttp builder. The zzreferer value is
 * read again for each request, so it names the top page at that moment, or is empty when no
 * activity is recorded.
 */
package com.ralsavex.module.http.zzreferer.network

import com.ralsavex.module.http.zzreferer.records.ZZRefererActivityRecord
import com.ralsavex.module.network.okhttpwrapper.business.interceptors.HeaderInterceptor
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 给每个请求加上 zzreferer 头：发起请求时栈顶页面。
 */
class InitOkhttp : IInitNetwork {
    override fun init(builder: OkHttpClient.Builder) {
        builder.addInterceptor(object : HeaderInterceptor() {
            override fun addHeaders(request: Request): Map<String, String> =
                mapOf("zzreferer" to ZZRefererActivityRecord.topActivityRefer())
        })
    }
}
