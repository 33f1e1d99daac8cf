/*
 * Carries the Application and the design width that SmallestWidthAdapter.init needs. Because the
 * constructor is private, instances come only from Builder.
 */
package com.ralsavex.lib.smallestwidthbase

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SmallestWidthAdapterConfig private constructor(
    /**
     * The Application that requires adaptation.
     */
    val application: Application,
    /**
     * Design draft size（dp）
     */
    val uiWidth: Float = 375f,
) {
    class Builder(private val application: Application) {
        fun build(): SmallestWidthAdapterConfig {
            // When the proxy reports the call as handled, its result is cast and returned instead
            // of building a new config.
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2606, arrayOf<Class<*>>(), SmallestWidthAdapterConfig::class.java)
            if (result.isSupported) {
                return result.result as SmallestWidthAdapterConfig
            }
            // Only the application is passed, so every config built here has a uiWidth of 375.
            return SmallestWidthAdapterConfig(application)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
