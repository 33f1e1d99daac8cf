/*
 * A PtrFrameLayout whose header is a looping Lottie animation. The header is added at construction
 * and assigned to headerView, so the base class leaves it out of the content views and shifts it
 * above them. Refresh state changes start or pause the animation.
 */
package com.ralsavex.uilib.ptrlayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralsavex.uilib.pulltorefresh.R

/**
 * 头部为 Lottie 动画的下拉刷新容器，刷新中循环播放动画
 */
class PtrLottieAnimationFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PtrFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it is fully built by the time init adds it as a child.
     */
    private val lottieView = LottieAnimationView(context).apply {
        setAnimation(R.raw.loading_placeholder)
        repeatCount = LottieDrawable.INFINITE
    }

    init {
        // 40 dp converted to px; at density 3 that is 120 px, which also becomes the header height
        // because no explicit height is set.
        val size = (40 * resources.displayMetrics.density).toInt()
        // Index 0 makes the header the first child, so the content children draw over it, and it
        // hugs the top centre.
        addView(lottieView, 0, LayoutParams(size, size, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        headerView = lottieView
    }

    override fun onDetachedFromWindow() {
        // Stops the infinitely repeating animation when the view leaves the window.
        lottieView.cancelAnimation()
        super.onDetachedFromWindow()
    }

    override fun onRefreshStateChanged(refreshing: Boolean) {
        if (refreshing) lottieView.playAnimation() else lottieView.pauseAnimation()
    }
}
