package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

/**
 * Countdown observer: each value relabels the first button, and completion enables it again.
 */
public class CountDownTitleContentWithTwoButtonsDialog$1 extends Subscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CountDownTitleContentWithTwoButtonsDialog val$countDownDialog;

    @Override // rx.Observer
    public void onCompleted() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10926, new Class[0], Void.TYPE).isSupported) {
            this.val$countDownDialog.mTvOperateOne.setEnabled(true);
        }
    }

    @Override // rx.Observer
    public void onError(Throwable th) {
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 10927, new Class[]{Throwable.class}, Void.TYPE).isSupported && th != null) {
            th.printStackTrace();
        }
    }

    @Override // rx.Observer
    public void onNext(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10929, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // Emissions must be Longs, or this cast throws ClassCastException.
            Long l = (Long) o;
            String str = null;
            if (!PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 10928, new Class[]{Long.class}, Void.TYPE).isSupported) {
                // A positive count shows as e.g. "OK (3秒)", while zero or a negative count shows
                // the plain button text.
                if (l.longValue() > 0) {
                    CountDownTitleContentWithTwoButtonsDialog countDownTitleContentWithTwoButtonsDialog2 = this.val$countDownDialog;
                    // getParams() and btnText must be non-null and hold at least one entry, or
                    // this throws.
                    str = String.format(countDownTitleContentWithTwoButtonsDialog2.countDownFormat, countDownTitleContentWithTwoButtonsDialog2.getParams().buttonTexts[0], l);
                } else {
                    str = this.val$countDownDialog.getParams().buttonTexts[0];
                }
                this.val$countDownDialog.mTvOperateOne.setText(str);
            }
        }
    }
}
