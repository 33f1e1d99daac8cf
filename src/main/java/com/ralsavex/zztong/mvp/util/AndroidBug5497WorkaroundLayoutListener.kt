package com.ralsavex.zztong.mvp.util

import android.view.ViewTreeObserver
import java.util.Objects

/**
 * Every layout pass throws a NullPointerException as written.
 */
class AndroidBug5497WorkaroundLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // No workaround instance is ever attached here, so every layout pass fails
        Objects.requireNonNull<Any>(null)
    }
}
