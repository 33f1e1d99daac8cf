/*
 * Opens a web address in the system browser for pages in either web or Kraken containers. The
 * address is first checked with UriUtil.isUrl. An ACTION_VIEW intent is started from hostActivity
 * only when that check passes. Otherwise the call ends with "-1" and nothing is launched.
 */
package com.ralsavex.module.webview.common.ability.system.jump

import android.content.Intent
import android.net.Uri

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.common.util.UriUtil
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForKraken
@AbilityGroupForWeb
class OpenUrlInSysBrowerAbility : AbilityForJs() {
    data class UrlParam(
        @AbilityRequiredFiled
        val url: String
    ) : InvokeParam()

    /**
     * 跳转到url
     */
    @AbilityMethodForJs(param = UrlParam::class)
    fun openUrlInSysBrower(req: JsReq<UrlParam>) {
        if (UriUtil.isUrl(req.data.url)) {
            /**
             * 判断是否是网址，直接用系统浏览器打开
             */
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(req.data.url)
            // The safe call skips the launch when hostActivity is null, but the success reply
            // below still runs.
            hostActivity?.startActivity(intent)
            req.complete("0", "调用成功")
        }else{
            // A string rejected by isUrl never reaches Uri.parse or any intent.
            req.complete("-1", "url格式错误")
        }
    }


}
