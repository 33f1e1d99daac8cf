/*
 * View pager whose swiping can be switched off. While pagingEnabled is false, both touch handlers
 * return false without calling the parent, so the pager neither intercepts nor consumes touches
 * and they pass to its children or further up.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomViewPager extends LimitViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as true in both constructors; setPagingEnabled can change it at any time, and each
     * touch event reads the current value.
     */
    public boolean pagingEnabled;

    public CustomViewPager(Context context) {
        super(context);
        this.pagingEnabled = true;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10535, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10536, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
