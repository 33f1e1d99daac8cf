/*
 * A content dialog variant that, when ended, also cancels a held Rx subscription so nothing more
 * is delivered to it after the dialog ends.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.module.ContentDialog;

import java.util.Objects;

import rx.Subscription;

@DialogDataType(name = "countDownTitleContentLeftAndRightTwoButtonType")
public class CountDownTitleContentWithTwoButtonsDialog extends ContentDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Two %s slots; with String.format a label "OK" and 5 give "OK (5秒)".
     */
    private static final String DEFAULT_COUNT_DOWN_FORMAT = "%s (%s秒)";
    public String countDownFormat = DEFAULT_COUNT_DOWN_FORMAT;

    /**
     * Not assigned in this class; end unsubscribes it if it is still active.
     */
    public Subscription subscription;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        if(getParams() != null) {
            Objects.requireNonNull(getParams());
            Objects.requireNonNull(getParams());
        }
    }

    @Override
    public void end(int reason) {
        if (PatchProxy.proxy(new Object[]{new Integer(reason)}, this, changeQuickRedirect, false, 10925, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.end(reason);
        // super.end runs first; the null and isUnsubscribed checks let end be called with no
        // subscription or after it has already finished.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
