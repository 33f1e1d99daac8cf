/*
 * Describes the two ways uploads can authenticate; both carry an app key, and the custom variant
 * supplies lambdas that return the uid and token instead of fixed strings.
 */
package com.ralsavex.module.media.upload.base

import androidx.annotation.Keep

@Keep
sealed class UploadAuthConfig {
    abstract val appKey: String

    /**
     * PPU接口
     */
    @Keep
    data class PpuAuth(override val appKey: String) : UploadAuthConfig()

    /**
     * 第三方接口
     */
    @Keep
    data class CustomTokenAuth(
            override val appKey: String,
            val otherUidProvider: () -> String,
            val otherTokenProvider: () -> String
    ) : UploadAuthConfig()
}
