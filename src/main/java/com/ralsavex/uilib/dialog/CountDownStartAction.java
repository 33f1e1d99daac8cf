/*
 * Action0 that locks the dialog's mTvOperateOne view when invoked, unless the Robust patch proxy
 * supports the call.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

/**
 * Disables the first button; only the countdown observer's onCompleted enables it again.
 */
public class CountDownStartAction implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CountDownTitleContentWithTwoButtonsDialog countDownDialog;

    @Override // rx.functions.Action0
    public void call() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10930, new Class[0], Void.TYPE).isSupported) {
            // countDownDialog must be assigned before the action runs, or this dereference throws.
            this.countDownDialog.mTvOperateOne.setEnabled(false);
        }
    }
}
