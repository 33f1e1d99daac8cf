/*
 * Animator listener whose end callback always throws NullPointerException, because spotlight is
 * private and is never assigned.
 */
package com.ralsavex.uilib.spotlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import java.util.Objects

internal class FinishSpotlightListener : AnimatorListenerAdapter() {
  private var spotlight: Spotlight? = null

  override fun onAnimationEnd(animation: Animator) {
    // 没有可结束的Spotlight，总会抛出空指针异常
    Objects.requireNonNull(spotlight)
    throw NullPointerException()
  }
}
