/*
 * Finds ability classes marked with AbilityGroupForKraken and registers each one under the bridge
 * class named in its annotation. The registry lives in the companion object, so all manager
 * instances share it. Registrations only appear once initBridge has run, and
 * getRegisterInfoForDebug reads them back filtered to AbilityMethodForJs.
 */
package com.ralsavex.module.kraken.container

import androidx.lifecycle.LifecycleObserver
import com.ralsavex.lib.autofound.AutoFound
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityDebugInfo
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityRegistry
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsBridgeManager

class KrakenBridgeManager(jsBridges: List<AbsJsBridge>): JsBridgeManager(jsBridges), LifecycleObserver {

    companion object {
        @JvmStatic
        val abilityRegistry = AbilityRegistry()

        @JvmStatic
        fun getRegisterInfoForDebug(): List<AbilityDebugInfo> {
            return abilityRegistry.getRegisterInfoForDebug(
                    listOf<Class<AbilityMethodForJs>>(AbilityMethodForJs::class.java))
        }

        @JvmStatic
        fun initBridge() {
            // A null result means no marked classes were found, and nothing is registered.
            val set = AutoFound.getRegisteredClasses(AbilityGroupForKraken::class.java)
            if (set != null) {
                for (clazz in set.iterator()) {
                    // In debug builds a class that does not implement AbilityForJs throws, which
                    // stops registration of any classes after it. In other builds it is logged and
                    // skipped.
                    if (!AbilityForJs::class.java.isAssignableFrom(clazz)) {
                        val name = clazz.name
                        if (WebContainer.isDebug()) {
                            throw IllegalArgumentException(name + " not extend AbilityForKraken")
                        } else {
                            WebContainer.delegate().logDelegate.onLogWarn("WebContainer", "$name not extend AbilityForKraken")
                        }
                        continue
                    }
                    // The bridge defaults to KrakenBridge when the annotation does not set it. A
                    // class whose annotation cannot be read gives null and is skipped.
                    val container = (clazz as Class<*>).getAnnotation(AbilityGroupForKraken::class.java)?.bridge
                    if (container != null) {
                        // The earlier isAssignableFrom check is what makes this cast to an
                        // AbilityForJs subtype hold.
                        abilityRegistry.register(container, clazz as Class<out AbilityForJs>);
                    }
                }
            }
        }
    }
}
