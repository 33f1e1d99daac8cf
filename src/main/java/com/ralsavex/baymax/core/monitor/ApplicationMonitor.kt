/*
 * Gives Application lifecycle hooks that drive AppLaunchTrace. The expected order is
 * registerMonitors, traceAttachBaseContext, beginCreate, then endLaunch. registerMonitors starts
 * the launch and opens the attachBaseContext trace, and traceAttachBaseContext closes it.
 * beginCreate and endLaunch open and close the onCreate trace, and endLaunch then shuts the launch
 * down. Calling these out of order makes the model reject the trace steps.
 */
package com.ralsavex.baymax.core.monitor

import android.app.Application
import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.baymax.core.Baymax
import com.ralsavex.baymax.core.business.launch.AppLaunchTrace

object ApplicationMonitor {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun traceAttachBaseContext(application: Application, base: Context?) {
        if (PatchProxy.proxy(arrayOf(application, base), null, changeQuickRedirect, true, 2550, arrayOf(Application::class.java, Context::class.java), Void.TYPE).isSupported) {
            return
        }
        // Closes the attachBaseContext span opened in registerMonitors; without that call,
        // endDuration finds no tag and nothing is logged.
        AppLaunchTrace.endTrace("attachBaseContext")
    }

    @JvmStatic
    fun registerMonitors(application: Application, base: Context?) {
        if (PatchProxy.proxy(arrayOf(application, base), null, changeQuickRedirect, true, 2549, arrayOf(Application::class.java, Context::class.java), Void.TYPE).isSupported) {
            return
        }
        Baymax.setup(application)
        // startLaunch must come before beginTrace, since the model ignores tag traces until it has
        // started.
        AppLaunchTrace.startLaunch()
        AppLaunchTrace.beginTrace("attachBaseContext")
        // From this point on, activity lifecycle events reach ActivityMonitor.
        application.registerActivityLifecycleCallbacks(ActivityMonitor)
    }

    @JvmStatic
    fun endLaunch(application: Application) {
        if (PatchProxy.proxy(arrayOf(application), null, changeQuickRedirect, true, 2552, arrayOf(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppLaunchTrace.endTrace("onCreate")
        // The onCreate trace must end before shutdown, because reset clears the tags and started
        // flag and a later endTrace would be rejected.
        AppLaunchTrace.shutdownLaunch()
    }

    @JvmStatic
    fun beginCreate(application: Application) {
        if (PatchProxy.proxy(arrayOf(application), null, changeQuickRedirect, true, 2551, arrayOf(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppLaunchTrace.beginTrace("onCreate")
    }
}
