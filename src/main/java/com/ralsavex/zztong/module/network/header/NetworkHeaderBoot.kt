/*
 * Startup task that puts the APP_T and VERSION_NAME config properties, the device token, brand and
 * model into a map. It hands the map to NetworkHeaderManager.Cookie.init and then calls
 * NetworkHeaderManager.sync(). Its Boot annotation lists StorageBoot, UtilsBoot and DeviceIdBoot
 * as dependencies.
 */
package com.ralsavex.zztong.module.network.header

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.coreutils.impl.UtilExport.DEVICE
import com.ralsavex.module.deviceutil.impl.UtilExport
import com.ralsavex.module.manager.config.center.AppInfo
import com.ralsavex.zztong.module.boot.DeviceIdBoot
import com.ralsavex.zztong.module.boot.StorageBoot
import com.ralsavex.zztong.module.boot.UtilsBoot
import java.util.HashMap

@Boot(dependencies = [StorageBoot::class,UtilsBoot::class,DeviceIdBoot::class], name = "NetworkHeader管理")
class NetworkHeaderBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 16285, arrayOf(ModuleConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        val initMap = HashMap<String, String>().apply {
            // The as String? cast followed by !! throws if either property is missing, null or not
            // a String, so execute fails instead of storing an empty value.
            put("t",(config.getProperty(AppInfo.Key.APP_T()) as String?)!!)
            put("v",(config.getProperty(AppInfo.Key.VERSION_NAME()) as String?)!!)
            put("tk",UtilExport.DEVICE_TOKEN.getDeviceId())
            put("brand",DEVICE.getBrand())
            put("model",DEVICE.getModel())
        }
        // Cookie.init receives the map before sync runs.
        NetworkHeaderManager.Cookie.init(initMap)
        NetworkHeaderManager.sync()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
