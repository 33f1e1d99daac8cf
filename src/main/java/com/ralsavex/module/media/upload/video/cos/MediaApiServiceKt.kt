/*
 * Turns a federation token that may be null into COS session credentials, with missing start and
 * expiry times set to zero.
 */
package com.ralsavex.module.media.upload.video.cos

import com.tencent.qcloud.core.auth.SessionQCloudCredentials

fun FederationToken?.toCredentials(): SessionQCloudCredentials {
    return SessionQCloudCredentials(this?.tmpSecretId, this?.tmpSecretKey, this?.token, this?.startTime ?: 0, this?.expiredTime ?: 0)
}
