/*
 * Declares the Retrofit endpoints used by the login flow; each returns an RxJava Observable of
 * BaseResponseBean wrapping its payload type. Every endpoint has an absolute URL, which Retrofit
 * uses in place of the client's base URL. Every endpoint also adds the same urlname header.
 * Parameters travel in the query string through @QueryMap, even on the two POST endpoints, which
 * declare no body. The nine endpoints are spread over three hosts.
 */
package com.ralsavex.zztong.mvp.login.presenter.service

import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.login.bean.GetCodeBean
import com.ralsavex.zztong.mvp.login.bean.LoginAthenaBean
import com.ralsavex.zztong.mvp.login.bean.LoginBean
import com.ralsavex.zztong.mvp.login.bean.PlanetUnionLoginBean
import com.ralsavex.zztong.mvp.login.bean.PushLogoutBean
import com.ralsavex.zztong.mvp.login.bean.RSAPublicKeyBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * LoginModelImpl obtains an implementation through HttpServicesFactory and calls five of the nine
 * endpoints declared here.
 */
interface LoginService {

    /**
     * Takes no parameters, so this POST carries only its URL and the header.
     */
    @POST("https://app.platform.example/zzopen/scm_render/getAppClueRouteUrl")
    @Headers("urlname:un_interceptor")
    fun getAppClueRouteUrl(): Observable<BaseResponseBean<String>>

    /**
     * 服务下发token
     */
    @Headers("urlname:un_interceptor")
    @POST("https://b.platform.example/api/scm_render/queryAppLoginToken")
    fun queryAppLoginToken(@QueryMap params: Map<String, String>): Observable<BaseResponseBean<PlanetUnionLoginBean>>

    /**
     * 获取验证码
     */
    @GET("https://app.platform.example/zz/transfer/getvalidationcode")
    @Headers("urlname:un_interceptor")
    fun getValidationCode(@QueryMap params: HashMap<String, String>): Observable<BaseResponseBean<GetCodeBean>>

    /**
     * 获取短信验证码
     */
    @GET("https://app.platform.example/zzopen/scm_render/getSmsCodeZztgo")
    @Headers("urlname:un_interceptor")
    fun getSmsCode(@QueryMap params: HashMap<String, String>): Observable<BaseResponseBean<String>>

    /**
     * 联合登录
     */
    @GET("https://b.platform.example/api/scm_render/unionLogin")
    @Headers("urlname:un_interceptor")
    fun unionLogin(@QueryMap params: HashMap<String, String>): Observable<BaseResponseBean<LoginAthenaBean>>

    /**
     * Query parameters come straight from the caller's map, and the payload is a PushLogoutBean.
     */
    @GET("https://app.platform.example/zz/v2/zzlogic/logoutbehavior")
    @Headers("urlname:un_interceptor")
    fun logoutBehavior(@QueryMap params: HashMap<String, String>): Observable<BaseResponseBean<PushLogoutBean>>

    /**
     * 检查是否为商家
     */
    @GET("https://merchant.platform.example/checkIsMerchant")
    @Headers("urlname:un_interceptor")
    fun checkIsMerchant(@QueryMap params: HashMap<String, String>): Observable<BaseResponseBean<String>>

    /**
     * 登录验证
     */
    @GET("https://merchant.platform.example/checklogin")
    @Headers("urlname:un_interceptor")
    fun checkLogin(@QueryMap params: HashMap<String, String>): Observable<BaseResponseBean<LoginBean>>

    /**
     * 获取密钥
     */
    @GET("https://app.platform.example/zz/transfer/getpublickey")
    @Headers("urlname:un_interceptor")
    fun getPublicKey(@QueryMap params: HashMap<String, String>): Observable<BaseResponseBean<RSAPublicKeyBean>>

}
