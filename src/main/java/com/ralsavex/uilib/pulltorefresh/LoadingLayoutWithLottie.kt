/*
 * Drives a pull-to-refresh header with a Lottie animation. Pull progress passed to onPull is
 * turned into a fixed frame. When refreshing starts, startAnimation plays on from pullMaxFrame
 * through the playAnimation extension. initView must run before any other callback, because it
 * inflates the layout and assigns the lateinit lottieView that they all use. It also pins the
 * inner layout to the edge the pull comes from.
 */
package com.ralsavex.uilib.pulltorefresh

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.ralsavex.uilib.pulltorefresh.PullToRefreshBase.Mode
import com.ralsavex.uilib.pulltorefresh.PullToRefreshBase.Orientation
import kotlin.math.roundToInt

/**
 * 使用lottie动画的下拉刷新样式
 */
@SuppressLint("ViewConstructor")
class LoadingLayoutWithLottie(context: Context?, mode: Mode?, scrollDirection: Orientation?, attrs: TypedArray?) :
        LoadingLayout(context, mode, scrollDirection, attrs) {

    /**
     * Layout scale below which the animation stays on frame 0.
     */
    val startAnimScale:Double

    /**
     * Frame shown at full pull, and the minimum frame for playback while refreshing.
     */
    val pullMaxFrame:Int

    private lateinit var lottieView: LottieAnimationView

    init {
        startAnimScale = 0.5
        pullMaxFrame = 30
    }

    override fun onReset() {
    }

    override fun onPull(scaleOfLayout: Float) {
        // The mapping is linear from startAnimScale to 1. With 0.5 and 30, k is 60 and the frame
        // is 60 * scale - 30, so scale 0.75 gives 15, scale 1 gives 30, and any scale from 1 up is
        // clamped to 30.
        val targetFrame = if (scaleOfLayout < startAnimScale) {
            0
        } else {
            if (scaleOfLayout < 1) {
                // y=kx+b，scaleOfLayout从startAnimScale到1时帧数从0到pullMaxFrame
                val k = pullMaxFrame.toDouble() / (1 - startAnimScale)
                val targetFrameFloat = k * scaleOfLayout + (pullMaxFrame - k)
                targetFrameFloat.roundToInt()
            } else {
                pullMaxFrame
            }
        }

        lottieView.frame = targetFrame
    }

    override fun onPullToRefresh() {
        // Cancelling a playback started by startAnimation fires the listener's onAnimationCancel,
        // which restores the original minimum frame.
        lottieView.cancelAnimation()
    }

    override fun onRefreshing() {
        lottieView.cancelAnimation()
    }

    override fun onReleaseToRefresh() {
    }

    override fun initView(context: Context?, mode: Mode?, scrollDirection: Orientation?, attrs: TypedArray?) {
        this.mMode = mode
        this.mScrollDirection = scrollDirection
        LayoutInflater.from(context).inflate(R.layout.uilib_pull_to_refresh_header_with_lottie, this)
        lottieView = findViewById<LottieAnimationView>(R.id.ptr_lottie_view)!!

        mInnerLayout = findViewById<FrameLayout>(R.id.fl_inner)
        // The cast throws unless fl_inner sits inside a FrameLayout.
        val lp = mInnerLayout.layoutParams as FrameLayout.LayoutParams

        // PULL_FROM_END aligns to TOP or LEFT. Every other mode, null included, aligns to BOTTOM
        // or RIGHT.
        val gravity = when (mode) {
            Mode.PULL_FROM_END -> if (scrollDirection == Orientation.VERTICAL) Gravity.TOP else Gravity.LEFT
            else -> if (scrollDirection == Orientation.VERTICAL) Gravity.BOTTOM else Gravity.RIGHT
        }
        lp.gravity = gravity

        setLoadingDrawable(resources.getDrawable(defaultDrawableResId))
        reset()
    }


    override fun getDefaultDrawableResId(): Int {
        return R.drawable.ic_user_default
    }

    override fun onLoadingDrawableSet(imageDrawable: Drawable?) {
    }

    override fun startAnimation() {
        // Playback continues from the frame that a full pull left showing.
        lottieView.playAnimation(pullMaxFrame)
    }
}
