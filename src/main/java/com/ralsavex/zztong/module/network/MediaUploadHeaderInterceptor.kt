/*
 * Network init hook that installs an anonymous HeaderInterceptor, which sets the Cookie header for
 * each request. Requests to mediaproxy.vendor.example get a PPU cookie built from the value stored
 * under key_ppu, and every other host gets an empty Cookie value. Both init and the inner
 * addHeaders check the same companion changeQuickRedirect first.
 */
package com.ralsavex.zztong.module.network

import androidx.annotation.Keep
import com.obralix.zljutils.ZljUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.network.okhttpwrapper.business.interceptors.HeaderInterceptor
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class MediaUploadHeaderInterceptor : IInitNetwork {

    override fun init(builder: OkHttpClient.Builder) {
        if (PatchProxy.proxy(arrayOf(builder), this, changeQuickRedirect, false, 16283, arrayOf(OkHttpClient.Builder::class.java), Void.TYPE).isSupported) {
            return
        }
        builder.addInterceptor(object : HeaderInterceptor() {
            override fun addHeaders(request: Request): Map<String, String> {
                val result = PatchProxy.proxy(arrayOf<Any>(request), this, changeQuickRedirect, false, 16284, arrayOf<Class<*>>(Request::class.java), MutableMap::class.java)
                if (result.isSupported) {
                    return result.result as MutableMap<String, String>
                }
                val url = request.url
                // The host must match exactly, so subdomains of mediaproxy.vendor.example also
                // take the empty-cookie branch.
                if (url.host != "mediaproxy.vendor.example") {
                    return mutableMapOf(
                            "Cookie" to ""
                    )
                }
                val ppu = ZljUtils.getMmkvUtil().getString("key_ppu", "")
                // A stored ppu of abc gives PPU="abc"; and a missing or empty value gives an empty
                // string.
                val cookie = if (ppu.isNullOrEmpty()) "" else "PPU=\"$ppu\";"
                return mutableMapOf(
                        "Cookie" to cookie
                )
            }
        })
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
