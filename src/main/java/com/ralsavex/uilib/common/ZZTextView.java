/*
 * A TextView that can hold its vertical scroll position across one pre-draw pass and that reports
 * visibility changes to a listener, along with an extra string set by the caller.
 * setNoChangeScrollY arms a one-shot flag, which onPreDraw consumes. onVisibilityChanged forwards
 * to the listener after the base class has handled the change.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZZTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One-shot flag: onPreDraw restores the scroll Y it saved before super.onPreDraw() and then
     * clears the flag, so each set affects only the next pre-draw.
     */
    public boolean noChangeScrollY;

    public OnVisibilityChangedListener visibilityChangedListener;
    /**
     * Passed unchanged to the listener on each visibility change; null unless setExtString was
     * called.
     */
    public String extString = null;

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged2(View changedView, int visibility, String extString);
    }

    public ZZTextView(Context context) {
        super(context);
    }

    public ZZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void append(CharSequence text, int start, int end) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, 10820, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.append(text, start, end);
    }

    public void setNoChangeScrollY(boolean nochangeScrollY){
        this.noChangeScrollY=nochangeScrollY;
    }

    @Override
    public boolean onPreDraw() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10821, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Scroll Y is read before super.onPreDraw(), which may move it, so it can be put back
        // afterwards; horizontal scroll keeps whatever the base class set.
        int oldScrollY=getScrollY();
        boolean mbDraw=super.onPreDraw();
        if(noChangeScrollY){
            scrollTo(getScrollX(), oldScrollY);
            noChangeScrollY=false;
        }
        return mbDraw;
    }
    public void setOnVisibilityChangedListener(@Nullable OnVisibilityChangedListener mOnVisibilityChangedListener) {
        this.visibilityChangedListener = mOnVisibilityChangedListener;
    }

    public void setExtString(String tag){
        this.extString = tag;
    }

    public String getExtString(){
        return this.extString;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (PatchProxy.proxy(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, 10824, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // With no listener set, only the base class handles the change.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged2(changedView, visibility, extString);
        }
    }
}
