/*
 * Launches whatever installed app handles a web page's URL and reports the outcome to the page.
 * The URL is wrapped in an ACTION_VIEW intent and started from req.context(). Any exception is
 * caught and reported as "-1" with "installed" set to "0". This covers a parse failure as well as
 * no matching app.
 */
package com.ralsavex.module.webview.common.ability.system.jump

import android.content.Intent
import android.net.Uri
import android.util.Log

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class CallAppAbility : AbilityForWeb() {

    @AbilityMethodForWeb(param = App::class)
    fun callApp(req: WebViewReq<App>) {
        try {
            val uri = Uri.parse(req.data.url)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // The new-task flag is needed when the context is not an Activity. Without it,
                // startActivity would throw, and the page would see the "not installed" result.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            req.context().startActivity(intent)
            req.complete("0", "跳转成功")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w("CallAppAbility", "Exception: $e")
            // The extra "installed"/"0" pair lets the page check a flag instead of parsing the
            // message text.
            req.complete(
                "-1",
                "未安装",
                "installed", "0"
            )
        }
    }

    data class App(
        @AbilityRequiredFiled
        val url: String
    ): InvokeParam()

}
