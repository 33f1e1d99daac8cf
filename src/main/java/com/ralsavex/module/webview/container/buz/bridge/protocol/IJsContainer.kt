/*
 * Contract a web container offers to ability instances: context and view access, page URL and
 * visibility, JavaScript callbacks, ability lookup, unique ids and a set of marks.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Context
import android.view.ViewParent
import com.ralsavex.module.webview.container.buz.bridge.IJSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState

interface IJsContainer {
    /**
     * 获取 viewParent
     */
    fun getViewParent(): ViewParent?

    /**
     * 获取 context
     */
    fun getContext(): Context
    fun getInitializeStartTime(): Long
    /**
     * Shorthand that reports SUCCESS with no parameter through the three-argument invokeJs.
     */
    fun invokeJs(invokeName: String?) {
        invokeJs(invokeName, InterfaceCallbackState.SUCCESS, null)
    }

    /**
     * Forwards the given parameter with SUCCESS, so implementers only supply the three-argument
     * form.
     */
    fun invokeJs(invokeName: String?, invokeParam: IJSMethodParam?) {
        invokeJs(invokeName, InterfaceCallbackState.SUCCESS, invokeParam)
    }

    fun invokeJs(invokeName: String?, invokeState: InterfaceCallbackState, invokeParam: IJSMethodParam?)
    fun getUrl(): String?
    fun getOriginalUrl(): String?
    fun getUserAgent(): String?
    fun isVisible(): Boolean
    fun reload()
    fun containsAbilityMethod(abilityMethodName: String): Boolean
    fun getJsContainerHost(): JsContainerHost?

    /**
     * 获取随机的唯一id
     */
    fun requestUniqueId(): String
    fun addMark(mark: String)
    fun getMarkSet(): Set<String?>
}
