/*
 * Slides the kit view horizontally: on each animator frame the current value becomes the left
 * margin, and the kit view re-applies its layout params.
 */
package kitview.listeners

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.meituan.robust.PatchProxy
import com.ralsavex.zzkit.entry.kitview.AbsZZKitView

class MarginAnimatorListener(
    val layoutAttrs: FrameLayout.LayoutParams,
    val kitView: AbsZZKitView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    layoutAttrs, kitView, animation
                ), null,
                AbsZZKitView.changeQuickRedirect, true, 14538,
                arrayOf<Class<*>>(
                    FrameLayout.LayoutParams::class.java,
                    AbsZZKitView::class.java,
                    ValueAnimator::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The cast assumes an integer animator. For a frame value of 120, the margin becomes 120
        // pixels before updateLayoutParams pushes it.
        layoutAttrs.leftMargin = animation.getAnimatedValue() as Int
        kitView.updateLayoutParams(kitView.tag, false)
    }
}
