/*
 * Declares the Retrofit call that POSTs a batch of EventMsgModel as the request body, with
 * optional extra headers, and yields a LegoRealtimeRespVo.
 */
package com.ralsavex.module.lego.realtime.service

import com.ralsavex.module.lego.realtime.model.EventMsgModel
import com.ralsavex.module.lego.realtime.model.LegoRealtimeRespVo

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Description: 上报网络请求Api
 */
internal interface ILegoRealtimeService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL.
     */
    @POST("/v1/coke-real")
    fun reportLegoEvent(
            @HeaderMap headerMap: Map<String, String>?,
            @Body eventMsgs: @JvmSuppressWildcards List<EventMsgModel>
    ): Call<LegoRealtimeRespVo>
}
