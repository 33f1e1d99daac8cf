/*
 * Fetches the prerender configuration from a fixed remote host with Retrofit and hands the result
 * to a callback on the main thread. The Retrofit instance is built once, on first use, with an
 * interceptor that sets the User-Agent and Cookie headers on each outgoing request. Both the
 * response and the failure paths end by posting the callback to Dispatchers.Main, with null when
 * the call fails or no body is parsed.
 */
package com.ralsavex.module.webview.prerender

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.network.InternalOkHttpClientFactory
import com.ralsavex.module.webview.container.util.InternalAppUtils
import com.ralsavex.module.webview.container.util.WebViewOpenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object PrerenderRequest {

    private const val baseUrl = "https://h5offline.ralsavex.com/"

    /**
     * lazy(this) locks on this object, so concurrent first calls still build only one client and
     * Retrofit instance.
     */
    private val retrofitDelegate = lazy(this) {
        val builder = InternalOkHttpClientFactory.createBuilder()
        builder.addInterceptor {
            // The system http.agent property takes precedence over the request's own User-Agent;
            // if both are null, the header is set to an empty string.
            val userAgent = System.getProperty("http.agent") ?: it.request().header("User-Agent")
            val newReq = it.request().newBuilder()
                .header("User-Agent", WebViewOpenUtils.toValidUserAgent(userAgent) ?: "")
                .header("Cookie", getCookie())
                .build()
            return@addInterceptor it.proceed(newReq)
        }
        val client = builder.build()
        val builder1 = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
        builder1.build()
    }

    /**
     * Built again on every request, so a changed t() value or version name reaches the next call
     * without rebuilding the client; the shape is "t=<t>;v=<version>;".
     */
    private fun getCookie(): String {
        return "t=${WebContainer.t()};v=${InternalAppUtils.getAppVersionName(WebPrerender.application)};"
    }

    private fun getRetrofit(): Retrofit {
        return retrofitDelegate.value
    }

    fun loadPrerenderConfig(onCompleted: (PrerenderConfig?) -> Unit) {
        getRetrofit().create(PrerenderRequestApi::class.java).getPrerenderConfig()
            .enqueue(object : Callback<PrerenderResp<PrerenderConfig>> {
                override fun onResponse(
                    call: Call<PrerenderResp<PrerenderConfig>>,
                    response: Response<PrerenderResp<PrerenderConfig>>
                ) {
                    val body = response.body()
                    // A respCode of 0 means success; a null body compares unequal to 0 and is
                    // logged with respCode=null.
                    if (body?.respCode == 0) {
                        PrerenderLogger.d("WebPrerender", "load_prerender_config_succeed")
                    } else {
                        PrerenderLogger.e(
                            "WebPrerender",
                            "load_prerender_config_failed respCode=${body?.respCode}"
                        )
                    }
                    // respData is forwarded even when respCode is non-zero, so the caller receives
                    // whatever data the server returned.
                    GlobalScope.launch(Dispatchers.Main) {
                        onCompleted(body?.respData)
                    }
                }

                override fun onFailure(
                    call: Call<PrerenderResp<PrerenderConfig>>,
                    t: Throwable
                ) {
                    PrerenderLogger.e("WebPrerender", "load_prerender_config_failed", t)
                    // Only transport failures are traced; a non-zero respCode is only logged.
                    PrerenderTrace.traceFetchConfigFailure(0, error = t.message)
                    GlobalScope.launch(Dispatchers.Main) {
                        onCompleted(null)
                    }
                }
            })
    }
}
