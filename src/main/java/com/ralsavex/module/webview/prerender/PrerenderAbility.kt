/*
 * A web bridge method that registers prerender templates sent by a page. startPreRenderTasks
 * passes each TemplateModel with the host activity to WebPrerender.addTemplate and builds one
 * status map per template. It then completes the request once with the full list.
 */
package com.ralsavex.module.webview.prerender

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class PrerenderAbility : AbilityForWeb() {
    @AbilityMethodForWeb(param = PrerenderTask::class)
    fun startPreRenderTasks(req: WebViewReq<PrerenderTask>) {
        if (PatchProxy.proxy(arrayOf(req),this,changeQuickRedirect,false,9088,arrayOf(WebViewReq::class.java),Void.TYPE).isSupported) return 
        val result = arrayListOf<Map<String, Any?>>()
        // A null task list skips the loop, and the page still receives code 0 with an empty
        // result.
        req.data.tasks?.forEach {
            val addResult = WebPrerender.addTemplate(hostActivity, it)
            // state "0" means added and "1" means rejected, and a null message becomes "".
            result.add(
                mapOf(
                    "url" to it.templateOriginalUrl,
                    "state" to (if (addResult.success) "0" else "1"),
                    "message" to (addResult.message ?: "")
                )
            )
        }
        // Code 0 is sent even when every template failed, so callers must read each entry's state.
        req.complete(0, null, mapOf("result" to result))
    }

    /**
     * Payload decoded for startPreRenderTasks, as named by the annotation's param, where tasks may
     * be absent.
     */
    class PrerenderTask(val tasks: List<TemplateModel>? = null) : CallbackParam() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
