/*
 * Switch that tells user changes from code changes and lets the listener veto user changes before
 * they apply. A tap reaches toggle, while a drag sets the state from inside onTouchEvent. Both
 * paths set byTouch around the real setChecked, which reports every actual change with that flag.
 */
package com.ralsavex.module.privacy.permission.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat

/**
 * 权限开关：区分用户点击与代码设置，点击前可由使用方拦截。
 */
class PrivacySwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    interface OnCheckedChangeListener2 {
        /**
         * @param isTouch 是否由用户点击引起
         */
        fun onSwitchStateChange(isChecked: Boolean, isTouch: Boolean)

        /**
         * 用户点击切换前回调，返回 true 拦截本次切换。
         */
        fun onSwitchStateChangeBeforeByTouch(): Boolean
    }

    private var onCheckedChangeListener2: OnCheckedChangeListener2? = null

    /**
     * True only while a user change is being applied; setChecked passes it on as isTouch.
     */
    private var byTouch = false

    /**
     * True only during super.onTouchEvent, so any setChecked made then is treated as user input.
     */
    private var inTouchEvent = false

    fun setOnCheckedChangeListener2(listener: OnCheckedChangeListener2?) {
        onCheckedChangeListener2 = listener
    }

    override fun toggle() {
        if (onCheckedChangeListener2?.onSwitchStateChangeBeforeByTouch() == true) {
            return
        }
        byTouch = true
        try {
            super.toggle()
        } finally {
            byTouch = false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        inTouchEvent = true
        try {
            return super.onTouchEvent(ev)
        } finally {
            inTouchEvent = false
        }
    }

    override fun setChecked(checked: Boolean) {
        // A change made during touch can be vetoed. Otherwise the recursive call, now with byTouch
        // set, goes down the plain path and reports isTouch true.
        if (checked != isChecked && inTouchEvent && !byTouch) {
            if (onCheckedChangeListener2?.onSwitchStateChangeBeforeByTouch() == true) {
                // Vetoed: the current state is applied again instead of the requested one, and no
                // change is reported.
                super.setChecked(isChecked)
                return
            }
            byTouch = true
            try {
                setChecked(checked)
            } finally {
                byTouch = false
            }
            return
        }
        // Read before super.setChecked, because isChecked holds the new value afterwards.
        val changed = checked != isChecked
        super.setChecked(checked)
        if (changed) {
            onCheckedChangeListener2?.onSwitchStateChange(checked, byTouch)
        }
    }
}
