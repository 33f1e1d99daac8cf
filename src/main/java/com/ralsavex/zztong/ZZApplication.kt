/*
 * Application start-up runs in two phases: light storage and utility setup on every launch, then
 * full SDK and module setup once the privacy policy is accepted. onCreate runs the second phase at
 * once when the stored policy version matches the expected constant. Otherwise another screen must
 * call initSdkAndModules later, and a flag keeps that setup from running twice.
 */
package com.ralsavex.zztong

import android.app.Application
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.common.GlobalConfig
import com.ralsavex.lib.autofound.AutoFound
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.ModuleManager
import com.ralsavex.module.manager.config.center.AppInfo
import com.ralsavex.module.media.store.web_ability.MediaWebAbilityManager
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.zzkit.core.annotation.WelsaTix
import com.ralsavex.zzkit.entry.ZZKitEnv
import com.tencent.mmkv.MMKV

/**
 * 应用入口：隐私协议同意前只准备读取本地存储的工具，同意后再初始化各 SDK 与模块
 */
class ZZApplication : Application() {

    private var modulesInitialized = false

    override fun onCreate() {
        super.onCreate()
        // 闪屏页读取隐私协议版本要用到的本地存储与日志工具，在同意前就准备好
        MMKV.initialize(this)
        ZljUtils.init(this)
        // 已同意过当前版本的隐私协议时直接初始化，否则等闪屏页同意后调用 initSdkAndModules
        if (TextUtils.equals(ZljUtils.getMmkvUtil().getString("key_privacy_version_code", ""), "ZLJSZ20240329")) {
            // Acceptance is recorded with the privacy module before any module is initialized.
            ZZPrivacy.privacyPolicy().acceptPrivacyPolicy()
            initSdkAndModules()
        }
    }

    /**
     * 初始化 SDK 与各模块，只执行一次
     */
    fun initSdkAndModules() {
        if (modulesInitialized) {
            return
        }
        // The flag is set before the work starts, so later calls do not retry even if
        // initialization fails partway.
        modulesInitialized = true
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName ?: GlobalConfig.ZZTConfig.defaultName
        // The resolved version name is written back to the global config so that other code reads
        // the same value.
        GlobalConfig.ZZTConfig.defaultName = versionName
        val config = ModuleConfig.createBuilder()
            .application(this)
            .debug(applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            .setProperty(AppInfo.Key.APP_CODE_NAME(), "zztong")
            .setProperty(AppInfo.Key.APP_T(), AppInfo.Value.APP_T.ZZ_ANDROID())
            .setProperty(AppInfo.Key.VERSION_NAME(), versionName)
            .setProperty(AppInfo.Key.VERSION_CODE(), packageInfo.versionCode)
            .setProperty(AppInfo.Key.LEGO_PRODUCTOR_ID(), "YOUR_LEGO_PRODUCTOR_ID")
            .build()
        ModuleManager.initModule(config)
        // 上传 SDK 以 PPU 模式初始化（ImageUploadTask 未初始化时提示在 Application 中调用）
        MediaWebAbilityManager.initWithPpu("YOUR_UPLOAD_APP_KEY")
        // 可调试的包在每个页面挂上调试工具的悬浮入口，工具取自 ClassCenter 的 WelsaTix 分组
        if (ModuleManager.debug()) {
            // A null result from the registry installs the kit with an empty tool list.
            ZZKitEnv.install(this, AutoFound.getRegisteredClasses(WelsaTix::class.java) ?: emptyList())
        }
    }
}
