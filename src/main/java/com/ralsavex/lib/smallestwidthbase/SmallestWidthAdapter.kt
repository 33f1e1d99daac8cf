/*
 * Public entry point that sets up smallest-width densities once per process. dimensAvailable is
 * computed a single time, when the object is first touched, and init forwards the first config it
 * receives to Config and then logs the resulting densities.
 */
package com.ralsavex.lib.smallestwidthbase

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.lib.smallestwidthbase.utils.SmallestWidthDimensChecker
import java.util.concurrent.atomic.AtomicBoolean

object SmallestWidthAdapter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    val dimensAvailable = SmallestWidthDimensChecker.isDimensAvailable()

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun init(config: SmallestWidthAdapterConfig) {
        if (PatchProxy.proxy(arrayOf(config), null, changeQuickRedirect, true, 2605, arrayOf(SmallestWidthAdapterConfig::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only the first caller wins the flag, and later configs are ignored.
        if (initialized.compareAndSet(false, true)) {
            Config.init(config)
            Log.i(
                "SmallestWidth", "init, status: $dimensAvailable, uiWidth: ${config.uiWidth}, " +
                        "originDensity: ${Config.originDensity}, adapterDensity: ${Config.adapterDensity}"
            )
        }
    }
}
