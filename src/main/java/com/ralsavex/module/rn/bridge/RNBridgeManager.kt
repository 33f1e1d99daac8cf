/*
 * Collects native abilities for the "rn" bridge into one registry shared by every manager
 * instance. initBridge scans the classes found through the AbilityGroupForRN annotation and
 * registers each one under the bridge class its annotation names. It must run before the registry
 * can serve those abilities. getRegisterInfoForDebug reports what was registered.
 */
package com.ralsavex.module.rn.bridge

import androidx.lifecycle.LifecycleObserver

import com.ralsavex.lib.autofound.AutoFound
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityDebugInfo
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityRegistry
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsBridgeManager

import kotlin.jvm.JvmStatic

class RNBridgeManager(jsBridges: List<AbsJsBridge>) : JsBridgeManager(jsBridges), LifecycleObserver {

    companion object {
        @JvmStatic
        val abilityRegistry: AbilityRegistry = AbilityRegistry()

        @JvmStatic
        fun initBridge() {
            // annotation take effect
            AutoFound.getRegisteredClasses(AbilityGroupForRN::class.java)?.forEach {
                // Only AbilityForJs subclasses are registered, which is why the unchecked cast
                // below holds.
                if (AbilityForJs::class.java.isAssignableFrom(it)) {
                    val abilityClass = it as Class<out AbilityForJs>
                    // A class whose annotation cannot be read at runtime is skipped without any
                    // log.
                    abilityClass.getAnnotation(AbilityGroupForRN::class.java)?.bridge?.let { clazz ->
                        abilityRegistry.register(clazz, abilityClass)
                    }
                } else {
                    val name = it.name
                    // Debug builds fail fast on a misplaced annotation, while release builds only
                    // log a warning and go on with the remaining classes.
                    if (WebContainer.isDebug) {
                        throw IllegalArgumentException("$name not extend AbilityForKraken")
                    } else {
                        WebContainer.delegate().logDelegate
                            .onLogWarn("WebContainer", "$name not extend AbilityForKraken")
                    }
                }
            }
        }

        @Suppress("UNUSED")
        @JvmStatic
        fun getRegisterInfoForDebug(): List<AbilityDebugInfo> {
            // The AbilityMethodForJs annotation type is handed to the shared registry to build the
            // report.
            return abilityRegistry.getRegisterInfoForDebug(listOf(AbilityMethodForJs::class.java))
        }
    }
}
