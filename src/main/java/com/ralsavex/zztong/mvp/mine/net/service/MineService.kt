/*
 * Declares the Retrofit GET endpoints behind the mine page and the top message title; each returns
 * an RxJava Observable of a BaseResponseBean wrapping a page-specific bean, and every method
 * carries the same urlname header.
 */
package com.ralsavex.zztong.mvp.mine.net.service

import com.ralsavex.zztong.common.bean.AppTopMsgBean
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.mine.bean.AboutInfoBean
import com.ralsavex.zztong.mvp.mine.bean.CategorySourceBean
import com.ralsavex.zztong.mvp.mine.bean.RecommendToolBean
import com.ralsavex.zztong.mvp.mine.bean.SettingInfoBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface MineService {
    @Headers("urlname:un_interceptor")
    @GET("https://api.store.example/api/scm_render/querySettingPageTabList")
    fun querySettingPageTabList(@QueryMap map: Map<String, String?>): Observable<BaseResponseBean<SettingInfoBean>>

    @Headers("urlname:un_interceptor")
    @GET("https://api.store.example/api/scm_render/queryAppSupplierCateScore")
    fun queryAppSupplierCateScore(@QueryMap map: Map<String, String?>): Observable<BaseResponseBean<CategorySourceBean>>

    @Headers("urlname:un_interceptor")
    @GET("https://api.store.example/api/scm_render/queryAboutZzPageInfo")
    fun queryAboutZzPageInfo(@QueryMap map: Map<String, String?>): Observable<BaseResponseBean<AboutInfoBean>>

    @Headers("urlname:un_interceptor")
    @GET("https://api.store.example/api/scm_render/queryRecommendToolList")
    fun queryRecommendToolList(@QueryMap map: Map<String, String?>): Observable<BaseResponseBean<RecommendToolBean>>

    @Headers("urlname:un_interceptor")
    @GET("https://api.store.example/api/scm_render/queryMerchantInfo")
    fun queryMerchantInfo(@QueryMap map: Map<String, String?>): Observable<BaseResponseBean<HeaderInfoBean>>

    @Headers("urlname:un_interceptor")
    @GET("https://api.store.example/gatewayapi/scm_render/getAppTopMsgTitle")
    fun getAppTopMsgTitle(@QueryMap map: Map<String, String?>): Observable<BaseResponseBean<AppTopMsgBean>>
}
