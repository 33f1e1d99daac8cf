/*
 * Rx Subscriber that drives the dialog's countdown button. onNext builds a label from each tick
 * and the dialog's first button text, onCompleted re-enables the button, and onError only prints
 * the stack trace. Every callback checks the Robust patch proxy first, and onNext checks it twice:
 * once for the raw value and once for the cast Long. onNext and onCompleted read countDownDialog,
 * which must be assigned before subscription.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

/**
 * Countdown observer: each value relabels the first button, and completion enables it again.
 */
public class CountDownSubscriber extends Subscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CountDownTitleContentWithTwoButtonsDialog countDownDialog;

    @Override // rx.Observer
    public void onCompleted() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10926, new Class[0], Void.TYPE).isSupported) {
            this.countDownDialog.mTvOperateOne.setEnabled(true);
        }
    }

    @Override // rx.Observer
    public void onError(Throwable throwable) {
        // A null throwable is ignored; otherwise the error is only printed, so the button keeps
        // whatever enabled state and label it had.
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10927, new Class[]{Throwable.class}, Void.TYPE).isSupported && throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Override // rx.Observer
    public void onNext(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10929, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // Emissions must be Longs, or this cast throws ClassCastException.
            Long seconds = (Long) o;
            String text = null;
            // The label stays null until a branch sets it; if a patch supports this inner call,
            // the button text is left untouched.
            if (!PatchProxy.proxy(new Object[]{seconds}, this, changeQuickRedirect, false, 10928, new Class[]{Long.class}, Void.TYPE).isSupported) {
                // A positive count shows as e.g. "OK (3秒)", while zero or a negative count shows
                // the plain button text.
                if (seconds.longValue() > 0) {
                    CountDownTitleContentWithTwoButtonsDialog dialog = this.countDownDialog;
                    // getParams() and btnText must be non-null and hold at least one entry, or
                    // this throws.
                    text = String.format(dialog.countDownFormat, dialog.getParams().buttonTexts[0], seconds);
                } else {
                    text = this.countDownDialog.getParams().buttonTexts[0];
                }
                // Both branches reach this line, so the label is refreshed on every tick,
                // including the final zero.
                this.countDownDialog.mTvOperateOne.setText(text);
            }
        }
    }
}
