/*
 * Plays enter and exit animations for a dialog's content and background views, then closes the
 * hosting dialog. start marks the static dialog state as shown, starts the optional ICommonDialog
 * and plays the enter animations. dismiss plays the exit animations once and then calls finish,
 * which hides the views, closes the dialog and runs the caller's callback. Every animation started
 * through play sets and clears the static DialogStateEntity.isAnimation flag, and background
 * clicks can be set to respect it.
 */
package com.ralsavex.uilib.dialog.container;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralsavex.uilib.dialog.entity.DialogStateEntity;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.page.CloseableDialog;

/**
 * 通用弹窗容器：显示时播放内容与背景的进入动画，关闭时播放退出动画后关闭承载的弹窗页面
 */
public class CommonDialogContainer implements View.OnClickListener, IDialogController {

    public ViewGroup contentView;
    public View backgroundView;
    public CloseableDialog dialog;
    public ICommonDialog<?> commonDialog;

    /**
     * Animation resource ids; 0, the default, means the view changes without an animation.
     */
    private int enterAnimation;
    private int exitAnimation;
    private int enterBackgroundAnimation;
    private int exitBackgroundAnimation;
    /**
     * 点击背景是否关闭
     */
    private boolean closeOnBackgroundClick;
    /**
     * 动画过程中是否屏蔽背景点击
     */
    private boolean disableClickWhileAnimating;
    /**
     * 关闭后是否隐藏内容与背景
     */
    private boolean hideOnDismiss = true;
    /**
     * 关闭时内容区域是否播放退出动画
     */
    private boolean animateContentExit = true;

    /**
     * Set by dismiss and cleared after it runs, so each callback fires at most once.
     */
    private Runnable dismissCallback;
    /**
     * Once true, later dismiss calls are ignored; it is never reset, so a container is dismissed
     * only once.
     */
    private boolean dismissing;

    public CommonDialogContainer(ViewGroup contentView, View backgroundView, CloseableDialog dialog) {
        this.contentView = contentView;
        this.backgroundView = backgroundView;
        this.dialog = dialog;
        if (backgroundView != null) {
            // The container handles its own background clicks, and onClick filters them by the
            // close flags.
            backgroundView.setOnClickListener(this);
        }
    }

    public void setCommonDialog(ICommonDialog<?> commonDialog) {
        this.commonDialog = commonDialog;
    }

    public void setEnterAnimation(int enterAnimation) {
        this.enterAnimation = enterAnimation;
    }

    public void setExitAnimation(int exitAnimation) {
        this.exitAnimation = exitAnimation;
    }

    public void setEnterBackgroundAnimation(int enterBackgroundAnimation) {
        this.enterBackgroundAnimation = enterBackgroundAnimation;
    }

    public void setExitBackgroundAnimaiton(int exitBackgroundAnimation) {
        this.exitBackgroundAnimation = exitBackgroundAnimation;
    }

    public void setCloseOnBackgroundClick(boolean closeOnBackgroundClick) {
        this.closeOnBackgroundClick = closeOnBackgroundClick;
    }

    public void setDisableClickWhileAnimating(boolean disableClickWhileAnimating) {
        this.disableClickWhileAnimating = disableClickWhileAnimating;
    }

    public void setHideOnDismiss(boolean hideOnDismiss) {
        this.hideOnDismiss = hideOnDismiss;
    }

    public void setAnimateContentExit(boolean animateContentExit) {
        this.animateContentExit = animateContentExit;
    }

    /**
     * 显示弹窗并播放进入动画
     */
    public void start() {
        // Marked shown before commonDialog.start and the animations run.
        DialogStateEntity.isShow = true;
        if (commonDialog != null) {
            commonDialog.start();
        }
        if (backgroundView != null) {
            // The view is made visible before its enter animation starts, so the animation has
            // something to draw.
            backgroundView.setVisibility(View.VISIBLE);
            play(backgroundView, enterBackgroundAnimation, null);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            play(contentView, enterAnimation, null);
        }
    }

    @Override
    public void dismiss(Runnable runnable) {
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissCallback = runnable;
        // The background exit has no end action; finish is tied only to the content exit
        // animation.
        if (backgroundView != null) {
            play(backgroundView, exitBackgroundAnimation, null);
        }
        if (contentView != null && animateContentExit && exitAnimation != 0) {
            play(contentView, exitAnimation, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            // With no content exit animation, finish runs at once; when hideOnDismiss is on, it
            // clears the background animation that was just started.
            finish();
        }
    }

    private void finish() {
        // Cleared here as well, because finish can run without any animation end having fired.
        DialogStateEntity.isAnimation = false;
        if (hideOnDismiss) {
            if (contentView != null) {
                // clearAnimation drops the fill-after transform before hiding, so the end state is
                // not kept if the view is shown again.
                contentView.clearAnimation();
                contentView.setVisibility(View.GONE);
            }
            if (backgroundView != null) {
                backgroundView.clearAnimation();
                backgroundView.setVisibility(View.GONE);
            }
        }
        if (dialog != null) {
            dialog.close();
        }
        if (dismissCallback != null) {
            dismissCallback.run();
            // Nulled after running, so a later finish cannot run the same callback twice.
            dismissCallback = null;
        }
    }

    private void play(View view, int animationId, final Runnable end) {
        // Id 0 short-circuits: the end action runs synchronously, so callers follow the same
        // completion path as with an animation.
        if (animationId == 0) {
            if (end != null) {
                end.run();
            }
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animationId);
        // Fill-after keeps the last frame, so an exit animation leaves the view in its end state
        // until finish hides it.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The flag is shared by all views; when background and content animate together,
                // whichever ends first clears it.
                DialogStateEntity.isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DialogStateEntity.isAnimation = false;
                if (end != null) {
                    end.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // A click closes the dialog only if closeOnBackgroundClick is on and, when
        // disableClickWhileAnimating is set, no animation is running.
        if (!closeOnBackgroundClick) {
            return;
        }
        if (disableClickWhileAnimating && DialogStateEntity.isAnimation) {
            return;
        }
        // With a hosting dialog, dismissal goes through dialog.dismiss2; otherwise this
        // container's own dismiss runs with no callback.
        if (dialog != null) {
            dialog.dismiss2();
        } else {
            dismiss(null);
        }
    }
}
