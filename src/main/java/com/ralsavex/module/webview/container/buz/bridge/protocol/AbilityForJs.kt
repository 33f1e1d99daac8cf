/*
 * Base class for native abilities that page scripts can call. A container attaches an ability
 * before use and detaches it afterwards. The ability runs coroutines in its own main-thread scope,
 * and that scope is cancelled when the ability is detached.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.net.Uri
import android.os.Bundle

import androidx.annotation.CallSuper

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParam
import com.ralsavex.module.webview.container.util.BuryingPointUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import kotlin.coroutines.CoroutineContext

/**
 * JS方法
 */
abstract class AbilityForJs : CoroutineScope {

    var jsContainer: IJsContainer? = null
        private set

    val jsContainerHost get() = jsContainer?.getJsContainerHost()

    val hostFragment get() = jsContainer?.getJsContainerHost()?.getHostFragment()

    val hostActivity get() = jsContainer?.getJsContainerHost()?.getHostActivity()

    /**
     * Like invokeJs, this checks that the ability is attached. In release builds an unattached
     * call is traced and then continues, so it can return null.
     */
    val url get() = let { checkAttached(); jsContainer?.getUrl() }

    fun invokeJs(invokeName: String?, invokeState: InterfaceCallbackState, invokeParam: JSMethodParam?) {
        checkAttached()
        jsContainer?.invokeJs(invokeName, invokeState, invokeParam)
    }

    private var _isAttached: Boolean = false
    val isAttached get() = _isAttached

    open fun onBindArguments(uri: Uri, arguments: Bundle?) {

    }

    private val coroutineScopeDelegate: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScopeDelegate.coroutineContext

    /**
     * In debug builds, using an unattached ability throws. In release builds it only records a
     * trace point and lets the caller carry on.
     */
    private fun checkAttached() {
        if (_isAttached) {
            return
        }
        if (WebContainer.isDebug()) {
            throw IllegalStateException("ability not attached")
        } else {
            BuryingPointUtils.trace("webContainer", "useHostNotAttach")
        }
    }

    @CallSuper
    internal open fun attach(jsContainer: IJsContainer) {
        _isAttached = true
        this.jsContainer = jsContainer
        onAttach()
    }

    /**
     * Cancelling the scope stops coroutines that are still running. Coroutines launched after this
     * are cancelled at once. The flag is cleared only after onDetach, so onDetach can still use
     * url and invokeJs.
     */
    internal open fun detach() {
        // 取消该能力的协程作用域
        cancel()
        onDetach()
        _isAttached = false
    }

    open fun onAttach() {
    }

    open fun onDetach() {
    }
}
