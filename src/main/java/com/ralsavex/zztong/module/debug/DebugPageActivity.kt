/*
 * Debug screen that shows a block of build and environment facts and offers two buttons: one
 * throws an ArithmeticException on purpose, the other asks ZZUpdate to check for a new version.
 * Lifecycle callbacks and click handlers are bracketed by monitoring-agent calls that open before
 * and close after the real work. onCreate, both click handlers and checkUpdate first ask
 * PatchProxy whether a hot patch handles them, and they return early when one does. onCreate must
 * inflate the layout before the buttons and text view are looked up.
 */
package com.ralsavex.zztong.module.debug

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.ralbenor.platformsdk.common.GlobalConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.ZZUpdate
import com.ralsavex.module.renew.api.UpdateParam
import com.ralsavex.zzrouter.annotation.RouteParam
import com.ralsavex.zztong.R

@RouteParam
@NBSInstrumented
class DebugPageActivity : AppCompatActivity() {
    /**
     * Redirect slot shared by every PatchProxy.proxy guard in this class and its click listeners;
     * when a guard reports isSupported, the patched code has already run and the original body is
     * skipped.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null;
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null;

    /**
     * Reports each touch event to the gesture monitor before normal dispatch; the return value
     * comes only from the superclass.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

/**
 * The begin call comes before super and the end call after it, so the agent measures only the
 * superclass work; onResume and onStart follow the same order, while onStop reports the stop with
 * no closing call.
 */
public override fun onRestart() { NBSAppInstrumentation.activityRestartBeginIns(DebugPageActivity::class.java.getName()); super.onRestart(); NBSAppInstrumentation.activityRestartEndIns(); }
public override fun onResume() { NBSAppInstrumentation.activityResumeBeginIns(DebugPageActivity::class.java.getName()); super.onResume(); NBSAppInstrumentation.activityResumeEndIns(); }
public override fun onStart() { NBSApplicationStateMonitor.getInstance().activityStarted(DebugPageActivity::class.java.getName()); super.onStart(); NBSAppInstrumentation.activityStartEndIns(); }
public override fun onStop() { NBSApplicationStateMonitor.getInstance().activityStopped(DebugPageActivity::class.java.getName()); super.onStop(); }
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(DebugPageActivity::class.java.getName())
        // If a patch handles onCreate, even super.onCreate and setContentView are skipped, so the
        // create trace is closed here to keep the same begin/end pairing that the normal path
        // closes on its last line.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 16265, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls; without the layout they return null and the
        // listener setup would throw.
        setContentView(R.layout.activity_debug)
        findViewById<AppCompatButton>(R.id.btn_exception).setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) { NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(arrayOf<Any?>(v), null, changeQuickRedirect, true, 16267, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.autoTrackOnClick(v)
                // 故意触发异常
                var i = 213 / 0
                NBSActionInstrumentation.onClickEventExit();
            }

        })
        findViewById<AppCompatButton>(R.id.btn_update).setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) { NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(arrayOf<Any?>(this@DebugPageActivity, v), null, changeQuickRedirect, true, 16268, arrayOf<Class<*>?>(DebugPageActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.autoTrackOnClick(v);
                checkUpdate()
                NBSActionInstrumentation.onClickEventExit();
            }

        })
        // Raw string without trimIndent, so the leading newline and indentation appear in the
        // view; only versionName is read at runtime, and every other line is fixed text.
        findViewById<TextView>(R.id.text).text = """
                是否64位：true
                是否生产环境：true
                versionName：${GlobalConfig.ZZTConfig.defaultName}
                versionCode：1009024
                自定义http环境：
                自定义im环境：
                构建TAG：TAG_android-zztong-release-4937-40-1.9.25-20260506134118-main
                构建时间：2026-05-06 14:29:27
            """
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Passes this activity and an UpdateParam built from two false flags to ZZUpdate; a patch that
     * claims the method skips the check entirely.
     */
    private fun checkUpdate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16266, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val updateParam = UpdateParam(false, false)
        ZZUpdate.getInstance().checkUpdate(this, updateParam)
    }
}
