/*
 * Drives the second half of a dot pulse on an ImageView. The view is made visible when the
 * animation starts. When the animation ends without having been cancelled, the view animates back
 * to scale 1 over 700 ms with no listener, so the pulse runs once instead of looping. A cancel
 * sets a flag that blocks that return step; nothing resets the flag, so each listener instance
 * serves one animation.
 */
package com.ralsavex.base.imagepreviewer.luxury

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DotDoAnimListener internal constructor(private val target: ImageView) :
    AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                DotDoAnimListener.changeQuickRedirect,
                false,
                593,
                arrayOf<Class<*>>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) return
        target.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                DotDoAnimListener.changeQuickRedirect,
                false,
                595,
                arrayOf<Class<*>>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Animator also calls onAnimationEnd after onAnimationCancel, so this check keeps a
        // cancelled pulse from shrinking back.
        if (cancelled) return
        target.clearAnimation()
        // setListener(null) detaches this listener, which the view's property animator would
        // otherwise keep, so the shrink does not call onAnimationEnd again.
        target.animate().scaleX(1f).scaleY(1f).setDuration(700).setListener(null).start()
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                DotDoAnimListener.changeQuickRedirect,
                false,
                594,
                arrayOf<Class<*>>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) return
        cancelled = true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
