/*
 * Passes a URL when its host equals a whitelist entry or ends with that entry as a dot-separated
 * domain suffix. A URL with no host, or with no matching entry, gets a plain invalid result.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import android.net.Uri
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

class EndWithVerifyStrategy : VerifyStrategy {

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?
    ): ValidateResult {
        val host = Uri.parse(targetUrl).host
        if (host == null) {
            return ValidateResult.createInvalid()
        }
        if (whitelist.any { matchesDomain(host, it) }) {
                return ValidateResult.createValid()
        }

        return ValidateResult.createInvalid()
    }

    /**
     * A leading dot is added if it is missing, so entry "b.c" matches "a.b.c" but not "xb.c".
     * Empty entries never match.
     */
    private fun matchesDomain(host: String, entry: String): Boolean {
        if (entry.isEmpty()) {
            return false
        }
        if (host == entry) {
            return true
        }
        val suffix = if (entry.startsWith(".")) entry else ".$entry"
        return host.endsWith(suffix)
    }
}
