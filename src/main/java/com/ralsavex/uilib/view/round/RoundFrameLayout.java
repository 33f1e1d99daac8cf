/*
 * Clips a FrameLayout, including its background and children, to a rounded rectangle. The
 * constructor reads one radius from XML and applies it to all four corners. onLayout sets rect to
 * the measured size and rebuilds path. draw clips the canvas to path before anything is painted.
 * Because path is built from both rect and cornerRadii, updatePath must run again whenever either
 * of them changes.
 */
package com.ralsavex.uilib.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.R;

public class RoundFrameLayout extends FrameLayout {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The clip outline that updatePath builds. rect starts at 0,0,0,0, so path is empty until the
	 * first onLayout.
	 */
	public Path path;
	public RectF rect;
	public int topLeftRadius;
	public int topRightRadius;
	public int bottomLeftRadius;
	public int bottomRightRadius;

	/**
	 * Holds x,y pairs in the order Path.addRoundRect reads them: top-left, top-right,
	 * bottom-right, bottom-left. Each corner gets the same value twice, so every corner is a
	 * circular arc.
	 */
	public final float[] cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

	public RoundFrameLayout(Context context) {
		this(context, null);
	}

	public RoundFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 13080, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // ViewGroups set WILL_NOT_DRAW by default, and then the framework can go straight to
        // dispatchDraw. Clearing it makes draw, and with it the clip, run.
        setWillNotDraw(false);

		path = new Path();
		rect = new RectF();

		TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
		// getDimension converts the value to pixels and the cast truncates it. For example, 8dp at
		// density 2.75 gives 22.0, which becomes 22. A missing attribute gives 0, which turns
		// clipping off.
		int radius = (int) attr.getDimension(R.styleable.RoundFrameLayout_roundedCornerRadius, 0);
		attr.recycle();

		setCornerRadius(radius, radius, radius, radius);
	}

    /**
     * The parameter order follows the clockwise order of cornerRadii. Each corner is stored twice:
     * the int field lets draw decide whether to clip, and the array pair feeds the path.
     */
    private void setCornerRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        if (PatchProxy.proxy(new Object[]{topLeft, topRight, bottomRight, bottomLeft}, this, changeQuickRedirect, false, 13082, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.topLeftRadius = topLeft;
		this.cornerRadii[0] = topLeft;
		this.cornerRadii[1] = topLeft;

		this.topRightRadius = topRight;
		this.cornerRadii[2] = topRight;
		this.cornerRadii[3] = topRight;

		this.bottomLeftRadius = bottomLeft;
		this.cornerRadii[6] = bottomLeft;
		this.cornerRadii[7] = bottomLeft;

		this.bottomRightRadius = bottomRight;
		this.cornerRadii[4] = bottomRight;
		this.cornerRadii[5] = bottomRight;


		updatePath();


		// postInvalidate also works off the UI thread. It schedules a redraw so the new path is
		// used.
		postInvalidate();
	}

	public final void updatePath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // addRoundRect appends to the path, so without reset the old outlines would pile up inside
        // the clip.
        path.reset();
		path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
	}

	@Override
	public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13084, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // When no radius is positive, nothing is clipped and the view draws exactly like a plain
        // FrameLayout.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
			// Clipping before super.draw means the background, the children and the foreground are
			// all cut to the shape.
			canvas.clipPath(path);
		}
		super.draw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 13083, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
		// draw's canvas is already translated to the view origin, so rect uses local coordinates.
		// For example, a 300x200 view gets rect 0,0,300,200.
		rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
		updatePath();
	}

}
