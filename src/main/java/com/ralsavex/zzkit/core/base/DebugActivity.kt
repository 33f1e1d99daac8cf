/*
 * Hosts one debug fragment whose class arrives in the launch intent, locked to portrait, and
 * forwards results, back presses, restarts and touches to it. Each patched override first asks
 * PatchProxy whether a patch handles the call, and skips its own body if so. Lifecycle and touch
 * dispatch are bracketed by NBS monitoring calls. The fragment is only set in onCreate, so each
 * forward uses a safe call and falls back to the activity's own handling when it is null.
 */
package com.ralsavex.zzkit.core.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.ralsavex.zzkit.core.R

@NBSInstrumented
open class DebugActivity : AppCompatActivity() {

    /**
     * Stays null when the class extra is missing or instantiation fails.
     */
    private var fragment: BaseDebugFragment? = null

    /**
     * Uses the base activity's touch handling and bypasses the fragment; onTouchEvent falls back
     * to it.
     */
    fun handleTouch(event: MotionEvent?): Boolean {
        return PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14335, arrayOf(MotionEvent::class.java), java.lang.Boolean.TYPE).let { proxy ->
            if (proxy.isSupported) proxy.result as Boolean else super.onTouchEvent(event)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 14332, arrayOf(Integer.TYPE, Integer.TYPE, Intent::class.java), Void.TYPE).isSupported) {
            // The fragment sees the result before the base activity does.
            fragment?.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onBackPressed() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14336, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            // The fragment may consume back only when the back stack is empty. Otherwise, or when
            // it returns false or is null, the default pops or finishes.
            if (supportFragmentManager.backStackEntryCount <= 0 && fragment?.handleBackKey() == true) return
            // Exceptions from the default back handling are printed instead of propagating.
            try {
                super.onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before the patch check and ends after it, so it runs even when a patch
        // replaces the body.
        NBSTraceEngine.startTracing(javaClass.name)
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 14330, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState)
            // The property assignment goes through the overridden setRequestedOrientation below.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setContentView(R.layout.qa_debug_activity)
            try {
                // The fragment to show is passed as its class in the intent extras
                fragment = (intent.getSerializableExtra("fragment_class") as Class<*>?)?.newInstance() as BaseDebugFragment
                // Intent extras become the fragment's arguments. Any failure here, such as a
                // missing extra or a class that is not a BaseDebugFragment, is only printed and
                // leaves the container empty.
                fragment?.arguments = intent?.extras
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment!!).commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        // The base restart runs before the fragment's restart.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14334, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) { super.onRestart();fragment?.onRestart() }
        NBSAppInstrumentation.activityRestartEndIns()
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The fragment's answer is used when a fragment exists; without one, the call falls back
        // to handleTouch.
        return PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14333, arrayOf(MotionEvent::class.java), java.lang.Boolean.TYPE).let { proxy ->
            if (proxy.isSupported) proxy.result as Boolean else fragment?.handleTouchEvent(event, this) ?: handleTouch(event)
        }
    }
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(requestedOrientation), this, changeQuickRedirect, false, 14331, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            // Any exception from the base call is discarded.
            runCatching { super.setRequestedOrientation(requestedOrientation) }
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The gesture monitor sees every event before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
