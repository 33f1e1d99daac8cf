/*
 * Edit text that, while focused, keeps its parent from intercepting touches so drags scroll the
 * text rather than an enclosing scroll container.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 可以滑动的Edittext
 */

public class ZZScrollEditText extends ZZEditText {
    public ZZScrollEditText(Context context) {
        super(context);
    }

    public ZZScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10780, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        // Requested on every event, since a ViewGroup clears this flag on each ACTION_DOWN before
        // dispatching; when unfocused the flag is released so the parent can intercept again.
        if (isFocused() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!isFocused() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
