/*
 * Runs the enter and exit animations of a dialog container made of a mask background, a centred
 * middle view and an optional bottom view that slides in and out. animateIn lifts the middle view
 * by computeCenterOffset and slides the bottom view in. playExitAnimation fades the mask, shrinks
 * the middle view and slides the bottom view out. The static BaseDialogEntity.isAnimaion flag,
 * which other containers share, blocks an exit while it is set, and bottomShown decides which
 * slide may run. Most methods first ask PatchProxy.proxy and return early when it reports the call
 * as handled.
 */
package com.ralsavex.uilib.dialog.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.page.CloseableDialog;

/**
 * @Description 中间视图与底部视图容器，底部可展开收起
 */
@NBSInstrumented
public class CustomMiddleAndBottomContainer implements View.OnClickListener, IDialogController {
    /**
     * Read by the PatchProxy.proxy guards in this class's methods; the anonymous listener below
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CloseableDialog dialog;
    /**
     * Mask behind the dialog, faded out on exit; exit does nothing while it is null.
     */
    public ViewGroup backgroundView;
    /**
     * Centred content, lifted on entry and shrunk on exit; exit does nothing while it is null.
     */
    public View middleView;
    public View bottomView;
    /**
     * Set by dismiss just before the exit animations start.
     */
    public Runnable dismissCallback;
    /**
     * True while the bottom view is out: slideOutBottom acts only when it is true, animateInBottom
     * and animateInMiddle only when it is false, and the end of the slide-out clears it.
     */
    public boolean bottomShown = false;

    private static final int LIFT_PADDING = UtilExport.MATH.dp2px(160);

    /**
     * The passed runnable is stored as dismissCallback, so it runs after this dismissal.
     */
    @Override
    public void dismiss(final Runnable runnable) {
        // When the proxy reports the call as supported, it stands in for this body and nothing
        // below runs; the same guard opens the other methods.
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 11033, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dismissCallback = runnable;
        playExitAnimation(true);
    }

    /**
     * play decides only whether the mask fades; the middle view shrinks and the bottom slide-out
     * is tried either way.
     */
    public final void playExitAnimation(boolean play) {
        if (PatchProxy.proxy(new Object[]{new Byte(play ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11031, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (backgroundView == null || middleView == null) {
            return;
        }
        // The shared flag is true while a bottom slide-out runs, so a second exit started during
        // it is dropped.
        if (BaseDialogEntity.isAnimaion) {
            return;
        }
        if (play) {
            playExitMaskAnimation();
        }
        playExitMiddleAnimation();
    }

    private void playExitMaskAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11029, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.popwindow_layout_alpha_out);
        backgroundView.startAnimation(animation);
        // fillAfter keeps the faded end state instead of letting the mask snap back to full
        // opacity.
        animation.setFillAfter(true);
        // ExitMaskAnimationListener receives this container so it can act on it when the fade
        // ends.
        animation.setAnimationListener(new ExitMaskAnimationListener(this));
    }

    private void playExitMiddleAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11030, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.scale_from_big_to_small);
        middleView.startAnimation(animation);
        // fillAfter holds the end of the scale animation, so the middle view stays shrunk.
        animation.setFillAfter(true);

        // The bottom view leaves together with the middle view; slideOutBottom does nothing unless
        // the bottom is shown.
        slideOutBottom();
    }

    /**
     * Returns half of the vertical space left once the middle view and a 150dp margin are taken
     * from the display height, in pixels. Example: display 1920px, middle height 600px, 150dp =
     * 300px at density 2: 1920 - 900 = 1020, halved gives 510. Returns 0 if any of the three views
     * is null, and getHeight is 0 until the middle view is laid out.
     */
    public final int computeCenterOffset() {
        // For this int method the proxy result also carries the value to return.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11041, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (middleView != null && bottomView != null && backgroundView != null) {
            int h = middleView.getHeight();
            int margin = UtilExport.MATH.dp2px(150.0F);
            WindowManager wm = (WindowManager) UtilExport.APP.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            int marginBottom = wm.getDefaultDisplay().getHeight() - (h + margin);
            marginBottom = (int) (marginBottom / 2 + 0.5f);
            return marginBottom;
        } else {
            return 0;
        }
    }

    /**
     * Static accessor used by the animation listener classes, which read the offset again after
     * their animations end.
     */
    public static int getCenterOffset(CustomMiddleAndBottomContainer container) {
        // The static form passes a null target and true as the static flag to the proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, null, changeQuickRedirect, true, 11044,
                new Class[]{CustomMiddleAndBottomContainer.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return container.computeCenterOffset();
    }

    public final void slideOutBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11040, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only when the bottom view is out; otherwise nothing animates and bottomShown is left as
        // is.
        if (bottomView != null && bottomShown) {
            Animation translateOut = AnimationUtils.loadAnimation(bottomView.getContext(),
                    R.anim.slide_out_to_bottom);
            translateOut.setFillAfter(true);
            bottomView.startAnimation(translateOut);
            // The listener keeps the shared isAnimaion flag on for the length of the slide, so
            // playExitAnimation returns early meanwhile.
            translateOut.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                    BaseDialogEntity.isAnimaion = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11053, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    bottomShown = false;
                    BaseDialogEntity.isAnimaion = false;
                    // bottomView is a public field, so it is checked again when the animation
                    // ends.
                    if (bottomView != null) {
                        // clearAnimation drops the kept slide-out transform, and GONE then hides
                        // the view and frees its layout space.
                        bottomView.clearAnimation();
                        bottomView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * The same startTime goes to both animations through setStartTime.
     */
    public final void animateIn(int startTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(startTime)}, this, changeQuickRedirect, false, 11035, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        animateInMiddle(startTime);
        animateInBottom(startTime);
    }

    private void animateInBottom(int startTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(startTime)}, this, changeQuickRedirect, false, 11038, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Skipped when the bottom is already out, so a repeated call does not restart the slide.
        if (bottomView != null && !bottomShown) {
            // Made visible first, since a finished slide-out leaves it GONE.
            bottomView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(bottomView.getContext(), R.anim.slide_in_from_bottom);
            animation.setFillAfter(true);
            animation.setStartTime(startTime);
            bottomView.startAnimation(animation);
            animation.setAnimationListener(new BottomSlideInAnimationListener(this));
        }
    }

    private void animateInMiddle(int startTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(startTime)}, this, changeQuickRedirect, false, 11037, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Returns while the bottom view is out, so the lift starts only from the hidden state.
        if (middleView == null || bottomShown) {
            return;
        }
        // The negative y delta moves the view up by computeCenterOffset pixels; with the 510px
        // example above it ends 510px higher.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                0, -computeCenterOffset());
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setDuration(200);
        // fillAfter keeps the middle view at its lifted position after the 200ms move.
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartTime(startTime);
        middleView.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new MiddleLiftAnimationListener(this));
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the body whatever the proxy returns.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11032, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            // A click on any view that uses this listener plays the full exit, mask fade included.
            playExitAnimation(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
