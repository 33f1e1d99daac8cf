/*
 * Network init hook that adds one HttpCookieInterceptor to the OkHttpClient builder it receives,
 * unless a patch handles the call.
 */
package com.ralsavex.zztong.module.network

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork
import okhttp3.OkHttpClient

class InitOkHttp : IInitNetwork{
    override fun init(builder: OkHttpClient.Builder) {
        // The empty branch lets a patch replace the registration entirely, and calling init twice
        // on one builder adds two interceptors.
        if (PatchProxy.proxy(arrayOf(builder), this, changeQuickRedirect, false, 16281,
                arrayOf(OkHttpClient.Builder::class.java), Void.TYPE).isSupported) {
        }else {
            builder.addInterceptor(HttpCookieInterceptor())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
