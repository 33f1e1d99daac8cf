/*
 * Boot task, marked for the boot framework with BootProcess.ALL, that sets up the smallest-width
 * adapter from the module's ModuleConfig. execute builds a default config from the application and
 * passes it to SmallestWidthAdapter.init, whose guard turns any repeat runs into no-ops. In debug
 * builds it then logs which SW_DIMEN_WIDTH value the resources resolved for the current smallest
 * width.
 */
package com.ralsavex.lib.smallestwidthbase

import android.content.res.Resources
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.BootProcess
import com.ralsavex.module.core.boot.IBoot

@Boot(name = "SmallestWidthDimensBoot", process = BootProcess.ALL)
class SmallestWidthDimensBoot : IBoot {
    override fun execute(config: ModuleConfig) {
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 2607, arrayOf(ModuleConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        val adapterConfig = SmallestWidthAdapterConfig.Builder(config.application).build()
        SmallestWidthAdapter.init(adapterConfig)
        if (config.debug) {
            try {
                val resources: Resources = config.application.getResources()
                // The resource is looked up by name, so a missing resource yields 0 rather than an
                // exception.
                val resId = resources.getIdentifier("SW_DIMEN_WIDTH", "dimen", config.application.getPackageName())
                if (resId != 0) {
                    val dimenValue = resources.getString(resId)
                    val smallestWidthDp = resources.getConfiguration().smallestScreenWidthDp
                    Log.i("SmallestWidth", "smallestScreenWidthDp: $smallestWidthDp, usedDimens: $dimenValue")
                } else {
                    Log.w("SmallestWidth", "SW_DIMEN_WIDTH dimension resource not found")
                }
            } catch (e: Throwable) {
                // Every Throwable is caught, so a lookup failure only logs a warning and does not
                // interrupt boot.
                Log.w("SmallestWidth", "Error during dimension lookup: ${e.message}")
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
