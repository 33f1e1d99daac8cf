/*
 * Ends a dismissal: hides the layout, marks it dismissed (20), clears its animator reference, then
 * reports onDismiss.
 */
package com.ralsavex.module.dialog_style_layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class DismissAnimatorListener(private val layout: DialogStyleLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        layout.visibilityState = 20
        layout.currentAnimator = null
        layout.callback?.onDismiss()
    }
}
