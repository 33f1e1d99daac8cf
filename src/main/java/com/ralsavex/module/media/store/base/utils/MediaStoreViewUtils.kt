/*
 * Rounds a view's corners through its outline, which clips the view and its children and also
 * shapes its elevation shadow.
 */
package com.ralsavex.module.media.store.base.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object MediaStoreViewUtils {

    /**
     * 把 View 裁成圆角矩形，radius 为像素
     */
    fun setRoundRect(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline reads the current size each time it is built, so the corners follow
                // resizes.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
