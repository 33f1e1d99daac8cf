/*
 * Listens to the mask's exit animation on a CustomMiddleAndBottomContainer and, once it ends,
 * tears the container down on a posted Runnable. The teardown closes and drops the dialog, hides
 * and releases the background, middle and bottom views, clears the shared animation flag, and runs
 * the container's dismiss callback. Both the listener and that Runnable offer their call to the
 * Robust patch proxy first, and the Runnable is wrapped in instrumentation pre and post calls.
 */
package com.ralsavex.uilib.dialog.container;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;

public class ExitMaskAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CustomMiddleAndBottomContainer container;

    public ExitMaskAnimationListener(CustomMiddleAndBottomContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Exit counts as animating, so toggles are blocked while the mask fades.
        BaseDialogEntity.isAnimaion = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11048, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            // If the background is already null, nothing is torn down and the dismiss callback
            // never runs.
            if (container.backgroundView == null) {
                return;
            }

            // Teardown is posted because removing views inside an animation callback can disturb
            // the running draw pass.
            container.backgroundView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Instrumentation helper created along with the Runnable; its pre and post calls
                // bracket run on every path.
                public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

                @Override
                public void run() {
                    if (runnableInspect != null) {
                        runnableInspect.preRunMethod();
                    }
                    // A supported patch still receives the post-run instrumentation call before
                    // returning.
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11049, new Class[0], Void.TYPE).isSupported) {
                        if (runnableInspect != null) {
                            runnableInspect.sufRunMethod();
                        }
                        return;
                    }

                    if (container.dialog != null) {
                        container.dialog.close();
                    }
                    // Set to null even when it was already null, so the container holds no dialog
                    // after exit.
                    container.dialog = null;
                    // The middle and bottom views are not null-checked; only the background view
                    // was checked before posting.
                    container.backgroundView.setVisibility(View.GONE);
                    container.middleView.setVisibility(View.GONE);
                    container.bottomView.setVisibility(View.GONE);
                    // References are nulled only after hiding, so later listeners such as
                    // BottomSlideInAnimationListener find null views and skip them.
                    container.backgroundView = null;
                    container.middleView = null;
                    container.bottomView = null;
                    // The flag is cleared here because the bottom slide-out started by the exit
                    // may still have set it.
                    BaseDialogEntity.isAnimaion = false;
                    // The callback runs last, after every view reference has been released.
                    if (container.dismissCallback != null) {
                        // The callback is not cleared after running, so it stays assigned on the
                        // container.
                        container.dismissCallback.run();
                    }
                    if (runnableInspect != null) {
                        runnableInspect.sufRunMethod();
                    }
                }
            });
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
