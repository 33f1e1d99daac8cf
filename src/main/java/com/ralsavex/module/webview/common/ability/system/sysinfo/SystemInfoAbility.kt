/*
 * Answers JavaScript bridge calls with device facts: the readable network type, phone brand,
 * model, OS release, RAM, ROM and IMSI, whether app notifications are enabled, and whether a given
 * package is installed. Each handler reads its values synchronously and reports once through
 * req.complete with a string code, "0" for success. Results are returned as a string map. The
 * class annotations register the same handlers for the Kraken, RN and Web containers.
 */
package com.ralsavex.module.webview.common.ability.system.sysinfo

import android.content.pm.PackageManager
import android.os.Build

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.util.AppUtil
import com.ralsavex.module.webview.common.util.DeviceUtil
import com.ralsavex.module.webview.common.util.KingCardUtils
import com.ralsavex.module.webview.common.util.UriUtil
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 获取系统信息/网络相关能力
 *
 */
@AbilityGroupForKraken
@AbilityGroupForRN
@AbilityGroupForWeb
class SystemInfoAbility : AbilityForJs() {

    /**
     * The package name is marked as a required field, but an empty value is still accepted and is
     * answered as not installed.
     */
    class PackageParam(@AbilityRequiredFiled val packageName: String) : InvokeParam()

    /**
     * 获取网络类型和当前接入运营商
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun getNetworkTypeAndOperator(req: JsReq<InvokeParam>) {
        val map = mutableMapOf<String, String>()
        map["netWorkType"] = DeviceUtil.getNetworkReadable()
        req.complete("0", "获取成功", map)
    }

    /**
     * 获取手机系统品牌、型号等信息
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun getPhoneInfo(req: JsReq<InvokeParam>) {
        // Brand and model come from ZZPrivacy when it is initialized, otherwise straight from
        // Build.
        val brandFromPrivacy = if (ZZPrivacy.isInitialized()) {
            ZZPrivacy.information().buildInfo().brand()
        } else {
            Build.BRAND
        }
        val modelFromPrivacy = if (ZZPrivacy.isInitialized()) {
            ZZPrivacy.information().buildInfo().model()
        } else {
            Build.MODEL
        }
        // Empty brand or model values are sent as the literal "undefined"; other values are
        // URI-encoded.
        val brand = if (brandFromPrivacy.isNotEmpty()) UriUtil.encode(brandFromPrivacy) else "undefined"
        val system = Build.VERSION.RELEASE
        val model = if (modelFromPrivacy.isNotEmpty()) UriUtil.encode(modelFromPrivacy) else "undefined"
        // Missing memory info gives -1 bytes; after the +0.5 rounding below that reports as "0G".
        val rawRamSize = AppUtil.getMemory()?.totalMem ?: -1
        val ramSizeGb = rawRamSize.toFloat() / 1024 / 1024 / 1024  // ram size in GB

        // Bytes are converted to GiB and rounded to the nearest whole number by adding 0.5 and
        // truncating. For example, 128,000,000,000 bytes is 119.21, plus 0.5 is 119.71, which
        // truncates to "119G".
        val romSizeGb = ((AppUtil.getRomStorage() * 1.0f / 1024 / 1024 / 1024) + 0.5).toInt()  // rom size in GB

        val ram = "${((ramSizeGb + 0.5).toInt())}G"

        val rom = "${romSizeGb}G"
        val solidImsi = KingCardUtils.getMobileImsi(req.jsContainer.getContext().applicationContext)
        val map = mutableMapOf<String, String>()
        map.put("model", model)
        map["system"] = system
        map["brand"] = brand
        map["ram"] = ram
        map["rom"] = rom
        map["imsi"] = solidImsi
        req.complete("0", "获取成功", map)
    }

    /**
     * 获取系统是否允许推送通知
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun getSysPushSettingState(req: JsReq<InvokeParam>) {
        val state = if (AppUtil.isAppNotificationEnabled()) "1" else "0" // 0: 没打开；1：打开
        req.complete("0", "获取成功", mapOf("state" to state))
    }

    @AbilityMethodForJs(param = PackageParam::class)
    fun checkPackageInstalled(req: JsReq<PackageParam>) {
        val packageName = req.data.packageName
        // An empty name skips the lookup, and NameNotFoundException becomes null, so both cases
        // produce code "-1".
        val packageInfo = if (packageName.isNotEmpty()) {
            try {
                req.jsContainer.getContext().applicationContext.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
        } else null
        val (code, msg) = if (packageInfo == null) {
            "-1" to "没有安装指定应用"
        } else {
            "0" to "已安装指定应用"
        }
        req.complete(code, msg)
    }
}
