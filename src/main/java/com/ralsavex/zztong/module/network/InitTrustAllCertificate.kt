/*
 * Network init hook whose init leaves the OkHttpClient builder unchanged, whether or not a patch
 * handles the call.
 */
package com.ralsavex.zztong.module.network

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork
import okhttp3.OkHttpClient

class InitTrustAllCertificate : IInitNetwork {

    override fun init(builder: OkHttpClient.Builder):Unit {
        if (PatchProxy.proxy(arrayOf(builder), this, changeQuickRedirect, false, 16282, arrayOf(OkHttpClient.Builder::class.java), Void.TYPE).isSupported) {
        }else {
        }
    }

    companion object {

        /**
         * PatchProxy.proxy reads this field on every init call to decide whether a patch takes
         * over.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
