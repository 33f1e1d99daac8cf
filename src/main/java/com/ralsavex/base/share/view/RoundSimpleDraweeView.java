/*
 * Drawee view that clips its drawing to a rectangle whose corners are rounded one by one, using a
 * radius and four corner flags read from XML attributes. updateRadii turns the flags into the
 * eight-value radii array that Path.addRoundRect expects, updateClipPath rebuilds clipPath from
 * bounds and radii, onLayout sets bounds, and draw clips the canvas when the radius is positive.
 * Setters call updateRadii before updateClipPath, since the path reads radii.
 */
package com.ralsavex.base.share.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.R;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;

import java.util.Arrays;

public class RoundSimpleDraweeView extends ZZSimpleDraweeView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Flag order is top-start, top-end, bottom-end, bottom-start, matching addRoundRect's
     * top-left, top-right, bottom-right, bottom-left, so start and end act as left and right
     * whatever the layout direction.
     */
    public boolean[] roundCorners = new boolean[4];
    /**
     * Radius in pixels; 0 turns clipping off in draw.
     */
    public int roundRadius;
    public Path clipPath;
    public float[] radii;
    public RectF bounds;

    public RoundSimpleDraweeView(Context context) {
        this(context, null);
    }

    public RoundSimpleDraweeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundSimpleDraweeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attributes are read before the patch check, so they apply even when a patch replaces the
        // rest of the setup.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundSimpleDraweeView);
        this.roundRadius = typedArray.getDimensionPixelSize(R.styleable.RoundSimpleDraweeView_radius, 0);
        this.roundCorners[0] = typedArray.getBoolean(R.styleable.RoundSimpleDraweeView_roundTopStart, false);
        this.roundCorners[1] = typedArray.getBoolean(R.styleable.RoundSimpleDraweeView_roundTopEnd, false);
        this.roundCorners[2] = typedArray.getBoolean(R.styleable.RoundSimpleDraweeView_roundBottomEnd, false);
        this.roundCorners[3] = typedArray.getBoolean(R.styleable.RoundSimpleDraweeView_roundBottomStart, false);
        typedArray.recycle();
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2407, new Class[0], Void.TYPE).isSupported) {
            // Clears the will-not-draw flag so the framework calls draw and the clip is applied.
            setWillNotDraw(false);
            this.clipPath = new Path();
            this.bounds = new RectF();
            this.radii = new float[8];
            updateRadii();
        }
    }

    // Corners that are not rounded get a zero radius pair.
    public final void updateRadii() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2408, new Class[0], Void.TYPE).isSupported) {
            // Every slot starts at the radius, then each corner whose flag is false is zeroed;
            // with radius 12 and flags {true,false,false,true} radii becomes
            // [12,12,0,0,0,0,12,12]. The loop expects exactly four flags: more would index past
            // radii, fewer would leave the rest rounded.
            Arrays.fill(this.radii, this.roundRadius);
            for (int i = 0; i < this.roundCorners.length; i++) {
                if (!this.roundCorners[i]) {
                    this.radii[i * 2] = 0.0f;
                    this.radii[(i * 2) + 1] = 0.0f;
                }
            }
        }
    }

    public final void updateClipPath() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2409, new Class[0], Void.TYPE).isSupported) {
            // Reset first so the old rounded rect is not kept alongside the new one.
            this.clipPath.reset();
            this.clipPath.addRoundRect(this.bounds, this.radii, Path.Direction.CW);
        }
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 2413, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onLayout(changed, left, top, right, bottom);
            // Measured size in local coordinates; the path is rebuilt on every layout so it
            // follows size changes.
            this.bounds.set(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight());
            updateClipPath();
        }
    }

    @Override // android.view.View
    public void draw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2414, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            // With a zero radius the canvas is not clipped at all, whatever the corner flags say.
            if (this.roundRadius > 0.0f) {
                canvas.clipPath(this.clipPath);
            }
            super.draw(canvas);
        }
    }

    public void setRoundCorners(boolean[] corners) {
        if (!PatchProxy.proxy(new Object[]{corners}, this, changeQuickRedirect, false, 2410, new Class[]{boolean[].class}, Void.TYPE).isSupported) {
            // The caller's array is kept by reference, so later changes to it take effect at the
            // next updateRadii.
            this.roundCorners = corners;
            updateRadii();
            updateClipPath();
            // Redraws on the calling thread, unlike setRoundLayoutRadius, which posts its redraw.
            invalidate();
        }
    }

    public void setCornerFlags(boolean topStart, boolean topEnd, boolean bottomEnd, boolean bottomStart) {
        if (!PatchProxy.proxy(new Object[]{new Byte(topStart ? (byte) 1 : 0), new Byte(topEnd ? (byte) 1 : 0), new Byte(bottomEnd ? (byte) 1 : 0), new Byte(bottomStart ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2411, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Argument order matches the index order of roundCorners.
            setRoundCorners(new boolean[]{topStart, topEnd, bottomEnd, bottomStart});
        }
    }

    public void setRoundLayoutRadius(int radius) {
        if (!PatchProxy.proxy(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, 2412, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.roundRadius = radius;
            updateRadii();
            updateClipPath();
            // postInvalidate lets this setter be called off the UI thread.
            postInvalidate();
        }
    }
}
