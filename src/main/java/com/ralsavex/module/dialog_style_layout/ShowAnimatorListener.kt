/*
 * When the show animator ends, marks the layout shown (18), clears the animator reference and
 * reports onShow.
 */
package com.ralsavex.module.dialog_style_layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ShowAnimatorListener(private val layout: DialogStyleLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.visibilityState = 18
        layout.currentAnimator = null
        layout.callback?.onShow()
    }
}
