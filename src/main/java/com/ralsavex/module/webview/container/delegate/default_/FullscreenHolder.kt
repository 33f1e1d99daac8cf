/*
 * Black full-screen frame that holds a custom view above the activity's decor view.
 */
package com.ralsavex.module.webview.container.delegate.default_

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat

/**
 * 全屏容器
 */
class FullscreenHolder(context: Context) : FrameLayout(context) {
    init {
        setBackgroundColor(ResourcesCompat.getColor(context.resources, android.R.color.black, context.theme))
    }

    /**
     * Returning true consumes every touch reaching the frame, so touches never fall through to the
     * page beneath.
     */
    override fun onTouchEvent(evt: MotionEvent?): Boolean {
        return true
    }
}
