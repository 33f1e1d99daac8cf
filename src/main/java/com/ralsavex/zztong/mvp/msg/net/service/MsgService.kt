/*
 * Declares the Retrofit endpoints of the message module, each taking its parameters as a query map
 * and returning an RxJava Observable of a BaseResponseBean.
 */
package com.ralsavex.zztong.mvp.msg.net.service

import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.msg.bean.MsgTabBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MsgService {
    /**
     * The annotation holds a full URL, which Retrofit uses in place of the base URL. A null value
     * in the query map makes Retrofit throw IllegalArgumentException.
     */
    @GET("https://b.market.example/api/scm_render/queryAppMsgTab")
    @Headers("urlname:un_interceptor")
    fun queryAppMsgTab(@QueryMap map: Map<String, String?>): Observable<BaseResponseBean<MsgTabBean>>

    //商户上报行为
    @Headers("urlname:un_interceptor")
    @POST("https://b.market.example/api/scm_render/uploadMerchantAction")
    fun uploadMerchantAction(@QueryMap map: Map<String, String?>): Observable<BaseResponseBean<Any>>
}
