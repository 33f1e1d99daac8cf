/*
 * Deprecated entry that forwards debug registration info to WebBridgeManager.
 */
package com.ralsavex.module.webview.container.buz.bridge

/**
 * 原生方法注册管理类
 */
@Deprecated("use WebBridgeManager.abilityRegistry", ReplaceWith("WebBridgeManager.abilityRegistry"))
object NativeAbilityRegistry {

    /**
     * Computed again on each read.
     */
    val registerInfoForDebug: List<AbilityDebugInfo> get() = WebBridgeManager.getRegisterInfoForDebug()

}
