/*
 * Image view that draws its content clipped to a rounded rectangle by compositing two offscreen
 * layers. draw first paints an opaque white rounded rect as a mask, then draws the image into a
 * second layer whose paint uses SRC_IN, so only pixels inside the mask stay. onLayout keeps rect
 * equal to the view bounds, and the constructor turns the default radius from dp into pixels.
 * setRectAdius replaces the radius and requests a redraw.
 */
package com.ralsavex.base.share.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PosterShareRoundImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Local-coordinate bounds for the layers and the mask, set in onLayout; it is empty until the
     * first layout.
     */
    public final RectF rect = new RectF();
    /**
     * Starts as 6 dp and is scaled to pixels in the constructor, e.g. at density 3.0 it becomes 18
     * px.
     */
    public float radius = 6.0f;
    public final Paint contentPaint = new Paint();
    public final Paint maskPaint = new Paint();

    @Override // android.view.View
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2405, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Outer layer that receives the white rounded-rect mask.
        canvas.saveLayer(this.rect, this.maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(this.rect, this.radius, this.radius, this.maskPaint);
        // Content layer; when it is restored its contentPaint applies SRC_IN, keeping image pixels
        // only where the mask below has coverage.
        canvas.saveLayer(this.rect, this.contentPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // Popping the content layer composites the image onto the mask.
        canvas.restore();
    }

    @Override // androidx.appcompat.widget.AppCompatImageView
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2406, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            try {
                // Exceptions thrown while drawing the image are swallowed, so a bad drawable
                // leaves the area blank instead of crashing the draw pass.
                super.onDraw(canvas);
            } catch (Exception e) {
            }
        }
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 2404, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onLayout(changed, left, top, right, bottom);
            // Origin is 0,0 because the canvas in draw is already in view-local coordinates.
            this.rect.set(0.0f, 0.0f, getWidth(), getHeight());
        }
    }

    /**
     * The value is stored as given, without the density scaling the constructor applies to the
     * default, so callers pass pixels.
     */
    public void setRectAdius(float radius) {
        if (!PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 2403, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.radius = radius;
            invalidate();
        }
    }

    public PosterShareRoundImageView(Context context) {
        this(context, null);
    }

    public PosterShareRoundImageView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PosterShareRoundImageView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // This runs after super, so when a patch takes over, the paints keep their defaults and
        // the radius stays in dp.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2402, new Class[0], Void.TYPE).isSupported) {
            this.contentPaint.setAntiAlias(true);
            this.contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            this.maskPaint.setAntiAlias(true);
            this.maskPaint.setColor(Color.WHITE);
            // Converts the dp default to pixels once; a second call would scale it again.
            this.radius *= getResources().getDisplayMetrics().density;
        }
    }
}
