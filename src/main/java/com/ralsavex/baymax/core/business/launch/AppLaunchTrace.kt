/*
 * Times app launch steps on one shared LaunchModel and logs a step only when the model accepts it.
 * startLaunch must come before beginTrace or endTrace, because the model ignores tag traces until
 * it has started. A trace pairs a beginTrace and an endTrace with the same tag. shutdownLaunch
 * clears the tags and flags so a later startLaunch can begin again.
 */
package com.ralsavex.baymax.core.business.launch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.baymax.core.common.BaymaxLogger

object AppLaunchTrace {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val logger = BaymaxLogger.create("AppLaunch")

    @JvmField
    val launchModel = LaunchModel()

    @JvmStatic
    fun beginTrace(tag: String) {
        // When PatchProxy reports the call as supported, the body is skipped, so neither the model
        // nor the log is touched.
        if (PatchProxy.proxy(arrayOf<Any>(tag), null, changeQuickRedirect, true, 2511, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Logs only when the model stored the begin, so calls made before startLaunch leave no log
        // line.
        if (launchModel.beginDuration(tag)) {
            logger.log("$tag begin")
        }
    }

    @JvmStatic
    fun endTrace(tag: String) {
        if (PatchProxy.proxy(arrayOf<Any>(tag), null, changeQuickRedirect, true, 2512, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (launchModel.endDuration(tag)) {
            logger.log("$tag end")
        }
    }

    @JvmStatic
    fun startLaunch() {
        if (PatchProxy.proxy(emptyArray<Any>(), null, changeQuickRedirect, true, 2509, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // A second startLaunch returns false from the model and logs nothing, keeping the first
        // start time.
        if (launchModel.start()) {
            logger.log("launchStart")
        }
    }

    @JvmStatic
    fun shutdownLaunch() {
        if (PatchProxy.proxy(emptyArray<Any>(), null, changeQuickRedirect, true, 2510, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        launchModel.reset()
    }
}
