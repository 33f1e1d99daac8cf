/*
 * Fetches the webview prefetch configuration over HTTP. A lazily built Retrofit client adds an
 * interceptor that rewrites User-Agent and Cookie on every request. loadPrefetchConfig creates the
 * PrefetchRequestApi service from that client, enqueues the call and hands the config, or null, to
 * the caller on the main thread. Every method and property first asks PatchProxy with the shared
 * changeQuickRedirect field, and uses its result instead of the code below when a patch is
 * supported.
 */
package com.ralsavex.module.webview.prefetch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.network.InternalOkHttpClientFactory
import com.ralsavex.module.webview.container.util.InternalAppUtils
import com.ralsavex.module.webview.container.util.WebViewOpenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object PrefetchRequest {

    /**
     * Relative paths in PrefetchRequestApi, such as api/zzoffline/getprefetchconfig, resolve
     * against this base, which Retrofit requires to end with a slash.
     */
    private const val baseUrl = "https://h5offline.example/"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 接口调用的 cookie 参数。
     */
    private val cookie: String
        get() {
            // The value is rebuilt on each read, so every request carries the current t value and
            // app version, in the form t=<t>;v=<versionName>;.
            val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8953, arrayOf(), String::class.java)
            return if (patch.isSupported) patch.result as String
            else "t=${WebContainer.t()};v=${InternalAppUtils.getAppVersionName(WebPrefetch.application)};"
        }

    private val retrofit: Retrofit
        get() {
            // Without a patch this returns the single instance created by retrofitDelegate.
            val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8952, arrayOf(), Retrofit::class.java)
            return if (patch.isSupported) patch.result as Retrofit
            else retrofitDelegate
        }

    /**
     * The client is created on first access, and Kotlin's default lazy is synchronized, so
     * concurrent first calls share one client.
     */
    private val retrofitDelegate by lazy {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8966, arrayOf(), Retrofit::class.java)
        if (patch.isSupported) patch.result as Retrofit
        else Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(NBSOkHttp3Instrumentation.builderInit(InternalOkHttpClientFactory.createBuilder().apply {
                addInterceptor { chain ->
                    val patch = PatchProxy.proxy(arrayOf(chain), null, changeQuickRedirect, true, 8967, arrayOf(Interceptor.Chain::class.java), okhttp3.Response::class.java)
                    if (patch.isSupported) patch.result as okhttp3.Response
                    else {
                        // The JVM http.agent property is used first, with the request's own header
                        // as the fallback; if toValidUserAgent returns null, the header is sent as
                        // an empty string.
                        val userAgent = System.getProperty("http.agent") ?: chain.request().header("User-Agent")
                        // header() replaces any existing value, so these two headers hold only the
                        // values set here.
                        val request = chain.request().newBuilder()
                            .header("User-Agent", WebViewOpenUtils.toValidUserAgent(userAgent) ?: "")
                            .header("Cookie", cookie)
                            .build()
                        chain.proceed(request)
                    }
                }
            }))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * 加载预取配置内容。
     *
     * @param onCompleted 回调函数。 如果未获取到有效内容，内容值为 null。
     */
    fun loadPrefetchConfig(onCompleted: (data: PrefetchConfig?) -> Unit) {
        // When a patch handles the call, this returns without invoking onCompleted.
        val patch = PatchProxy.proxy(arrayOf(onCompleted), this, changeQuickRedirect, false, 8954, arrayOf(Function1::class.java), Void.TYPE)
        if (patch.isSupported) return
        retrofit.create(PrefetchRequestApi::class.java).getPrefetchConfig()
            .enqueue(object : Callback<ZZResp<PrefetchConfig?>> {
                override fun onResponse(call: Call<ZZResp<PrefetchConfig?>>, response: Response<ZZResp<PrefetchConfig?>>) {
                    val patch = PatchProxy.proxy(arrayOf(call, response), this, changeQuickRedirect, false, 8956, arrayOf(Call::class.java, Response::class.java), Void.TYPE)
                    if (patch.isSupported) return
                    val body = response.body()
                    // respCode only decides the log line, so respData is still passed on when
                    // respCode is non-zero; body() is null for non-2xx responses, which yields
                    // null.
                    if (body != null && body.respCode == 0) ZLog.log("[WebPrefetch] load_prefetch_config_succeed")
                    else ZLog.log("[WebPrefetch] load_prefetch_config_failed")
                    // Both the success and failure paths post to Dispatchers.Main, so onCompleted
                    // runs on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        onCompleted(body?.respData)
                    }
                }

                override fun onFailure(call: Call<ZZResp<PrefetchConfig?>>, t: Throwable) {
                    val patch = PatchProxy.proxy(arrayOf(call, t), this, changeQuickRedirect, false, 8957, arrayOf(Call::class.java, Throwable::class.java), Void.TYPE)
                    if (patch.isSupported) return
                    // Network errors and body conversion failures end here and yield null.
                    ZLog.logThrowable("[WebPrefetch] load_prefetch_config_failed", t)
                    GlobalScope.launch(Dispatchers.Main) {
                        onCompleted(null)
                    }
                }
            })
    }
}
