/*
 * Specializes the bounce decorator base for the horizontal axis: AnimationAttributesHorizontal
 * fixes the animated property to View.TRANSLATION_X, and MotionAttributesHorizontal adds only a
 * Robust redirect field to MotionAttributes.
 */
package com.ralsavex.uilib.overscroll;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

@SuppressWarnings("WeakerAccess")
public class HorizontalOverScrollBounceEffectDecorator extends OverScrollBounceEffectDecoratorBase {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static class AnimationAttributesHorizontal extends AnimationAttributes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnimationAttributesHorizontal() {
      super();
      // Each new instance starts with X translation chosen; the vertical twin picks TRANSLATION_Y
      // instead.
      this.property = View.TRANSLATION_X;
    }
  }

  public static class MotionAttributesHorizontal extends MotionAttributes {
    public static ChangeQuickRedirect changeQuickRedirect;
  }
}
