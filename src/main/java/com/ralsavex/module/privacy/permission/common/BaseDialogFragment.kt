/*
 * Base dialog that reads its settings from dialogParam: cancelable is applied when shown, the
 * window fills the screen over a dim backdrop on start, and the dismiss listener from the params
 * runs once per close, whether by cancel or dismiss.
 */
package com.ralsavex.module.privacy.permission.common

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 描述:Dialog基类
 */
abstract class BaseDialogFragment<T>: DialogFragment() {

    var dialogParam: DialogParam<T> = DialogParam()
        set(value) {
            field = value
        }

    /**
     * Cleared at the end of every onDismiss, so each new close starts fresh.
     */
    private var cancelNotified = false

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling a dialog also dismisses it, so onDismiss skips the listener once it has run
        // here.
        cancelNotified = true
        dialogParam.onDismissListener?.onDismiss(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!cancelNotified) dialogParam.onDismissListener?.onDismiss(dialog)
        cancelNotified = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Alpha 64 out of 255 gives roughly a 25% black tint.
            it.setBackgroundDrawable(ColorDrawable(Color.argb(64, 0, 0, 0)))
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * 不指定tag，由show(manager, tag)生成带时间戳的tag
     */
    fun show(manager: FragmentManager) {
        show(manager, null)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Read only here, so changing dialogParam.cancelable after show takes effect on the next
        // show.
        isCancelable = dialogParam.cancelable
        // A null tag becomes the literal text javaClass_ plus the milliseconds since boot, for
        // example javaClass_5230410.
        super.show(manager, tag ?: "javaClass_${SystemClock.elapsedRealtime()}")
    }


    override fun getTheme() = android.R.style.Theme_Dialog
}
