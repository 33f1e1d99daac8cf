/*
 * Animator listener whose start callback always throws NullPointerException; its end callback does
 * nothing.
 */
package com.ralsavex.uilib.spotlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class StartSpotlightListener : AnimatorListenerAdapter() {

  override fun onAnimationStart(animation: Animator) {
    // 没有可开始的Spotlight，总会抛出空指针异常
    throw NullPointerException()
  }

  override fun onAnimationEnd(animation: Animator) {
  }
}
