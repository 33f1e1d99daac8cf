/*
 * Reports whether one Android runtime permission is granted. checkSystemPermission turns a short
 * name from the page into a Manifest permission, asks ZZPrivacy to check it against the web
 * container's context, and completes with enable set to "1" or "0".
 */
package com.ralsavex.module.webview.common.ability.app.permission

import android.Manifest

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class OldPermissionAbility: AbilityForWeb() {
    /**
     * 检查 Android 原生权限
     */
    @AbilityMethodForWeb(param = PermissionParam::class)
    fun checkSystemPermission(req: NMReq<PermissionParam>) {
        if (PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 7495, arrayOf<Class<*>>(NMReq::class.java), Void.TYPE).isSupported) {
            return
        }

        // Unknown names pass through unchanged, so a page may send a full permission string such
        // as android.permission.READ_CONTACTS. Here "phone" maps to READ_PHONE_STATE, a name that
        // PermissionAbility does not map.
        val permissionName = when(req.data.permission) {
            "storage" -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            "camera" -> Manifest.permission.CAMERA
            "calendar" -> Manifest.permission.WRITE_CALENDAR
            "phone" -> Manifest.permission.READ_PHONE_STATE
            "microphone" -> Manifest.permission.RECORD_AUDIO
            "location" -> Manifest.permission.ACCESS_COARSE_LOCATION
            else -> req.data.permission // 其他
        }
        val granted = ZZPrivacy.permission().checkSystemPermission(webContainer.context, permissionName)
        val enableFlag = if (granted) "1" else "0"
        // The call always reports code "0". A denied permission shows only as enable "0", for
        // example "camera" when CAMERA is not granted.
        req.complete("0", "调用成功", "enable", enableFlag)
    }

    data class PermissionParam(
        @AbilityRequiredFiled val permission: String
    ): InvokeParam()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
