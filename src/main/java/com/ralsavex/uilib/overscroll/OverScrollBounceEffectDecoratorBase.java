/*
 * Handles touch input for an over-scroll bounce effect as a state machine: onTouch sends each
 * event to the object in the state field, which may be an IdleState, OverScrollingState or
 * BounceBackState. MOVE events go to onTouchMove, UP and CANCEL go to onTouchUp, and DOWN and
 * POINTER_UP return false. Each method first offers the call to the Robust PatchProxy under its
 * own numeric id, and uses the patched result when the proxy reports the call as supported.
 * AnimationAttributes carries the View property that the horizontal and vertical subclasses
 * choose.
 */
package com.ralsavex.uilib.overscroll;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public abstract class OverScrollBounceEffectDecoratorBase implements IOverScrollDecor, View.OnTouchListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Current state; it must be non-null before any MOVE, UP or CANCEL reaches onTouch, since those
   * go straight to it, and nothing in this class assigns it.
   */
  public IDecoratorState state;

  public abstract static class MotionAttributes {
    public static ChangeQuickRedirect changeQuickRedirect;
  }

  public static class OverScrollStartAttributes {
  }

  public static abstract class AnimationAttributes {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View property chosen by subclass constructors: TRANSLATION_X for horizontal, TRANSLATION_Y
     * for vertical.
     */
    public Property<View, Float> property;
  }

  /**
   * Resting state: touch-up returns false so the event is not consumed, while touch-move takes its
   * answer from the patch proxy.
   */
  public class IdleState implements IDecoratorState {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onTouchMove(MotionEvent evt) {
      // Id 12115 identifies this method to the proxy; the boolean answer is unboxed from
      // result.result.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{evt}, this, changeQuickRedirect, false, 12115,
          new Class[]{MotionEvent.class}, boolean.class);
      if (!result.isSupported) {
        Objects.requireNonNull(null);
        throw null;
      }
      return (Boolean) result.result;
    }

    @Override
    public boolean onTouchUp(MotionEvent evt) {
      return false;
    }
  }

  /**
   * Both handlers take their answer from the patch proxy, under id 12117 for move and 12118 for
   * up.
   */
  public class OverScrollingState implements IDecoratorState {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onTouchMove(MotionEvent evt) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{evt}, this, changeQuickRedirect, false, 12117,
          new Class[]{MotionEvent.class}, boolean.class);
      if (!result.isSupported) {
        Objects.requireNonNull(null);
        throw null;
      }
      return (Boolean) result.result;
    }

    @Override
    public boolean onTouchUp(MotionEvent evt) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{evt}, this, changeQuickRedirect, false, 12118,
          new Class[]{MotionEvent.class}, boolean.class);
      if (!result.isSupported) {
        Objects.requireNonNull(null);
        throw null;
      }
      return (Boolean) result.result;
    }
  }

  /**
   * Returns true from both touch handlers, so every MOVE, UP and CANCEL is consumed while this
   * state is current; as an animator listener, only end and update go through the proxy (ids 12110
   * and 12111), and start, cancel and repeat do nothing.
   */
  public class BounceBackState implements IDecoratorState, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12110,
          new Class[]{Animator.class}, void.class).isSupported) {
        Objects.requireNonNull(null);
        throw null;
      }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12111,
          new Class[]{ValueAnimator.class}, void.class).isSupported) {
        Objects.requireNonNull(null);
        throw null;
      }
    }

    @Override
    public boolean onTouchMove(MotionEvent evt) {
      return true;
    }

    @Override
    public boolean onTouchUp(MotionEvent evt) {
      return true;
    }
  }

  /**
   * Contract each state follows: returning true tells onTouch, and in turn the view, that the
   * event was consumed.
   */
  public interface IDecoratorState {
    boolean onTouchUp(MotionEvent evt);

    boolean onTouchMove(MotionEvent evt);
  }

  /**
   * Returning true from a View.OnTouchListener stops the view's own touch handling, so the current
   * state's answer decides whether the view still scrolls normally.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Patch hook first: if the proxy handles id 12101, its boolean replaces all of the dispatch
    // below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 12101,
        new Class[]{View.class, MotionEvent.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    // The raw getAction value keeps pointer-index bits, so only a pointer-up with index 0 equals
    // ACTION_POINTER_UP; other multi-touch actions fall through to the final false.
    int action = event.getAction();
    switch (action) {
      // Returning false here lets the view itself handle the down event.
      case MotionEvent.ACTION_DOWN:
        break;

      case MotionEvent.ACTION_POINTER_UP:
        break;

      case MotionEvent.ACTION_MOVE:
        return state.onTouchMove(event);

      // CANCEL shares the UP path, so an interrupted gesture ends the same way as a lifted finger.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        return state.onTouchUp(event);

    }

    // DOWN, POINTER_UP and any other action are reported as not consumed.
    return false;
  }

}
