/*
 * Runs the local DefaultVerifyStrategy check first. Only if that fails does it defer to the parent
 * ServerVerifyStrategy's verify, with the same arguments. The constructor flag is passed through
 * to that parent unchanged.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

class MixVerifyStrategy(
    canPassWhenCloudVerifyError: Boolean? = null
) : ServerVerifyStrategy(
    canPassWhenCloudVerifyError
) {

    private val defaultVerifyStrategy = DefaultVerifyStrategy()

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?
    ): ValidateResult? {
        val defaultResult = defaultVerifyStrategy.verify(
            whitelist, targetUrl, currentUrl, initialUrl, whiteListExtendVO
        )
        // A local whitelist match returns straight away, and the parent's verification is then
        // never called.
        if (defaultResult.isValid) {
            return defaultResult
        }
        return super.verify(
            whitelist, targetUrl, currentUrl, initialUrl, whiteListExtendVO
        )
    }
}
