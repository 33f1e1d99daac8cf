/*
 * Plays a Lottie animation with its minimum frame raised to startFrame for one run. A one-shot
 * listener saves the old minimum and sets startFrame on start. On the first end, cancel or repeat,
 * it puts the saved value back and removes itself.
 */
@file:JvmName("LoadingLayoutWithLottieKt")

package com.ralsavex.uilib.pulltorefresh

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

/**
 * 扩展函数，以startFrame为最小帧播放动画，
 * 动画结束、取消或重复时恢复原来的最小帧并移除监听
 */
internal fun LottieAnimationView.playAnimation(startFrame: Int) {
    val listener = object : Animator.AnimatorListener {
        /**
         * 被修改前的原始最小帧
         */
        private var originalMinFrame = Int.MIN_VALUE

        // Restoring on repeat means only the first loop is clipped to startFrame.
        override fun onAnimationRepeat(animation: Animator) {
            this@playAnimation.setMinFrame(originalMinFrame)
            this@playAnimation.removeAnimatorListener(this)
        }

        override fun onAnimationEnd(animation: Animator) {
            this@playAnimation.setMinFrame(originalMinFrame)
            this@playAnimation.removeAnimatorListener(this)
        }

        override fun onAnimationCancel(animation: Animator) {
            this@playAnimation.setMinFrame(originalMinFrame)
            this@playAnimation.removeAnimatorListener(this)
        }

        override fun onAnimationStart(animation: Animator) {
            originalMinFrame = this@playAnimation.minFrame.toInt()
            this@playAnimation.setMinFrame(startFrame)
        }
    }
    // The listener is added before playback starts so that it receives onAnimationStart.
    addAnimatorListener(listener)
    playAnimation()
}
