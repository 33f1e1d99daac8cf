/*
 * Holds the monitoring library's global state: the Application given to setup, a replaceable
 * BaymaxConfig, and a flag that lets setup take effect once.
 */
package com.ralsavex.baymax.core

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect

object Baymax {
    /**
     * application
     */
    internal var application: Application? = null

    /**
     * config
     */
    var config: BaymaxConfig = BaymaxConfig()

    /**
     * initialized
     */
    internal var initialized = false
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Keeps the application; only the first call counts.
     */
    fun setup(application: Application) {
        if (initialized) return
        this.application = application
        initialized = true
    }
}
