/*
 * Broadcasts events from one page to every page that registered a listener, keeping those
 * listeners in a set shared by all instances. onEvent stores the page's callback request and joins
 * the set. emitEvent hands the args to each member, which completes its stored request at once
 * while resumed or queues the args until onResume. offEvent drops the request and the queue, and
 * onDetach leaves the set.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class EventBusAbility : AbilityForWeb(), IWebContainerLifecycle {
    private var eventReq: WebViewReq<InvokeParam>? = null

    /**
     * 当前页面是否onResume
     */
    private var isResume: Boolean = false

    /**
     * 一次可能触发多次send_event，事件都堆积在这里面，等待页面onResume再分发
     */
    private val eventArgs: MutableList<Map<String, Any>> by lazy {
        ArrayList()
    }

    /**
     * 将event分发个onEvent能力
     */
    private fun dispatchEvent(args: Map<String, Any>?) {
        // With no listener on this page, or with null args, the event is dropped rather than
        // queued.
        val eventReq = this.eventReq ?: return
        if (args == null) return
        if (isResume) {
            eventReq.complete(0, null, args)
        } else {
            eventArgs.add(args)
        }
    }

    class EmitParam(val args: Map<String, Any>? = null) : InvokeParam()

    /**
     * 通过send_event向所有注册on_event的页面发送数据
     */
    @AbilityMethodForWeb(param = EmitParam::class)
    fun emitEvent(req: WebViewReq<EmitParam>) {
        /**
         * Without a callback the emit is ignored entirely, including the completion.
         */
        if (req.data.callback == null) return
        val abilities = eventBusAbilities
        abilities.forEach {
            it.dispatchEvent(req.data.args)
        }
        req.complete()
    }

    /**
     * 监听自定义事件
     */
    @AbilityMethodForWeb(param = InvokeParam::class)
    fun onEvent(req: WebViewReq<InvokeParam>) {
        if (!isAttached || req.data.callback == null) return
        // The request stays open and is completed once per event, so it is not completed here.
        eventReq = req
        eventBusAbilities.add(this)
    }

    /**
     * 注销事件监听
     */
    @AbilityMethodForWeb(param = InvokeParam::class)
    fun offEvent(req: WebViewReq<InvokeParam>) {
        eventReq = null
        eventArgs.clear()
        req.complete(0, "注销事件监听成功")
    }

    override fun onResume() {
        isResume = true
        // Queued events are delivered in arrival order, then the queue is emptied.
        eventArgs.forEach {
            eventReq?.complete(0, null, it)
        }
        eventArgs.clear()
    }

    override fun onPause() {
        isResume = false
    }

    override fun onDetach() {
        super.onDetach()
        eventBusAbilities.remove(this)
    }

    companion object {
        /**
         * Insertion-ordered, so listeners receive an emit in the order they registered. A page
         * that registers twice is held only once.
         */
        private val eventBusAbilities: MutableSet<EventBusAbility> by lazy {
            LinkedHashSet()
        }
    }
}
