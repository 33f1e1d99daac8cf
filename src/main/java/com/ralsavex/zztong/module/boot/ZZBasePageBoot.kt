package com.ralsavex.zztong.module.boot

import com.ralsavex.base.page.aspect.ActivityAspect
import com.ralsavex.base.page.aspect.ActivityEventCallbackForTemporary
import com.ralsavex.base.page.aspect.FragmentAspect
import com.ralsavex.base.page.aspect.FragmentEventCallbackForTemporary
import com.ralsavex.base.planet.PlanetLifecycleCallbacks
import com.ralsavex.base.planet.PlanetViewUtils
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.zpm.ZPMManager

/**
 * 基础页面库初始化：页面埋点（ZPM）跟随每个页面的生命周期；BaseActivity/BaseFragment 的切面回调
 * （路由参数注入、分享回调、权限待启动 intent 等）与星际返回按钮的页面回调在此登记
 */
@Boot(name = "ZZBasePage", dependencies = [UtilsBoot::class])
class ZZBasePageBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZPMManager.application = config.application
        ZPMManager.enabled = true
        config.application.registerActivityLifecycleCallbacks(ZPMManager.activityLifecycleCallbacks)
        synchronized(ActivityAspect.callbacks) { ActivityAspect.callbacks.add(ActivityEventCallbackForTemporary()) }
        synchronized(FragmentAspect.eventCallbacks) { FragmentAspect.eventCallbacks.add(FragmentEventCallbackForTemporary()) }
        config.application.registerActivityLifecycleCallbacks(PlanetLifecycleCallbacks())
        PlanetViewUtils.requestPlanetConfig()
    }
}
