/*
 * Asks WebWhiteListRequest.validateUrl about the jump and returns its answer, never reading the
 * local whitelist set; when no result comes back, canPassWhenCloudVerifyError picks a valid or an
 * invalid-URL result.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WebWhiteListRequest
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

/**
 * desc  : 从云端获取白名单验证的策略
 **/
open class ServerVerifyStrategy(
    /**
     * 云端请求校验异常之后是否允许打开，true表示允许打开，false表示不允许打开，默认false
     */
    var canPassWhenCloudVerifyError: Boolean? = null
) : VerifyStrategy {

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?): ValidateResult? {
        val validateResult = WebWhiteListRequest.validateUrl(currentUrl, targetUrl, initialUrl, whiteListExtendVO)
        // A null response and a null result field both count as a failed cloud check; a null or
        // false flag blocks the jump.
        return if (validateResult?.result == null) {
            if (canPassWhenCloudVerifyError == true) {
                //  云端请求校验异常
                ValidateResult.createValid()
            } else {
                ValidateResult.createOpenInvalidUrl(targetUrl)
            }
        } else {
            // Any non-null result, valid or invalid, is returned unchanged.
            validateResult
        }
    }

}
