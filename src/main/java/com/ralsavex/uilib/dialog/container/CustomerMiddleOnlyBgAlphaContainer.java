/*
 * Shows a middle dialog over a mask and removes it without animation. A dismiss call, or a click
 * on the container view while dismissOnClick is set, leads to hide, which closes the dialog, hides
 * both views, drops the references, clears the shared BaseDialogEntity.isAnimaion flag and then
 * runs the stored callback. After the first hide both views are null, so later calls return early.
 */
package com.ralsavex.uilib.dialog.container;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.page.CloseableDialog;

/**
 * @Description 中间弹窗容器，关闭时直接隐藏，不播放动画
 */
@NBSInstrumented
public class CustomerMiddleOnlyBgAlphaContainer implements View.OnClickListener, IDialogController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CloseableDialog dialog;
    public ViewGroup containerView;
    public View maskView;
    public Runnable dismissCallback;
    /**
     * 点击消失
     */
    public boolean dismissOnClick = true;

    @Override
    public void dismiss(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 11056, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before hide so hide can run it at its end.
        this.dismissCallback = runnable;
        hide(true);
    }

    public final void hide(boolean fadeOut) {
        if (PatchProxy.proxy(new Object[]{new Byte(fadeOut ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11054, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Null views mean hide has already run, since it clears them below, so a second call
        // neither closes again nor runs the callback.
        if (containerView == null || maskView == null) {
            return;
        }
        if (dialog != null) {
            dialog.close();
        }
        dialog = null;
        containerView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        // Dropping the references stops the container from holding the views and makes later hides
        // stop at the null check.
        containerView = null;
        maskView = null;
        // Reset here as well, so containers that check the shared flag are not left blocked.
        BaseDialogEntity.isAnimaion = false;

        // The callback runs after the views are released.
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    public void validateViews() {
        if (containerView != null) {
            if (maskView == null) {
                return;
            }
        }
    }

    /**
     * Both views are dereferenced here, so neither may be null.
     */
    public CustomerMiddleOnlyBgAlphaContainer(View maskView, ViewGroup containerView, CloseableDialog dialog, boolean
            dismissOnClick) {
        this.maskView = maskView;
        this.containerView = containerView;
        this.containerView.getBackground();
        // A clickable mask takes the touches on itself, so taps on the mask do not reach views
        // behind it; it gets no listener, so such taps do not dismiss.
        this.maskView.setClickable(true);
        this.dialog = dialog;
        // Only the container view is wired to onClick.
        this.containerView.setOnClickListener(this);
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11055, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            // With dismissOnClick false the click is still tracked, but the dialog stays open.
            if (dismissOnClick) {
                hide(true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
