/*
 * RelativeLayout whose onDraw and drawChild pass straight through to the framework, each routed
 * through the PatchProxy hook first so a patch can replace the drawing of the layout or of any
 * single child.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZZRelativeLayout extends RelativeLayout {

    public ZZRelativeLayout(Context context) {
        super(context);
    }

    public ZZRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10778, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // When hooked, the child is drawn only if the patch draws it, and the Boolean the patch
        // supplies is returned in place of super's.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{canvas, child, Long.valueOf(drawingTime)}, this, changeQuickRedirect, false, 10779, new Class[]{Canvas.class, View.class, Long.TYPE}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        return super.drawChild(canvas,child,drawingTime);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
