/*
 * Sets up the upload SDK behind UploadManager in one of two auth modes and reports whether that
 * has happened. The two modes are a caller-supplied custom token and PPU. Both init methods reject
 * a blank appKey before touching UploadManager and only log the error. Each patchable member first
 * gives a Robust patch in changeQuickRedirect the chance to take over. When no patch takes over,
 * isInitialized simply reads UploadManager's own flag.
 */
package com.ralsavex.module.media.store.web_ability

import android.util.Log

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.media.upload.base.UploadAuthConfig
import com.ralsavex.module.media.upload.base.UploadManager

import kotlin.jvm.JvmStatic

/**
 * 媒体 Web 能力上传初始化管理
 * 通过 [initWithCustomToken] 或 [initWithPpu] 初始化上传 SDK。
 */
@Keep
object MediaWebAbilityManager {

    private const val TAG = "MediaWebAbilityManager"

    /**
     * Null means no patch is installed, so every member runs its own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** 是否已初始化 */
    val isInitialized: Boolean
        get() = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            5560,
            arrayOf<Class<*>>(),
            Boolean::class.java
        ).let { if (it.isSupported) it.result as Boolean else UploadManager.isInitialized }

    /**
     * 通过 CustomToken 模式初始化上传 SDK
     *
     * 适用于：业务方自行生成 token，SDK 直接使用。
     * appKey 为空白时不初始化。
     *
     * @param appKey 业务方上传 appKey
     * @param otherUidProvider 上传用户 ID 提供者的高阶函数
     * @param otherTokenProvider 上传 Token 提供者的高阶函数
     */
    @JvmStatic
    fun initWithCustomToken(
        appKey: String,
        otherUidProvider: () -> String,
        otherTokenProvider: () -> String
    ) {
        // The receiver is null and the static flag is true because @JvmStatic makes this a static
        // method.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    appKey,
                    otherUidProvider,
                    otherTokenProvider
                ),
                null,
                changeQuickRedirect,
                true,
                5562,
                arrayOf<Class<*>>(
                    String::class.java,
                    Function0::class.java,
                    Function0::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // isBlank also rejects whitespace-only keys; in that case UploadManager is left untouched.
        if (appKey.isBlank()) {
            Log.e(TAG, "initWithCustomToken failed: appKey is blank")
            return
        }
        // Both providers are passed along as functions and are not called here.
        UploadManager.init(
            UploadAuthConfig.CustomTokenAuth(
                appKey,
                otherUidProvider,
                otherTokenProvider
            )
        )
        Log.i(TAG, "Initialized with CustomToken mode, appKey=$appKey")
    }

    /**
     * 通过 PPU 模式初始化上传 SDK
     *
     * appKey 为空白时不初始化。
     *
     * @param appKey 业务方上传 appKey
     */
    @JvmStatic
    fun initWithPpu(appKey: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(appKey),
                null,
                changeQuickRedirect,
                true,
                5561,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Same blank-key guard as the custom-token path, so a blank key never reaches
        // UploadManager.
        if (appKey.isBlank()) {
            Log.e(TAG, "initWithPpu failed: appKey is blank")
            return
        }
        // PPU mode needs only the appKey, with no uid or token providers.
        UploadManager.init(UploadAuthConfig.PpuAuth(appKey))
        Log.i(TAG, "Initialized with PPU mode, appKey=$appKey")
    }

}
