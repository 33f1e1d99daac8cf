/*
 * Holds the process-wide upload auth config, set through init; isInitialized is true once any
 * config is stored, and a later differing config replaces it with a warning.
 */
package com.ralsavex.module.media.upload.base

import android.util.Log
import androidx.annotation.Keep

@Keep
@Suppress("unused")
object UploadManager {

    private const val TAG = "UploadManager"


    /**
     * Volatile so that a config set by init on one thread is visible to readers on other threads.
     */
    @Volatile
    var authConfig: UploadAuthConfig? = null
        private set

    /**
     * 判断工具是否初始化了
     */
    val isInitialized: Boolean
        get() = authConfig != null


    /**
     * 初始化
     */
    @JvmStatic
    fun init(config: UploadAuthConfig) {
        if (isInitialized) {
            if (isSameConfig(authConfig, config)) {
                return
            }
            Log.w(TAG, "Already initialized! Config will be overwritten. old=" +
                    "${authConfig?.javaClass?.simpleName}, new=${config.javaClass.simpleName}")
        }
        this.authConfig = config
        val authMode = when (config) {
            is UploadAuthConfig.PpuAuth -> {
                "PPU"
            }
            is UploadAuthConfig.CustomTokenAuth -> {
                "CustomToken"
            }
        }
        Log.i(TAG, "Initialized successfully, authMode=$authMode, appKey=${config.appKey}")
    }

    /**
     * Treats configs as the same when the app key and subclass match; other fields, such as the
     * token lambdas, are not compared.
     */
    private fun isSameConfig(old: UploadAuthConfig?, config: UploadAuthConfig): Boolean {
        if (old == null) {
            return false
        }
        if (old.appKey != config.appKey) {
            return false
        }
        if (old.javaClass != config.javaClass) {
            return false
        }
        return true
    }
}
