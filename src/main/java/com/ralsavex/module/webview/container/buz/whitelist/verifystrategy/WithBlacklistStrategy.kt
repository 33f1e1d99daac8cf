/*
 * Checks the target against the blacklist through DefaultVerifyStrategy first and rejects any
 * match; otherwise it returns DefaultVerifyStrategy's verdict on the whitelist.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

/**
 * desc  : 先按黑名单校验，命中黑名单则不允许跳转，否则按白名单校验
 * **/
open class WithBlacklistStrategy(var blacklist: HashSet<String>? = null) : VerifyStrategy {
    private val defaultVerifyStrategy: DefaultVerifyStrategy = DefaultVerifyStrategy()
    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?): ValidateResult?{
        blacklist?.let {
            // A valid result here means the target matched a blacklist entry, so validity turns
            // into rejection; a null blacklist skips this step.
            if(defaultVerifyStrategy.verify(it, targetUrl, currentUrl, initialUrl, whiteListExtendVO).isValid){
                return ValidateResult.createInvalid()
            }
        }
        return defaultVerifyStrategy.verify(whitelist, targetUrl, currentUrl, initialUrl, whiteListExtendVO)
    }


}
