package com.ralsavex.zzkit.entry.viewmanager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.zzkit.core.R
import com.ralsavex.zzkit.core.base.DebugActivity
import com.ralsavex.zzkit.core.ui.WelsaTixActivity

/**
 * 页面生命周期监听：每个页面显示时在其 DecorView 上挂一个悬浮入口，点击打开调试工具列表；
 * 调试页自身不挂入口
 */
class ZZKitActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 页面是否已结束或销毁
         */
        @JvmStatic
        fun isRelease(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || activity.isDestroyed
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is DebugActivity || isRelease(activity)) {
            return
        }
        val decorView = activity.window.decorView as ViewGroup
        if (decorView.findViewById<FrameLayout>(R.id.qa_kit_contentview_id) != null) {
            return
        }
        val entrance = LayoutInflater.from(activity).inflate(R.layout.qa_layout_zz_debug_kit_entrance, decorView, false)
        entrance.id = R.id.qa_kit_contentview_id
        entrance.setOnClickListener { activity.startActivity(Intent(activity, WelsaTixActivity::class.java)) }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        decorView.addView(entrance, params)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
