/*
 * Wraps the debug dialog activity's lifecycle and touch callbacks with networkbench agent hooks,
 * passing this class's name so measurements are attributed to this screen. Restart, start and
 * resume bracket the superclass call with begin and end hooks. onResume and onPause first ask
 * Robust's PatchProxy whether a patch handles the call, and skip the superclass method when
 * isSupported is true.
 */
package com.ralsavex.zzkit.core.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.ralsavex.zzkit.core.base.DebugDialogActivity

@NBSInstrumented
class WelsaTixActivity : DebugDialogActivity() {

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WelsaTixActivity::class.java.name)
        // Both branches call the resume end hook, so the measurement opened above is closed even
        // when a patch replaces super.onResume().
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                14388,
                arrayOf<Class<*>>(),
            Void.TYPE).isSupported
        ) {
            NBSAppInstrumentation.activityResumeEndIns()
        } else {
            super.onResume()
            NBSAppInstrumentation.activityResumeEndIns()
        }
    }

    public override fun onPause() {
        // onPause has no instrumentation, so the empty branch means a supported patch fully
        // replaces super.onPause().
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                14389,
                arrayOf<Class<*>>(),
            Void.TYPE).isSupported
        ) {
        } else {
            super.onPause()
        }
    }
    override

    fun dispatchTouchEvent ( ev : MotionEvent?): Boolean {
        // The gesture is reported before normal dispatch, so it is recorded whatever super
        // returns.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    public override

    fun onCreate ( savedInstanceState : Bundle?) {
        // Tracing starts before super.onCreate so the superclass's creation work falls inside the
        // traced span, which the create end hook closes.
        NBSTraceEngine.startTracing(WelsaTixActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override

    fun onKeyDown ( keyCode : Int, event : KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override

    fun onRestart ( ) {
        NBSAppInstrumentation.activityRestartBeginIns(WelsaTixActivity::class.java.name)

        super.onRestart()

        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override

    fun onStart ( ) {
        NBSApplicationStateMonitor.getInstance().activityStarted(WelsaTixActivity::class.java.name)

        super.onStart()

        NBSAppInstrumentation.activityStartEndIns()
    }

    public override

    fun onStop ( ) {
        // Unlike onStart, the monitor is notified before the superclass call and no end hook
        // follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(WelsaTixActivity::class.java.name)
        super.onStop()
    }

    companion object {
        // Robust hotfix redirect hook checked by the PatchProxy calls above
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
