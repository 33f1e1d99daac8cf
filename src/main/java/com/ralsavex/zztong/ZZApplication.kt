package com.ralsavex.zztong

import android.app.Application
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import com.obralix.zljutils.ZljUtils
import com.obralix.zljutils.impl.ActivityUtilImpl
import com.obralix.zljutils.impl.BeanUtilImpl
import com.obralix.zljutils.impl.DimenUtilImpl
import com.obralix.zljutils.impl.LogUtilImpl
import com.obralix.zljutils.impl.MmkvUtilImpl
import com.obralix.zljutils.impl.RomUtilImpl
import com.obralix.zljutils.impl.ScreenUtilImpl
import com.obralix.zljutils.inter.IActivityUtil
import com.obralix.zljutils.inter.IBeanUtil
import com.obralix.zljutils.inter.IDimenUtil
import com.obralix.zljutils.inter.ILogUtil
import com.obralix.zljutils.inter.IMmkvUtil
import com.obralix.zljutils.inter.IRomUtil
import com.obralix.zljutils.inter.IScreenUtil
import com.ralbenor.platformsdk.common.GlobalConfig
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.ModuleManager
import com.ralsavex.module.manager.config.center.AppInfo
import com.ralsavex.module.privacy.ZZPrivacy
import com.tencent.mmkv.MMKV

/**
 * 应用入口：隐私协议同意前只准备读取本地存储的工具，同意后再初始化各 SDK 与模块
 */
class ZZApplication : Application() {

    private var modulesInitialized = false

    override fun onCreate() {
        super.onCreate()
        initZljUtils()
        // 已同意过当前版本的隐私协议时直接初始化，否则等闪屏页同意后调用 initSdkAndModules
        if (TextUtils.equals(ZljUtils.getMmkvUtil().getString("key_privacy_version_code", ""), "ZLJSZ20240329")) {
            ZZPrivacy.privacyPolicy().acceptPrivacyPolicy()
            initSdkAndModules()
        }
    }

    /**
     * 闪屏页读取隐私协议版本要用到的本地存储与日志工具
     */
    private fun initZljUtils() {
        MMKV.initialize(this)
        ZljUtils.application = this
        ZljUtils.factories[IActivityUtil::class.java] = ZljUtils.IExecute { ActivityUtilImpl() }
        ZljUtils.factories[IBeanUtil::class.java] = ZljUtils.IExecute { BeanUtilImpl() }
        ZljUtils.factories[IDimenUtil::class.java] = ZljUtils.IExecute { DimenUtilImpl() }
        ZljUtils.factories[ILogUtil::class.java] = ZljUtils.IExecute { LogUtilImpl() }
        ZljUtils.factories[IMmkvUtil::class.java] = ZljUtils.IExecute { MmkvUtilImpl() }
        ZljUtils.factories[IRomUtil::class.java] = ZljUtils.IExecute { RomUtilImpl() }
        ZljUtils.factories[IScreenUtil::class.java] = ZljUtils.IExecute { ScreenUtilImpl() }
    }

    /**
     * 初始化 SDK 与各模块，只执行一次
     */
    fun initSdkAndModules() {
        if (modulesInitialized) {
            return
        }
        modulesInitialized = true
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName ?: GlobalConfig.ZZTConfig.defaultName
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
    }
}
