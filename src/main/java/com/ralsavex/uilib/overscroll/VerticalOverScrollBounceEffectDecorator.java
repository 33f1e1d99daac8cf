/*
 * Specializes the bounce decorator base for the vertical axis: AnimationAttributesVertical fixes
 * the animated property to View.TRANSLATION_Y, and MotionAttributesVertical adds only a Robust
 * redirect field to MotionAttributes.
 */
package com.ralsavex.uilib.overscroll;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

@SuppressWarnings("WeakerAccess")
public class VerticalOverScrollBounceEffectDecorator extends OverScrollBounceEffectDecoratorBase {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static class AnimationAttributesVertical extends AnimationAttributes {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnimationAttributesVertical() {
      super();
      // Each new instance starts with Y translation chosen, the counterpart of TRANSLATION_X in
      // the horizontal decorator.
      this.property = View.TRANSLATION_Y;
    }
  }

  public static class MotionAttributesVertical extends MotionAttributes {
    public static ChangeQuickRedirect changeQuickRedirect;
  }
}
