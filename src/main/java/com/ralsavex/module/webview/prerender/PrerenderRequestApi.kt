/*
 * Declares the Retrofit POST endpoint that returns the wrapped prerender configuration.
 */
package com.ralsavex.module.webview.prerender

import retrofit2.Call
import retrofit2.http.POST

interface PrerenderRequestApi {

    @POST("api/zzoffline/getprerenderconfig")
    fun getPrerenderConfig(): Call<PrerenderResp<PrerenderConfig>>
}
