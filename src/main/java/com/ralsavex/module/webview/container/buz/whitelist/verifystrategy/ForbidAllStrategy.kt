/*
 * Rejects every URL. verify ignores all of its arguments and always returns a plain invalid
 * result, with no URL attached.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

class ForbidAllStrategy : VerifyStrategy {

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?
    ): ValidateResult {
        return ValidateResult.createInvalid()
    }
}
