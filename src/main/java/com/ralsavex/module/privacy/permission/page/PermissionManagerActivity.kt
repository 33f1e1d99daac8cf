/*
 * Shows a screen that lists permissions in a vertical RecyclerView. Tapping an item opens the
 * scene manager for that item's permissions and publishes a click event on PermissionEventBus.
 * onCreate sets up the status bar, back button, title and list, then publishes a launch event.
 * Each lifecycle override brackets its superclass call with tracing hooks keyed by the class name.
 */
package com.ralsavex.module.privacy.permission.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.common.Event
import com.ralsavex.module.privacy.permission.common.PermissionEventBus
import com.ralsavex.module.privacy.permission.common.StatusBar

@NBSInstrumented
class PermissionManagerActivity : FragmentActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so inflation and list setup fall inside the traced
        // span; activityCreateEndIns at the end of this method closes it.
        NBSTraceEngine.startTracing(PermissionManagerActivity::class.java.name)

        super.onCreate(savedInstanceState)
        StatusBar.setHalfTransparent(window)
        setContentView(R.layout.privacy_activity_permission_manager)

        // The !! makes a layout without this id throw NullPointerException during creation instead
        // of leaving the button dead; the enter/exit hooks bracket finish() so the click is
        // recorded around it.
        findViewById<View>(R.id.title_bar_back)!!.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            AutoTrackClick.autoTrackOnClick(it)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
        findViewById<TextView>(R.id.title_bar_title)!!.text = "系统权限"

        findViewById<RecyclerView>(R.id.permission_list)!!.run {
            layoutManager = LinearLayoutManager(this@PermissionManagerActivity)

            // The adapter reports each tapped item as a list of permission details; their
            // permission values become the array passed to the scene manager.
            adapter = PermissionItemAdapter { _, permissionDetailList ->
                ZZPrivacyPermission.launchPermissionSceneManager(
                    this@PermissionManagerActivity,
                    permissionDetailList.map { it.permission }.toTypedArray()
                )

                // The same detail list goes with the event, so the event names every permission in
                // the tapped item, and it is sent after the scene manager launch call returns.
                PermissionEventBus.dispatch(
                    Event.ClickWithMultiPermission("system_permission_page_click_item", permissionDetailList)
                )
            }
        }

        // Sent once per onCreate, so an activity the system recreates sends it again.
        PermissionEventBus.dispatch(Event.Launch("system_permission_page_launch"))
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The gesture hook sees every touch before normal dispatch; returning super's result
        // leaves standard handling unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        // Begin and end hooks surround super.onRestart so the measured time covers the framework's
        // own work; onResume and onStart follow the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(PermissionManagerActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PermissionManagerActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PermissionManagerActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // Only the state monitor is told about the stop; no end hook follows, unlike the other
        // lifecycle methods.
        NBSApplicationStateMonitor.getInstance().activityStopped(PermissionManagerActivity::class.java.name)
        super.onStop()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
