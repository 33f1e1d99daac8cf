/*
 * A RecyclerView that takes no part in touch handling. dispatchTouchEvent returns false for every
 * event, so neither the list nor its items handle touches, and the parent receives them instead.
 * onInterceptTouchEvent still lets the superclass see each event but always declines to intercept.
 */
package com.ralsavex.zztong.common.ui.flipper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoTouchRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoTouchRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public NoTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the PatchProxy redirect reports that it handles this call, its Boolean result is
        // returned and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 16085, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        try {
            // The superclass answer is discarded, and any exception it throws is only printed, so
            // this method always returns false.
            super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
