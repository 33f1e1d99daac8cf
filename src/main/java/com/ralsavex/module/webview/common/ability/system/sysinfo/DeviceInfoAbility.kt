/*
 * Serves two script calls for device data to RN and web pages. getDeviceInfo runs the static
 * getDeviceInfoRespVo on Dispatchers.IO. That method builds a DeviceInfo from ZZPrivacy lookups,
 * Build and DeviceUtil, and a LocationInfo from the web container's location delegate.
 * getDeviceInfo then switches to Dispatchers.Main and replies "0" with the result, or "-2" if
 * building it threw. getExternalNetworkIPAddress replies at once with the addresses held by
 * IPv6Boot. Each entry point first lets PatchProxy take over the call and returns early if it
 * does.
 */
package com.ralsavex.module.webview.common.ability.system.sysinfo

import android.content.Context
import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.information.ZZPrivacyInformation
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.init.IPv6Boot
import com.ralsavex.module.webview.common.model.DeviceInfoRespVo
import com.ralsavex.module.webview.common.util.DeviceUtil
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AbilityGroupForRN
@AbilityGroupForWeb
class DeviceInfoAbility : AbilityForJs() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getDeviceInfoRespVo(context: Context): DeviceInfoRespVo {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context),
                this,
                DeviceInfoAbility.changeQuickRedirect,
                false,
                7732,
                arrayOf<Class<*>>(Context::class.java),
                DeviceInfoRespVo::class.java
            )
            // When a patch handles the call, its returned object is cast and used as the whole
            // response.
            if (result.isSupported) {
                return result.result as DeviceInfoRespVo
            }
            val deviceInfo = DeviceInfoRespVo.DeviceInfo()
            // imei and mac are fixed constants here and are not read from the device.
            deviceInfo.imei = ""
            deviceInfo.mac = "02:00:00:00:00:00"
            deviceInfo.androidId =
                ZZPrivacy.information().device()
                    .getAndroidId(context)
            deviceInfo.oaid =
                ZZPrivacy.information().oaid().getDeviceOaidRaw(
                    context
                )
            deviceInfo.deviceType = "android"
            // The empty-string concatenation turns whatever osv() returns into a String.
            deviceInfo.deviceVersion =
                "" + ZZPrivacy.information().buildInfo().osv()
            deviceInfo.deviceBuildVersion = Build.ID
            deviceInfo.handsetMarker =
                ZZPrivacy.information().buildInfo()
                    .manufacturer()
            // brand and model are read through ZZPrivacyInformation.buildInfo(), while
            // manufacturer goes through ZZPrivacy.information().
            deviceInfo.handsetBrand =
                    ZZPrivacyInformation.buildInfo().brand()
            deviceInfo.handsetVersion =
                    ZZPrivacyInformation.buildInfo().model()
            deviceInfo.networkType = DeviceUtil.getNetworkReadable()
            // Root state is sent as the strings "T" or "F", not as a boolean.
            deviceInfo.hasRoot =
                if (ZZPrivacy.information().root().isRoot()) "T" else "F"
            deviceInfo.os = "android"
            val locationInfo = DeviceInfoRespVo.LocationInfo()
            val locationDelegate =
                WebContainer.delegate().locationDelegate
            val latLng = locationDelegate.getLatLng()
            // Only a two-element array is read, as latitude then longitude. For example, [31.2,
            // 121.4] gives "31.2", "121.4" and type "gcj02". A null array or any other size leaves
            // LocationInfo with its defaults, and it is still attached to the response.
            if (latLng != null && latLng.size == 2) {
                locationInfo.type = "gcj02"
                locationInfo.latitude = latLng[0].toString()
                locationInfo.longitude = latLng[1].toString()
            }
            val deviceInfoRespVo = DeviceInfoRespVo()
            deviceInfoRespVo.deviceInfo = deviceInfo
            deviceInfoRespVo.location = locationInfo
            return deviceInfoRespVo
        }
    }

    @AbilityMethodForJs(
        param = InvokeParam::class
    )
    fun getDeviceInfo(req: JsReq<InvokeParam>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(req),
                this,
                DeviceInfoAbility.changeQuickRedirect,
                false,
                7729,
                arrayOf<Class<*>>(JsReq::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Collect the device info off the main thread, then answer on the main thread
        launch(Dispatchers.IO) {
            // runCatching turns any exception from the lookups into null, so the caller gets a
            // "-2" reply and the coroutine does not fail.
            val info: DeviceInfoRespVo? = runCatching {
                getDeviceInfoRespVo(req.jsContainer.getContext())
            }.getOrNull()
            // The reply is always sent on the main dispatcher, whichever branch is taken.
            withContext(Dispatchers.Main) {
                if (info == null) req.complete(
                    "-2"
                ) else req.complete(
                    "0",
                    "success",
                    "result",
                    info
                )
                // Ends the block with Unit, so it yields Unit whatever complete returns.
                Unit
            }
        }
    }

    @AbilityMethodForJs(
        param = InvokeParam::class
    )
    fun getExternalNetworkIPAddress(req: JsReq<InvokeParam>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(req),
                this,
                DeviceInfoAbility.changeQuickRedirect,
                false,
                7730,
                arrayOf<Class<*>>(JsReq::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // No lookup happens here. The reply carries whatever values IPv6Boot holds at that moment,
        // under the keys "ipv4" and "ipv6".
        req.complete(
            0,
            "success",
            "ipv4",
            IPv6Boot.ipv4,
            "ipv6",
            IPv6Boot.ipv6
        )
    }
}
