/*
 * Answers a page's question about whether a permission is granted for a given scene.
 * isPermissionGrant first rejects the call if the ZZPrivacy module is not initialized or there is
 * no host activity. It then resolves the permission name with parsePermissionName and asks
 * ZZPrivacy to check it for that activity and sceneId.
 */
package com.ralsavex.module.webview.common.ability.app.permission

import android.Manifest

import androidx.fragment.app.FragmentActivity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForWeb
class PermissionAbility : AbilityForJs() {
    /**
     * Maps page names to Manifest permissions, with "photos" and "storage" both giving
     * WRITE_EXTERNAL_STORAGE. Any other name returns null, so the caller decides the fallback.
     */
    private fun parsePermissionName(permission: String): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(permission), this, changeQuickRedirect, false, 7502, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }

        return when (permission) {
            "photos", "storage" -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            "camera" -> Manifest.permission.CAMERA
            "calendar" -> Manifest.permission.WRITE_CALENDAR
            "microphone" -> Manifest.permission.RECORD_AUDIO
            "location" -> Manifest.permission.ACCESS_COARSE_LOCATION
            else -> null
        }
    }

    /**
     * 查询权限
     */
    @AbilityMethodForJs(param = GrantParam::class)
    fun isPermissionGrant(req: JsReq<GrantParam>) {
        if (PatchProxy.proxy(arrayOf<Any?>(req), this, changeQuickRedirect, false, 7501, arrayOf<Class<*>>(JsReq::class.java), Void.TYPE).isSupported) {
            return
        }

        // 一些校验工作
        if (!ZZPrivacy.isInitialized()) {
            // Failures here use the integer code -1 and success uses the integer 0, unlike the
            // string codes in the other abilities.
            req.complete(-1, "privacy module uninitialized")
            return
        }
        // The property is copied into a local so the null check still holds when it is passed to
        // checkPermission.
        val hostActivity: FragmentActivity? = hostActivity
        if (hostActivity == null) {
            req.complete(-1, "context is null")
            return
        }

        // 工作流程
        val value = parsePermissionName(req.data.permission) ?: req.data.permission
        val result = ZZPrivacy.permission().checkPermission(hostActivity, req.data.sceneId, value)
        val resultFlag = if (result) "1" else "0"
        // grant is "1" or "0" depending on whether the check returns true or false.
        req.complete(0, "get grant result", "grant", resultFlag)
    }

    /*********** 定义一些对象 ***********/
    class GrantParam(
        @AbilityRequiredFiled val sceneId: String,
        @AbilityRequiredFiled val permission: String
    ) : CallbackParam()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
