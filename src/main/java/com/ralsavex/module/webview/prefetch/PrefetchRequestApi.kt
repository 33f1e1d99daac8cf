package com.ralsavex.module.webview.prefetch

import retrofit2.Call
import retrofit2.http.POST

/**
 * webview 预取协议接口。
 */
internal interface PrefetchRequestApi {

    /**
     * 获取预取配置内容。
     */
    @POST("api/zzoffline/getprefetchconfig")
    fun getPrefetchConfig(): Call<ZZResp<PrefetchConfig?>>
}
