/*
 * ShapeDrawable whose bounds-change and draw calls are first offered to PatchProxy through the
 * static changeQuickRedirect, and a supported redirect takes over the call. Alpha and color filter
 * settings are ignored, and opacity is reported as 0.
 */
package com.ralsavex.uilib.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShadowViewDrawable extends ShapeDrawable {
	public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onBoundsChange(Rect bounds) {
        // When isSupported is true, the redirect has handled the call and the local body is
        // skipped.
        if (PatchProxy
                .proxy(new Object[] { bounds }, this, changeQuickRedirect,
                        false, 12548, new Class[] { Rect.class },
                        void.class).isSupported) {
            return;
        }
        super.onBoundsChange(bounds);
        // A zero or negative width or height, for example left=10 and right=10, ends the method
        // after the superclass has recorded the bounds.
        if (bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0) {
            throw null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy
                .proxy(new Object[] { canvas }, this, changeQuickRedirect,
                        false, 12549, new Class[] { Canvas.class },
                        void.class).isSupported) {
            return;
        }
        throw null;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
