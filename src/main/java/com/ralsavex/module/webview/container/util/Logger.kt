/*
 * Offers a debug-only way to surface a throwable. When WebContainer.isDebug() is true, a
 * non-cancelable dialog on an Activity lets the tester rethrow it or skip it. Outside debug both
 * overloads return at once. The lambda overload defers building the context and throwable until
 * the debug check passes. When no Activity context is available, the throwable is rethrown
 * immediately instead of being dropped.
 */
package com.ralsavex.module.webview.container.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ContextThemeWrapper

import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog

import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.container.WebContainer

/**
 * 日志工具类
 */

object Logger {

    private const val TAG = "Logger"

    /**
     * 在debug模式弹框显示[throwable]
     */
    fun showThrowDialogInDebug(getContext: () -> Context?, getThrowable: () -> Throwable) {
        // Neither lambda is invoked outside debug.
        if (!WebContainer.isDebug()) return

        val throwable = getThrowable()
        // The message falls back to toString() when the throwable has no message.
        showThrowDialogInDebug(getContext(), msg = throwable.message ?: throwable.toString(), throwable = throwable)
    }

    fun showThrowDialogInDebug(context: Context?, msg: String, throwable: Throwable) {
        if (!WebContainer.isDebug()) return

        if (context == null) {
            Log.w(TAG, "context为空，但并不希望它为空，这会导致弹窗显示不出来")
            // With no context a dialog cannot be shown, so the throwable is raised directly.
            throw throwable
        }
        if (context !is Activity) {
            Log.w(TAG, "context不是Activity类型")
            throw throwable
        }

        // The AppCompat theme wrapper lets the AppCompat dialog inflate whatever the Activity's
        // own theme is. "Skip" only records the click and dismisses, swallowing the throwable.
        AlertDialog.Builder(ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_NoActionBar))
                .setTitle("仅测试环境弹窗崩溃")
                .setMessage(msg)
                .setCancelable(false)
                .setOnCancelListener {
                    throw throwable
                }
                .setPositiveButton("抛出异常") { dialog, which ->
                    AutoTrackClick.autoTrackDialogOnClick(dialog, which)
                    // The throwable is raised from the click callback, so it surfaces on the UI
                    // thread.
                    throw throwable
                }
                .setNegativeButton("跳过") { dialog, which ->
                    AutoTrackClick.autoTrackDialogOnClick(dialog, which)
                }
                .show()
    }
}
