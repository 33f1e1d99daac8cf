/*
 * Keeps the process-wide densities that SWUtil and the top-level density read. init fills them
 * through calcDensity, then registers an Application ComponentCallbacks that calls calcDensity
 * again when the system density or smallest screen width changes. Until init runs, the fields hold
 * their initial defaults, so any conversion made earlier uses those defaults. Each method first
 * lets PatchProxy handle the call and returns early when the proxy reports it as supported.
 */
package com.ralsavex.lib.smallestwidthbase

import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.lib.smallestwidthbase.utils.ScreenMetricsCompat

internal object Config {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var originDensity = 2.88f
    var adapterDensity = 2.88f
    var smallestWidthDp = 0

    fun init(config: SmallestWidthAdapterConfig) {
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 2596, arrayOf(SmallestWidthAdapterConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        val application = config.application
        calcDensity(application, config)
        // Registered on each call and never removed; SmallestWidthAdapter's once-only guard limits
        // this to one registration through that entry point.
        config.application.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                if (PatchProxy.proxy(arrayOf(newConfig), this, changeQuickRedirect, false, 2599, arrayOf(Configuration::class.java), Void.TYPE).isSupported) {
                    return
                }
                val resources = application.resources
                // Configuration changes that leave both stored inputs equal skip the
                // recalculation.
                if (originDensity != resources.displayMetrics.density || smallestWidthDp != resources.configuration.smallestScreenWidthDp) {
                    calcDensity(config.application, config)
                }
            }

            override fun onLowMemory() {}
        })
    }

    fun calcDensity(application: Application, config: SmallestWidthAdapterConfig) {
        if (PatchProxy.proxy(arrayOf(application, config), this, changeQuickRedirect, false, 2597, arrayOf(Application::class.java, SmallestWidthAdapterConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        val resources = application.resources
        originDensity = resources.displayMetrics.density
        smallestWidthDp = resources.configuration.smallestScreenWidthDp
        if (SmallestWidthAdapter.dimensAvailable) {
            // getDimension returns pixels for the resource bucket that matches the device, so a
            // value of 1125 px gives 1125 / 375 = 3.0; the divisor is a literal, and uiWidth feeds
            // only the logged ratio.
            adapterDensity = resources.getDimension(R.dimen.SW_DIMEN_WIDTH) / 375f
            Log.i(
                "SmallestWidth", "calcDensity, status: true, originDensity: $originDensity," +
                        " adapterDensity: $adapterDensity, uiWidthDensity: ${ScreenMetricsCompat.screenSize(application).width / config.uiWidth}"
            )
        } else {
            adapterDensity = originDensity
            Log.i(
                "SmallestWidth", "calcDensity, status: false, originDensity: $originDensity, " +
                        "adapterDensity: $adapterDensity"
            )
        }
    }
}
