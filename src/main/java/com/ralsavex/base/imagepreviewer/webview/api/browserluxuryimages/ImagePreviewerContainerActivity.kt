/*
 * Hosts image preview content in an activity that attaches a pending task's fragments and closes
 * itself once their back stack empties. A caller passes an IPreviewTask to
 * openTopActivityWithTask, which stores it in the static previewTask and starts this activity.
 * onCreate then attaches the task to the support FragmentManager and clears the slot, so the task
 * has to be set before the activity is created. The lifecycle and touch overrides add monitoring
 * calls around the base behavior, and transition animations and slide-back are turned off.
 */
package com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages

import android.app.Activity
import android.content.Intent
import com.ralsavex.module.coreutils.impl.UtilExport
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.fragment.app.FragmentManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.ralsavex.base.page.BaseActivity

/**
 * 大图预览的容器页面，通过 IPreviewTask 把预览内容挂载到 FragmentManager 上
 */
@NBSInstrumented
class ImagePreviewerContainerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(ImagePreviewerContainerActivity::class.java.name)

        if (PatchProxy.proxy(
                arrayOf(
                    savedInstanceState
                ), this, changeQuickRedirect, false, 644,
                arrayOf<Class<*>>(Bundle::class.java), Void.TYPE
            ).isSupported
        ) {
            // Even when PatchProxy handles onCreate, the end of creation is still reported before
            // returning, so each startTracing call gets its matching end call.
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        super.onCreate(savedInstanceState)
        // The task is attached only by a creation that finds one. Clearing it stops a recreated or
        // later instance from attaching the same task again, and such an instance registers no
        // back-stack listener.
        if (previewTask != null) {
            previewTask!!.attachTo(supportFragmentManager)
            previewTask = null

            // 返回栈清空时关闭容器页面
            supportFragmentManager.addOnBackStackChangedListener {
                // Example: the task adds one entry; when the user presses back, the count goes
                // from 1 to 0 and the container finishes. Finishing depends on a back-stack
                // change, so a task that adds no entry leaves the activity open.
                if (supportFragmentManager.backStackEntryCount == 0) {
                    finish()
                }
            }
        }

        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // 始终禁用容器页面的切换动画
        if (PatchProxy.proxy(
                arrayOf(
                    enterAnim,
                    exitAnim
                ), this, changeQuickRedirect, false, 645, arrayOf<Class<*>>(
                    Int::class.java, Int::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Ignores the requested animations and passes 0, 0, so each transition routed through this
        // override runs with no animation.
        super.overridePendingTransition(0, 0)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Implemented by callers; attachTo receives this container's supportFragmentManager in
     * onCreate.
     */
    interface IPreviewTask {
        fun attachTo(fragmentManager: FragmentManager?)
    }

    override fun needSlideBack(): Boolean {
        // 不支持侧滑返回
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ImagePreviewerContainerActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ImagePreviewerContainerActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance()
            .activityStarted(ImagePreviewerContainerActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance()
            .activityStopped(ImagePreviewerContainerActivity::class.java.name)
        super.onStop()
    }

    companion object {
        /**
         * Static hand-off slot that holds one pending task at a time, so a second open before
         * onCreate runs overwrites the first task.
         */
        var previewTask: IPreviewTask? = null

        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Hands the task over and opens the container from the given activity (or the top one);
         * the container attaches the task in its onCreate.
         */
        @JvmStatic
        fun openTopActivityWithTask(activity: Activity?, task: IPreviewTask?) {
            // Falls back to the top activity from UtilExport; if neither is available, the call
            // returns without storing the task or starting anything.
            val context: Activity = activity ?: UtilExport.APP.getTopActivity() ?: return
            previewTask = task
            context.startActivity(Intent(context, ImagePreviewerContainerActivity::class.java))
        }
    }
}
