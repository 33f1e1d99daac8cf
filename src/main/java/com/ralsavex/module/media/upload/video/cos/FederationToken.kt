/*
 * Holds temporary COS credentials with their bucket and region, checks that they are usable, and
 * builds the object key for an upload.
 */
package com.ralsavex.module.media.upload.video.cos

import androidx.annotation.Keep
import java.io.File

/**
 * getTmpFederationToken 返回的 COS 临时密钥，以及上传用的 bucket、region 和回源域名。
 * startTime / expiredTime 为秒。
 */
@Keep
class FederationToken {

    var tmpSecretId: String? = null

    var tmpSecretKey: String? = null

    var token: String? = null

    var startTime: Long = 0

    var expiredTime: Long = 0

    var bucket: String? = null

    var region: String? = null

    var originDomain: String? = null

    /**
     * 密钥齐全且未过期
     */
    fun isValid(): Boolean {
        // Expiry is in seconds, so the clock is divided by 1000 first; a token whose expiredTime
        // equals the current second is already invalid.
        return !tmpSecretId.isNullOrEmpty() && !tmpSecretKey.isNullOrEmpty() && !token.isNullOrEmpty()
                && !bucket.isNullOrEmpty() && !region.isNullOrEmpty()
                && expiredTime > System.currentTimeMillis() / 1000
    }

    /**
     * 服务端生成的文件名即 COS 路径；文件名没有扩展名时补上本地文件的扩展名
     */
    fun generateCosPath(cosFileName: String, file: File): String {
        val extension = file.extension
        // Only the last path segment is checked for a dot. So "v1.2/abc" with a.mp4 becomes
        // "v1.2/abc.mp4", while "dir/abc.mov" is kept as is.
        return if (cosFileName.substringAfterLast('/').contains('.') || extension.isEmpty()) {
            cosFileName
        } else {
            "$cosFileName.$extension"
        }
    }
}
