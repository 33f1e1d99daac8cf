/*
 * Entry point for the privacy module: it initializes permission and information handling once and
 * hands out the four privacy singletons through static accessors. Both init and isInitialized
 * first ask the patch proxy whether a patch handles the call, and run their own body only when
 * none does.
 */
package com.ralsavex.module.privacy

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.privacy.information.ZZPrivacyInformation
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import com.ralsavex.module.privacy.recommend.ZZRecommendation

import java.util.concurrent.atomic.AtomicBoolean

/**
 * @see ZZPrivacyInformation
 * @see ZZPrivacyPermission
 * @see ZZPrivacyPolicy
 * @see ZZRecommendation
 */
object ZZPrivacy {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val initialized = AtomicBoolean(false)

    /**
     * 初始化
     */
    @JvmStatic
    fun init(applicationContext: Context) {
        // A supported result means a patch took over the call, so the body below is skipped.
        if (PatchProxy.proxy(
                arrayOf(applicationContext),
                null,
                changeQuickRedirect,
                true,
                5867,
                arrayOf<Class<*>>(Context::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The flag makes repeat calls return early, so the two sub-inits run only for the first
        // call that sees it false.
        if (initialized.get()) {
            return
        }
        initialized.set(true)
        // Permission is initialized before information, with the same context.
        ZZPrivacyPermission.init(applicationContext)
        ZZPrivacyInformation.init(applicationContext)
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            null,
            changeQuickRedirect,
            true,
            5868,
            arrayOf<Class<*>>(),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            // The patched result replaces the flag value.
            return result.result as Boolean
        }
        return initialized.get()
    }

    @JvmStatic
    fun information(): ZZPrivacyInformation {
        return ZZPrivacyInformation
    }

    @JvmStatic
    fun permission(): ZZPrivacyPermission {
        return ZZPrivacyPermission
    }

    @JvmStatic
    fun privacyPolicy(): ZZPrivacyPolicy {
        return ZZPrivacyPolicy
    }

    @JvmStatic
    fun recommendation(): ZZRecommendation {
        return ZZRecommendation
    }
}
