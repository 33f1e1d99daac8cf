/*
 * Turns the web container's progress indicator on or off from the hiddenProgress query parameter,
 * or else from the same arguments key.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.net.Uri
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb

/**
 * desc : 要不要隐藏进度条
 */

@AbilityGroupForWeb
@Suppress("unused")
class HiddenProgressAbility : AbilityForWeb() {

    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        if (PatchProxy.proxy(arrayOf(uri, arguments), this, changeQuickRedirect, false, 7613, arrayOf(Uri::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // 1-不展示
        val enable = uri.safeGetQueryParameterIgnoreCase("hiddenProgress") ?: arguments?.getString("hiddenProgress")
        // Only the exact string "1" turns progress off. A null value, "0", "true" or any other
        // value leaves progress enabled.
        webContainer.setProgressEnable("1" != enable)
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
