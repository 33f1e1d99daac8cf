/*
 * Click handler that toggles a CustomMiddleAndBottomContainer's bottom panel. At each level the
 * Robust patch proxy is asked whether a patch supports that step, and the built-in logic runs only
 * when it does not. If bottomShown is true, the middle view animates back and the bottom slides
 * out; otherwise animateIn is called. The work sits between instrumentation enter and exit calls.
 */
package com.ralsavex.uilib.dialog.container;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;

// 点击时切换底部视图：已展开则收起，否则展开
@NBSInstrumented
public class BottomToggleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before the first click, because it is read without a null check.
     */
    public CustomMiddleAndBottomContainer container;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // A supported result skips tracking and toggling but still reaches the exit call below.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11045, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Tracking happens before the animation check, so toggles ignored because of a running
            // animation are still counted.
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            CustomMiddleAndBottomContainer container = this.container;
            // Toggle is ignored while any shared animation is running, which stops overlapping
            // expand and collapse.
            if (!PatchProxy.proxy(new Object[]{container}, null, CustomMiddleAndBottomContainer.changeQuickRedirect, true, 11042,
                    new Class[]{CustomMiddleAndBottomContainer.class}, Void.TYPE).isSupported) {
                if (!PatchProxy.proxy(new Object[0], container, CustomMiddleAndBottomContainer.changeQuickRedirect, false, 11034,
                        new Class[0], Void.TYPE).isSupported && !BaseDialogEntity.isAnimaion) {
                    if (container.bottomShown) {
                        if (!PatchProxy.proxy(new Object[0], container, CustomMiddleAndBottomContainer.changeQuickRedirect, false,
                                11036, new Class[0], Void.TYPE).isSupported) {
                            if (!PatchProxy.proxy(new Object[0], container, CustomMiddleAndBottomContainer.changeQuickRedirect,
                                    false, 11039, new Class[0], Void.TYPE).isSupported && container.middleView != null && container.bottomShown) {
                                // Moves the middle view back down by the same offset used to lift
                                // it, restoring its centred position.
                                TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, container.computeCenterOffset());
                                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                                // Lasts 200 ms; fill-after holds the middle view at its end offset
                                // until MiddleReturnAnimationListener handles it.
                                translateAnimation.setDuration(200L);
                                translateAnimation.setFillAfter(true);
                                container.middleView.startAnimation(translateAnimation);
                                // Attaching the listener after startAnimation still works, because
                                // the animation's callbacks fire during the next drawn frame, not
                                // synchronously.
                                translateAnimation.setAnimationListener(new MiddleReturnAnimationListener(container));
                            }
                            // Runs alongside the middle view's return, not after it.
                            container.slideOutBottom();
                        }
                    } else {
                        // Start time 0 lies in the past, so both animations begin at once.
                        container.animateIn(0);
                    }
                }
            }
        }
        // Reached on every path, patched or not, so each enter call is paired with an exit.
        NBSActionInstrumentation.onClickEventExit();
    }
}
