/*
 * Retrofit service that declares the main screen's six backend calls. Each method returns an
 * Observable of BaseResponseBean wrapping its own bean, and with Retrofit's RxJava adapter the
 * HTTP request is sent only once that Observable is subscribed. Every endpoint is written as an
 * absolute URL, which Retrofit uses in place of the client's base URL.
 */
package com.ralsavex.zztong.mvp.main.net.service

import com.ralsavex.zztong.common.bean.AppTopMsgBean
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.main.bean.BottomTabListBean
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.main.bean.MessageInfoBean
import com.ralsavex.zztong.mvp.main.bean.WorkbenchDataBean
import com.ralsavex.zztong.mvp.main.bean.WorkbenchToolsBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Five methods are GETs whose map entries become query parameters, with the top-message call
 * taking Int values. queryAppBottomTabList alone is a POST, and it sends its map as the request
 * body through the configured converter. All six add the same urlname header to the request.
 */
interface MainService {
    /**
     * 头部信息
     */
    @Headers("urlname:un_interceptor")
    @GET("https://b.trade.example/api/scm_render/queryMerchantInfo")
    fun queryMerchantInfo(@QueryMap map: Map<String, String>): Observable<BaseResponseBean<HeaderInfoBean>>

    /**
     * 工作台
     */
    @Headers("urlname:un_interceptor")
    @GET("https://b.trade.example/gatewayapi/scm_render/queryAppWorkbenchToolList")
    fun queryAppWorkbenchToolList(@QueryMap map: Map<String, String>): Observable<BaseResponseBean<WorkbenchToolsBean>>

    /**
     * 首页顶部消息栏信息
     */
    @Headers("urlname:un_interceptor")
    @GET("https://b.trade.example/gatewayapi/scm_render/getAppTopMsgTitle")
    fun getAppTopMsgTitle(@QueryMap map: Map<String, Int>): Observable<BaseResponseBean<AppTopMsgBean>>

    /**
     * 首页消息
     */
    @Headers("urlname:un_interceptor")
    @GET("https://b.trade.example/api/scm_render/queryWorkbenchMessageCount")
    fun queryWorkbenchMessageCount(@QueryMap map: Map<String, String>): Observable<BaseResponseBean<MessageInfoBean>>

    /**
     * 首页工作台
     */
    @Headers("urlname:un_interceptor")
    @GET("https://b.trade.example/gatewayapi/scm_render/getAppWorkbenchData")
    fun getAppWorkbenchData(@QueryMap map: Map<String, String>): Observable<BaseResponseBean<WorkbenchDataBean>>

    /**
     * 首页底部图标
     */
    @Headers("urlname:un_interceptor")
    @POST("https://b.trade.example/gatewayapi/scm_render_product/queryAppBottomTabList")
    fun queryAppBottomTabList(@Body map:Map<String, String>): Observable<BaseResponseBean<BottomTabListBean>>
}
