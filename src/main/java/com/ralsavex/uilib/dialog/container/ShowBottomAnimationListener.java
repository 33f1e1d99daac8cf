/*
 * When an animation ends, reveals the container's bottom view and starts the container's entry
 * animations. The work is posted to the middle view's queue, so it runs later on the UI thread.
 * Nothing is posted when the middle view is null. No constructor here sets the container field, so
 * it must be assigned before the animation ends.
 */
package com.ralsavex.uilib.dialog.container;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

// 动画结束后显示底部视图并播放进入动画
public class ShowBottomAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before onAnimationEnd runs, because it is dereferenced there without a check.
     */
    public CustomMiddleAndBottomContainer container;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted so the bottom view is shown on a later frame, after this animation callback has
        // returned.
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11046, new Class[]{Animation.class}, Void.TYPE).isSupported && this.container.middleView != null) {
            this.container.middleView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // One per posted runnable; its pre and post hooks bracket the body of run().
                public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

                @Override
                public void run() {
                    if (runnableInspect != null) {
                        runnableInspect.preRunMethod();
                    }
                    // When this inner guard reports supported, the bottom view is neither shown
                    // nor animated, but the inspect hooks still run.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11047, new Class[0], Void.TYPE).isSupported) {
                        // The bottom view is not null-checked here; only the middle view was
                        // checked before posting.
                        ShowBottomAnimationListener.this.container.bottomView.setVisibility(View.VISIBLE);
                        CustomMiddleAndBottomContainer container = ShowBottomAnimationListener.this.container;
                        // A second guard, keyed to the container's own static redirect, decides
                        // only whether animateIn runs; the bottom view is already visible either
                        // way.
                        if (!PatchProxy.proxy(new Object[]{container, new Integer(0)}, null,
                                CustomMiddleAndBottomContainer.changeQuickRedirect, true, 11043,
                                new Class[]{CustomMiddleAndBottomContainer.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            // Start time 0 makes the expand animations start immediately.
                            container.animateIn(0);
                        }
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
