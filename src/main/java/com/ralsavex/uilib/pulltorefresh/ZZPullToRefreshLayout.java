/*
 * Header loading layout for pull-to-refresh that maps the LoadingLayout state callbacks onto a
 * RefreshLoading animation and a header text. onPullImpl moves the animation's left and right
 * parts with the pull, refreshingImpl starts it with status 2, and resetImpl stops it with status
 * 1. Header text comes from a prompt fetched from PtrPromptTextProvider while pulling, with string
 * resources as the fallback, and the released flag links releaseToRefreshImpl to the next
 * pullToRefreshImpl. A static hash lets only one attached instance with show type 1 and
 * PULL_FROM_START mode hold a shared slot at a time.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class ZZPullToRefreshLayout extends LoadingLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances, so a prompt fetched by one header is shown by the others; null
     * means the string resources are used instead.
     */
    public static String promptText;
    /**
     * hashCode of the instance that holds the attached slot, or 0 when none does; only that
     * instance clears it again.
     */
    public static int attachedHash;
    public AtomicBoolean resetFlag;
    /**
     * True from releaseToRefreshImpl until the next pullToRefreshImpl or refreshingImpl; while
     * true, pullToRefreshImpl leaves the header text as it is.
     */
    public boolean released;
    public RefreshLoading mRefreshLoading;

    @Override
    public void finishRefreshImpl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLog.log("testLoading -> finishRefreshImpl");
    }

    @Override
    public void onPullImpl(float scaleOfLayout) {
        // When PatchProxy reports the call as supported it has been handled there, and this body
        // is skipped; each method here follows the same pattern.
        if (PatchProxy.proxy(new Object[]{new Float(scaleOfLayout)}, this, changeQuickRedirect, false, 12502, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Distances grow linearly with the pull and are capped at the maximum: with a maximum of
        // 100, scale 0.4 gives 40 and scale 1.5 gives 100.
        if (scaleOfLayout <= 1.0F) {
            ZLog.log("loading -> onPullImp " + scaleOfLayout);
            mRefreshLoading.setRightMoveDistance(mRefreshLoading.getMaxDistance() * scaleOfLayout);
            mRefreshLoading.setLeftMoveDistance(mRefreshLoading.getMaxDistance() * scaleOfLayout);
        } else {
            mRefreshLoading.setRightMoveDistance(mRefreshLoading.getMaxDistance());
            mRefreshLoading.setLeftMoveDistance(mRefreshLoading.getMaxDistance());
        }
    }

    @TargetApi(11)
    @Override
    public void pullToRefreshImpl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLog.log("testLoading -> pullToRefreshImpl " + released);
        // The prompt is fetched anew on every pull except the first one after a release, which
        // keeps the release text and only clears the flag.
        if (!released) {
            promptText = PtrPromptTextProvider.getInstance().getPromptText();
            if (promptText == null) {
                mHeaderText.setText(R.string.ptr_pull_down_to_refresh);
            } else {
                mHeaderText.setText(promptText);
            }
        }
        if (released) {
            released = false;
        }
    }

    @Override
    public int getDefaultDrawableResId() {
        return R.drawable.ic_user_default;
    }

    @Override
    public void refreshingImpl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        released = false;
        ZLog.log("testLoading -> refreshingImpl " + released);
        // With show type 2 the prompt is set again when refreshing starts; otherwise the text left
        // by the release step stays.
        if (getShowType() == 2 && promptText != null) {
            mHeaderText.setText(promptText);
        }
        mRefreshLoading.setRunnable(true);
        mRefreshLoading.setStatus(2);
    }

    @Override
    public void releaseToRefreshImpl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        released = true;
        ZLog.log("testLoading -> releaseToRefreshImpl " + released);
        if (promptText == null) {
            mHeaderText.setText(R.string.ptr_release_to_refresh);
        } else {
            mHeaderText.setText(promptText);
        }
    }

    @Override
    public void resetImpl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLog.log("testLoading -> resetImpl");
        mRefreshLoading.setRunnable(false);
        mRefreshLoading.setStatus(1);
        // Created on the first reset and kept for later resets.
        if (resetFlag == null) {
            resetFlag = new AtomicBoolean(false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        boolean isAttached = false;
        // The slot is claimed only while it is free, so a second matching instance attached while
        // the first is still attached logs 0 and claims nothing.
        if (getShowType() == 1 && attachedHash == 0 && mMode != null && PullToRefreshBase.Mode.PULL_FROM_START == mMode) {
            attachedHash = hashCode();
            isAttached = true;
        }
        ZLog.log("ZZPullToRefreshLayout -> onAttachedToWindow " + (isAttached ? 1 : 0)+" "+ this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        boolean isDetached = false;
        // Only the owner frees the slot, found by comparing its own hashCode with the stored one.
        if (getShowType() == 1 && hashCode() == attachedHash) {
            attachedHash = 0;
            isDetached = true;
        }
        ZLog.log("ZZPullToRefreshLayout -> onDetachedFromWindow " + (isDetached ? 1 : 0)+" "+ this);
    }

    @Override
    public void onDrawableSet(Drawable imageDrawable) {
    }

    /**
     * 使用代码new一个loadingLayout的构造方法
     */
    protected ZZPullToRefreshLayout() {
        super(null, null, null, null);
    }
}
