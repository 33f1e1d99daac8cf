/*
 * Wires page-level tracking and base-page hooks into the application after UtilsBoot. ZPMManager
 * gets the application, is enabled, and has its own activity callbacks registered. Eleven
 * ZPMManagerInitAutoTrack instances are added as AutoTrack click listeners. Temporary event
 * callbacks are appended to the shared ActivityAspect and FragmentAspect lists, MediaType gets its
 * class provider, the Planet lifecycle callbacks are registered, and the Planet config request is
 * started.
 */
package com.ralsavex.zztong.module.boot

import com.ralsavex.autotrack.sdk.AutoTrack
import com.ralsavex.base.page.aspect.ActivityAspect
import com.ralsavex.base.page.aspect.ActivityEventCallbackForTemporary
import com.ralsavex.base.page.aspect.FragmentAspect
import com.ralsavex.base.page.aspect.FragmentEventCallbackForTemporary
import com.ralsavex.base.planet.PlanetLifecycleCallbacks
import com.ralsavex.base.planet.PlanetViewUtils
import com.ralsavex.base.preview.MediaClassProvider
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.uilib.vo.MediaType
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.ZPMManagerInitAutoTrack1
import com.ralsavex.zpm.ZPMManagerInitAutoTrack10
import com.ralsavex.zpm.ZPMManagerInitAutoTrack11
import com.ralsavex.zpm.ZPMManagerInitAutoTrack2
import com.ralsavex.zpm.ZPMManagerInitAutoTrack3
import com.ralsavex.zpm.ZPMManagerInitAutoTrack4
import com.ralsavex.zpm.ZPMManagerInitAutoTrack5
import com.ralsavex.zpm.ZPMManagerInitAutoTrack6
import com.ralsavex.zpm.ZPMManagerInitAutoTrack7
import com.ralsavex.zpm.ZPMManagerInitAutoTrack8
import com.ralsavex.zpm.ZPMManagerInitAutoTrack9

/**
 * 基础页面库初始化：页面埋点（ZPM）跟随每个页面的生命周期，自动点击埋点交给 ZPM 上报；BaseActivity/BaseFragment 的切面回调
 * （路由参数注入、分享回调、权限待启动 intent 等）、星际返回按钮的页面回调与媒体类型的内容类（MediaClassProvider）在此登记
 */
@Boot(name = "ZZBasePage", dependencies = [UtilsBoot::class])
class ZZBasePageBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        ZPMManager.application = config.application
        // The application is assigned before enabling and before registration, so ZPMManager
        // already holds it when the first activity callback arrives.
        ZPMManager.enabled = true
        config.application.registerActivityLifecycleCallbacks(ZPMManager.activityLifecycleCallbacks)
        // The method reference passes each instance to AutoTrack.addClickListener in list order.
        listOf(ZPMManagerInitAutoTrack1(), ZPMManagerInitAutoTrack2(), ZPMManagerInitAutoTrack3(), ZPMManagerInitAutoTrack4(),
            ZPMManagerInitAutoTrack5(), ZPMManagerInitAutoTrack6(), ZPMManagerInitAutoTrack7(), ZPMManagerInitAutoTrack8(),
            ZPMManagerInitAutoTrack9(), ZPMManagerInitAutoTrack10(), ZPMManagerInitAutoTrack11()).forEach(AutoTrack::addClickListener)
        // These lists are shared with the aspect code, so each append locks on the list object
        // itself. Any other code that touches them has to lock the same object.
        synchronized(ActivityAspect.callbacks) { ActivityAspect.callbacks.add(ActivityEventCallbackForTemporary()) }
        synchronized(FragmentAspect.eventCallbacks) { FragmentAspect.eventCallbacks.add(FragmentEventCallbackForTemporary()) }
        MediaType.get().setClassProvider(MediaClassProvider())
        config.application.registerActivityLifecycleCallbacks(PlanetLifecycleCallbacks())
        // Requested last, after the Planet lifecycle callbacks are in place.
        PlanetViewUtils.requestPlanetConfig()
    }
}
