/*
 * Copies text supplied by a web page into the system clipboard. The copy method gets a
 * ClipboardManager from the host activity through a private extension. It stores the text as a
 * plain-text clip, then completes with 0 on success or -1 on failure.
 */
package com.ralsavex.module.webview.common.ability.system.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class ClipBoardAbility : AbilityForWeb() {

    @Suppress("PropertyName")
    class ClipParam (
        @AbilityRequiredFiled val clipText:String?
    ) : InvokeParam()

    /**
     * The safe cast yields null instead of throwing when the service is missing or has another
     * type.
     */
    private fun Context.getClipboardManager(): ClipboardManager? {
        return this.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    }

    @AbilityMethodForWeb(param = ClipParam::class)
    fun copyTextToClipBoard(req: WebViewReq<ClipParam>) {
        // When hostActivity is null or not a Context, the method returns without calling complete,
        // so the page gets no reply.
        val context =  hostActivity as? Context?: return
        val clipboard = context.getClipboardManager()
        if (clipboard != null) {
            try {
                // The clip label is null, and clipText is passed unchanged.
                val clip = ClipData.newPlainText(null, req.data.clipText)
                clipboard.setPrimaryClip(clip)
                req.complete(0, "复制成功")
            } catch (e:Exception) {
                // Any exception from building or setting the clip is reported as -1 before the
                // stack trace is printed.
                req.complete(-1, "复制异常")
                e.printStackTrace()
            }
        } else {
            // Same reply as the exception case, so the page cannot tell the two failures apart.
            req.complete(-1, "复制异常")
        }
    }

}
