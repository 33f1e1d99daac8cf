package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

/**
 * desc  : 白名单的校验策略
 * **/
interface VerifyStrategy {
    /**
     * @param whitelist 本地的白名单
     * @param targetUrl 跳转的目标地址
     * @param currentUrl  调用跳转方法的地址
     * @param initialUrl  h5容器打开的首个地址
     *
     * @return 返回 ValidateResult#isValid， 为true代表可以跳转，false代表无法跳转
    * */
     suspend fun verify(
        whitelist:Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl:String?,
        whiteListExtendVO: WhiteListExtendVO? = null): ValidateResult?

}
