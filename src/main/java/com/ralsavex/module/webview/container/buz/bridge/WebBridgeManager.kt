/*
 * Builds the JS bridge layer for one WebContainerLayout and passes WebView long-clicks on to
 * ability groups. The companion holds one AbilityRegistry for the process, and initBridge fills it
 * once. Each instance puts its bridges on the WebView when it is built and keeps the ability
 * groups that also listen for long-clicks.
 */
package com.ralsavex.module.webview.container.buz.bridge

import android.webkit.WebView

import com.ralsavex.lib.autofound.AutoFound
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityRegistry
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsBridgeManager
import com.ralsavex.module.webview.container.widget.WebContainerLayout

import java.util.concurrent.atomic.AtomicBoolean

@Suppress("SpellCheckingInspection")
class WebBridgeManager(
    webContainerLayout: WebContainerLayout, jsBridges: List<AbsJsBridge>
) : JsBridgeManager(jsBridges) {
    companion object {
        private const val TAG = "WebBridgeManager"

        /**
         * This is shared by every manager instance, so registrations made by initBridge apply to
         * all containers created afterwards.
         */
        private val abilityRegistry = AbilityRegistry()

        private val initialized = AtomicBoolean(false)

        @JvmStatic
        fun getAbilityRegistry(): AbilityRegistry {
            return abilityRegistry
        }

        @JvmStatic
        fun getRegisterInfoForDebug(): List<AbilityDebugInfo> {
            return getAbilityRegistry().getRegisterInfoForDebug(
                listOf(
                    AbilityMethodForWeb::class.java,
                    AbilityMethodForJs::class.java
                )
            )
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun initBridge() {
            // Later calls return at once, so the registry is filled only on the first call.
            if (initialized.get()) {
                return
            }
            initialized.set(true)
            // A class that extends AbilityForJs is registered under the bridge named in its
            // AbilityGroupForWeb annotation. A class without that annotation is skipped without
            // any error.
            AutoFound.getRegisteredClasses(AbilityGroupForWeb::class.java)?.forEach { cls ->
                if (AbilityForJs::class.java.isAssignableFrom(cls)) {
                    // 未声明所属 Bridge 的能力组不注册
                    val bridgeCls = (cls as Class<*>).getAnnotation(AbilityGroupForWeb::class.java)?.bridge
                        ?: return@forEach
                    getAbilityRegistry().register(
                        bridgeCls,
                        cls as Class<out AbilityForJs>
                    )
                } else {
                    val errorMsg = "${cls.name} not extend AbilityForJs or AbilityForWeb"
                    // In debug builds a class of the wrong type stops start-up. In release builds
                    // it is only logged and skipped.
                    if (WebContainer.isDebug()) {
                        throw java.lang.IllegalArgumentException(errorMsg)
                    } else {
                        WebContainer.delegate().logDelegate.onLogWarn(
                            "WebContainer",
                            "${cls.name} not extend AbilityForWeb"
                        )
                    }
                }
            }
        }
    }

    private val onWebViewLongClickListeners = arrayListOf<IOnWebViewLongClickListener>()

    init {
        // Each bridge is exposed to page scripts under its own interface name. If the layout has
        // no WebView yet, nothing is exposed, but the long-click listeners are still collected.
        jsBridges.forEach { absJsBridge ->
            var bridgeName = absJsBridge.getJavascriptInterfaceName()
            val webView = webContainerLayout.webView
            webView?.addJavascriptInterface(absJsBridge, bridgeName)
            absJsBridge.abilityGroupList.forEach { ability ->
                if (ability is IOnWebViewLongClickListener) {
                    onWebViewLongClickListeners.add(ability)
                }
            }
        }
    }

    /**
     * Listeners are asked in the order they were added, and the first one whose result intercepts
     * decides the return value. Example: the first listener gives (intercept=false, consumed=true)
     * and the second gives (false, false); no listener intercepts, so the second one's consumed
     * value, false, is returned.
     */
    internal fun onWebViewLongClick(webView: WebView): Boolean {
        if (onWebViewLongClickListeners.isEmpty()) return false
        var result: IOnWebViewLongClickListener.Result? = null
        for (it in onWebViewLongClickListeners) {
            result = it.onWebViewLongClick(webView)
            if (result.intercept) {
                return result.consumed
            }
        }
        // result cannot be null here because the list was checked as non-empty, so the loop ran at
        // least once.
        return result!!.consumed
    }
}
