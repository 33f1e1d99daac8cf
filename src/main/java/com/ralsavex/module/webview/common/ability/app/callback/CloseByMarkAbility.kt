/*
 * Keeps a process-wide registry from a mark string to weakly held container hosts, so one page can
 * tag itself and another page can later close every page that shares the tag. Both add methods
 * check the mark and the current host, append a weak reference to the list for that mark and also
 * record the mark on the web container. Closing removes the whole list and closes each host that
 * is still alive.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.container.widget.WebContainerHost
import java.lang.ref.WeakReference

/**
 * close_by_mark指定mark的能力，mark与WebContainerHost的对应关系全局保存
 */
@AbilityGroupForWeb
class CloseByMarkAbility : AbilityForWeb() {
    companion object {
        /**
         * Shared by every instance. One mark may map to several hosts, and the same host appears
         * twice if it registers a mark twice. Weak references keep the registry from holding
         * closed pages in memory.
         */
        val markOfContainerHost: MutableMap<String, MutableList<WeakReference<WebContainerHost>>> = HashMap()
    }

    /**
     * 为当前页面添加关闭用的mark
     */
    @AbilityMethodForWeb(param = Mark::class)
    fun addCloseMark(req: WebViewReq<Mark>) {
        val mark = req.data.mark
        // An empty mark is rejected with code -1001 before any host lookup, so the registry never
        // gets an empty key.
        if (mark.isEmpty()) {
            req.complete(-1001, "mark为空字符串")
            return
        }
        val containerHost = getHost()
        if (containerHost == null) {
            req.complete(-1002, "WebViewContainerHost为空")
            return
        }
        (markOfContainerHost[mark] ?: ArrayList<WeakReference<WebContainerHost>>().also {
            markOfContainerHost[mark] = it
        }).add(WeakReference(containerHost))
        req.webContainer.addMark(mark)
        req.complete()
    }

    class Mark(@AbilityRequiredFiled val mark: String) : InvokeParam()

    /**
     * 指定mark关闭页面
     */
    @AbilityMethodForWeb(param = Mark::class)
    fun closeByMark(req: NMReq<Mark>) {
        val mark = req.data.mark
        if (mark.isEmpty()) {
            req.paramError()
            return
        }
        markOfContainerHost[mark]?.also {
            // The entry is dropped before any page is closed, so a second closeByMark with the
            // same mark finds nothing. References whose host has already been collected are
            // skipped.
            markOfContainerHost.remove(mark)
            it.forEach { weakRef -> weakRef.get()?.closeWebPage() }
        }
        req.complete()
    }

    /**
     * 为当前页面设置关闭用的mark
     */
    @AbilityMethodForWeb(param = Mark::class)
    fun setCloseMark(req: NMReq<Mark>) {
        val mark = req.data.mark
        if (mark.isEmpty()) {
            req.paramError()
            return
        }
        val containerHost = getHost()
        if (containerHost == null) {
            // Unlike addCloseMark, both failures here report a parameter error rather than a
            // specific code.
            req.paramError()
            return
        }
        (markOfContainerHost[mark] ?: ArrayList<WeakReference<WebContainerHost>>().also {
            markOfContainerHost[mark] = it
        }).add(WeakReference(containerHost))
        req.webContainer.addMark(mark)
        req.complete()
    }
}
