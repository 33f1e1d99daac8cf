/*
 * Takes a page ID from JS and passes it to the host activity's intent, the fragment's arguments,
 * PageInfoManager and the prerender templates. The ID is kept in zpmPageId. pushPageInfoIfVisible
 * reports it to PageInfoManager only while the container is visible, and skips an ID equal to the
 * last one pushed. autoAddPrerenderTemplate registers a template on the main dispatcher.
 * setWebViewPageId pushes at once, and onVisibleChanged pushes again on becoming visible, clearing
 * the repeat marker after a hidden period so the same ID is reported once per appearance.
 */
package com.ralsavex.module.webview.common.ability.app.setup

import androidx.lifecycle.lifecycleScope
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.IOnVisibleChanged
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiContainerHost
import com.ralsavex.module.webview.prerender.PageShowScene
import com.ralsavex.module.webview.prerender.WebPrerender
import com.ralsavex.zpm.manager.PageInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ZPM页面ID设置能力
 *
 * 允许通过JavaScript调用原生方法，将页面ID传递给ZPM系统。
 * 设置后，页面ID会同时更新Activity/Fragment、PageInfoManager和预渲染模版。
 * **/
@AbilityGroupForWeb
@AbilityGroupForRN
class ZPMPageIdAbility : AbilityForJs(), IOnVisibleChanged {

    /**
     * Holds the last non-null ID from setWebViewPageId; a null pageId in a later call doesn't
     * clear it.
     */
    private var zpmPageId: String? = null
    private var lastPushedPageId: String? = null
    /**
     * Null until the first visibility callback, which therefore counts as coming from hidden.
     */
    private var lastVisibleState: Boolean? = null

    @AbilityMethodForJs(param = SetWebViewPageIdParam::class)
    fun setWebViewPageId(req: JsReq<SetWebViewPageIdParam>) {
        // 获取当前 Activity 和 Fragment
        val activity = hostActivity
        val fragment = hostFragment

        // 设置 Activity 的 Intent extras
        activity?.intent?.putExtra("setWebViewPageId_pageId", req.data.pageId)

        // 设置 Fragment 的 Arguments
        fragment?.arguments?.putString("setWebViewPageId_pageId_to_fragment", req.data.pageId)

        req.complete(0)

        // 主动推送一次，不依赖 onVisibleChanged 回调时序
        pushPageInfoIfVisible(req.data.pageId)

        req.data.pageId?.let { pageId ->
            zpmPageId = pageId
            // 如果当前页面已可见，立即触发预渲染
            if (jsContainer?.isVisible() == true) {
                autoAddPrerenderTemplate()
            }
        }

    }

    override fun onVisibleChanged(visible: Boolean) {
        val prevVisible = lastVisibleState == true
        lastVisibleState = visible
        if (visible) {
            // 页面可见时自动添加预渲染模版
            autoAddPrerenderTemplate()
            // Only a hidden-to-visible transition resets the repeat marker; repeated visible
            // callbacks keep it, so the same ID isn't pushed twice in a row.
            if (!prevVisible) {
                // 之前不可见，重置去重标记，允许重新上报
                lastPushedPageId = null
            }
            pushPageInfoIfVisible(zpmPageId)
        }
    }

    /**
     * 当前页面可见时推送页面信息到 PageInfoManager。
     *
     * 调用时机：
     * - JS 调用 setWebViewPageId 后立即调用（主动推送）
     * - 原生 onVisibleChanged 回调（被动推送）
     */
    private fun pushPageInfoIfVisible(pageId: String?) {
        if (jsContainer?.isVisible() != true) return

        // 去重：相同 pageId 不重复调用 openPage
        if (pageId == lastPushedPageId) return
        if (jsContainerHost is TestingPrerenderTemplateDisabledApiContainerHost) return

        val activity = hostActivity ?: return
        val fragment = hostFragment
        if (fragment != null) {
            // Prefers the fragment when one exists; because of the activity check above, nothing
            // is pushed without an activity even if a fragment is present.
            PageInfoManager.openPage(pageId ?: "", true, fragment)
        } else {
            PageInfoManager.openPage(pageId ?: "", true, activity)
        }
        lastPushedPageId = pageId
    }

    private fun autoAddPrerenderTemplate() {
        val pageId = zpmPageId ?: return
        val activity = hostActivity ?: return
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ZLog.log("[WebPrerender] autoAddPrerenderTemplate pageId=$pageId")
            WebPrerender.addTemplateByScene(activity, PageShowScene(pageId))
        }
    }

    class SetWebViewPageIdParam(val pageId: String?) : InvokeParam()
}
