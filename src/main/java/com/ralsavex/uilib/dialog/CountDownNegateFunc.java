/*
 * Rx Func1 that negates each countdown tick value behind two patch checks: an outer one on the raw
 * Object and an inner one on the value after it is cast to Long.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import rx.functions.Func1;

/**
 * Maps each emitted Long n to 0 - n, e.g. 5 to -5 and -3 to 3; a non-Long input makes the cast
 * throw.
 */
public class CountDownNegateFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the dialog for the countdown; call itself never reads it.
     */
    public CountDownTitleContentWithTwoButtonsDialog countDownDialog;

    @Override // rx.functions.Func1
    public Object call(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10932, new Class[]{Object.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Long tick = (Long) o;
        PatchProxyResult innerProxy = PatchProxy.proxy(new Object[]{tick}, this, changeQuickRedirect, false, 10931, new Class[]{Long.class}, Long.class);
        // Without an inner patch the result is 0 minus the tick; a null tick would throw at
        // longValue.
        return innerProxy.isSupported ? (Long) innerProxy.result : Long.valueOf(0 - tick.longValue());
    }
}
