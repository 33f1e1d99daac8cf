/*
 * Handles a push opened through a URI. It parses the intent's data query, wraps the payload and
 * channel in a ZZPushMessage, and rebroadcasts it on the common push action for in-app receivers.
 * The activity shows nothing of its own and finishes as soon as it pauses. The remaining lifecycle
 * overrides only wrap the framework calls with NBS tracing hooks.
 */
package com.ralsavex.module.push.mob

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.push.core.CommonsUtil
import com.ralsavex.module.push.core.PushLogger
import com.ralsavex.module.push.core.ZZPushMessage

@NBSInstrumented
class MobPushActivity : Activity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        // Any parsing or broadcast failure is logged instead of crashing, and activityCreateEndIns
        // still runs afterwards.
        try {
            dispatchUriPush(intent)
        } catch (e: Exception) {
            ZLog.logThrowable("${PushLogger.TAG}MobPushActivity Exception", e)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun dispatchUriPush(intent: Intent) {
        // With no data URI the block is skipped and nothing is broadcast.
        intent.data?.run {
            val payLoad = getQueryParameter(this, "payload", null)
            val pushName = getQueryParameter(this, "push_type", "0")
            val pushAction = getQueryParameter(this, "push_action", "4")
            val actionChannel = getQueryParameter(this, "action_channel", null)
            val channel = channel2Int(actionChannel)
            ZLog.logFormat("${PushLogger.TAG}actionChannel=%s, channel=%s", actionChannel, channel)
            var pushMessage = ZZPushMessage(channel)
            pushMessage.content = payLoad
            // payLoad may be null; Kotlin's nullable hashCode returns 0 then, so a missing payload
            // yields notifyId 0.
            pushMessage.notifyId = payLoad.hashCode().toLong()
            val alias: String? = CommonsUtil.getCommonAlias(this@MobPushActivity)
            // The alias is set only when non-empty, leaving the message's own default otherwise.
            if (!TextUtils.isEmpty(alias)) {
                pushMessage.alias = alias
            }
            ZLog.log("${PushLogger.TAG}dispatchUriPush pushName = ${pushName},pushAction = ${pushAction},pushMessage = $pushMessage")
            val msgAction = 4
            val intent = Intent()
            intent.action = "com.dortefen.ralsavex.push.common"
            intent.setPackage(packageName)
            intent.putExtra("push_type", 0)
            intent.putExtra("push_action", msgAction)
            intent.putExtra("push_value", pushMessage)
            intent.putExtra("push_ext_channel", channel)
            // Delivery is limited to this package and to receivers holding the ZZPUSH_RECEIVE
            // permission; the ZZPushMessage itself travels as the push_value extra.
            sendBroadcast(intent, "${packageName}.permission.ZZPUSH_RECEIVE")
        }
    }

    /**
     * Returns defaultValue only when the key is absent; a present but empty parameter comes back
     * as "" rather than the default.
     */
    private fun getQueryParameter(uri: Uri, key: String, defaultValue: String?): String? {
        return uri.getQueryParameter(key) ?: defaultValue
    }

    /**
     * Parses action_channel as a decimal int: "7" gives 7, and null or "" gives 0. Input such as
     * "abc", or a number beyond Int range, throws, is logged, and also gives 0.
     */
    private fun channel2Int(channel: String?): Int {
        var result = 0
        try {
            if (!channel.isNullOrEmpty()) {
                result = channel.toInt()
            }
        } catch (e: Exception) {
            ZLog.printThrowable(30, PushLogger.TAG, e)
        }
        return result
    }

    public override fun onPause() {
        super.onPause()
        val activity = this
        // onPause runs on the UI thread, where runOnUiThread executes the action at once, so the
        // activity finishes during onPause.
        runOnUiThread {
            activity.finish()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event);
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name);
        super.onStop();
    }
}
