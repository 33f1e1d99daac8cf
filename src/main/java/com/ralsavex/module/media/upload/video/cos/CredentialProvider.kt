/*
 * Supplies credentials to the COS SDK.
 */
package com.ralsavex.module.media.upload.video.cos

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials

class CredentialProvider(private val credentials: QCloudLifecycleCredentials): BasicLifecycleCredentialProvider() {

    /**
     * Reuses the credentials it was built with while they are valid, and otherwise makes a
     * blocking request for a new federation token; a null token still becomes credentials, with
     * null secrets and zero times.
     */
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        return if (credentials.isValid()) {
            credentials
        } else {
            MediaApiService.fetchFederationToken().toCredentials()
        }
    }
}
