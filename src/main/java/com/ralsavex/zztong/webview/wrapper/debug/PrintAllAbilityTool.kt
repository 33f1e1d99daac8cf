/*
 * Debug tool registered through @WelsaTix as a text item in the root group. On click it asks the
 * bridge ability registry for debug entries filtered by the two ability method classes. For each
 * entry it reads the owner, method, alias, annotation and bridge into locals.
 */
package com.ralsavex.zztong.webview.wrapper.debug

import android.content.Context
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.WebBridgeManager
import com.ralsavex.zzkit.core.annotation.WelsaTix
import com.ralsavex.zzkit.core.kit.AbsWelsaTix
import com.ralsavex.zzkit.core.kit.GroupRoot
import com.ralsavex.zzkit.core.kit.KitType

@WelsaTix(name = "WebView Ability", group = GroupRoot::class, sortNum = 0, type = KitType.TEXT)
class PrintAllAbilityTool : AbsWelsaTix() {

    override fun onToolClick(context: Context?) {
        // Class objects handed to getRegisterInfoForDebug as the filter.
        val filterList = listOf(
            AbilityMethodForJs::class.java,
            AbilityMethodForWeb::class.java
        )

        WebBridgeManager.getAbilityRegistry().getRegisterInfoForDebug(filterList).forEach {
            val owner = it.owner
            val method = it.method
            val alias = it.alias
            val annotation = it.annotation
            val bridge = it.bridge
        }
    }
}
