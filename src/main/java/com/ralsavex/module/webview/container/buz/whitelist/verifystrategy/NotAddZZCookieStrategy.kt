/*
 * Builds on the parent WithBlacklistStrategy's result. A result that is not valid, including null,
 * is returned as is. A valid result is turned into a plain invalid one when the target URL's query
 * asks for it.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import android.net.Uri
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO
import com.ralsavex.module.webview.container.util.safeGetQueryParameterIgnoreCase

class NotAddZZCookieStrategy(
    blacklist: HashSet<String>? = null
) : WithBlacklistStrategy(
    blacklist
) {

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?
    ): ValidateResult? {

        var result = super.verify(whitelist, targetUrl, currentUrl, initialUrl, whiteListExtendVO)
        if (result?.isValid == true) {
            val uri = Uri.parse(targetUrl)
            // The parameter "notAddZZCookie" must equal exactly "1". Any other value or no value
            // leaves the valid result unchanged.
            if ("1" == uri.safeGetQueryParameterIgnoreCase("notAddZZCookie")) {
                result = ValidateResult.createInvalid()
            }
        }
        return result
    }
}
