/*
 * Rounds a TextView by clipping everything it draws to a rectangle whose selected corners share
 * one radius. updateCornerRadii expands the radius and four corner flags into a per-corner radii
 * array. updateClipPath combines that array with the bounds that onLayout records. draw clips to
 * the resulting path before the background and text are painted.
 */
package com.ralsavex.uilib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.R;
import com.ralsavex.uilib.common.ZZTextView;

import java.util.Arrays;

/**
 * 圆角的TextView
 */

public class RoundTextView extends ZZTextView {
	public static ChangeQuickRedirect changeQuickRedirect;
	public RectF bounds;
	public Path clipPath;

	public float[] cornerRadii;

	public int roundRadius;
	/**
	 * All four flags default to true, so a radius set alone rounds every corner; the order is
	 * top-left, top-right, bottom-right, bottom-left, matching the pairs in cornerRadii.
	 */
	public boolean[] roundCorners = new boolean[4];

	public RoundTextView(Context context) {
		this(context, null);
	}

	public RoundTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
		// The default of 0 leaves the view unclipped until a radius is set.
		roundRadius = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_tvRoundRadius, 0);
		roundCorners[0] = typedArray.getBoolean(R.styleable.RoundTextView_tvRoundTopStart, true);
		roundCorners[1] = typedArray.getBoolean(R.styleable.RoundTextView_tvRoundTopEnd, true);
		roundCorners[2] = typedArray.getBoolean(R.styleable.RoundTextView_tvRoundBottomEnd, true);
		roundCorners[3] = typedArray.getBoolean(R.styleable.RoundTextView_tvRoundBottomStart, true);
		typedArray.recycle();
		initData();
	}

	private void initData() {
		if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13073, new Class[0],
				Void.TYPE).isSupported ) {
			return;
		}
		// Clearing willNotDraw ensures this view's draw pass runs, which is where the clip is
		// applied.
		setWillNotDraw(false);
		clipPath = new Path();
		bounds = new RectF();
		cornerRadii = new float[8];
		updateCornerRadii();
	}

	public final void updateCornerRadii() {
		if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13074, new Class[0],
				Void.TYPE).isSupported ) {
			return;
		}
		// Example: radius 8 with flags {true, true, false, false} yields {8, 8, 8, 8, 0, 0, 0, 0},
		// rounding only the top edge.
		Arrays.fill(cornerRadii, roundRadius);
		for (int i = 0; i < roundCorners.length; i++) {
			if ( !roundCorners[i] ) {
				cornerRadii[2 * i] = 0.0f;
				cornerRadii[2 * i + 1] = 0.0f;
			}
		}
	}

	public final void updateClipPath() {
		if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13075, new Class[0],
				Void.TYPE).isSupported ) {
			return;
		}
		clipPath.reset();
		clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
	}

	/**
	 * 设置圆角大小
	 *
	 * @param roundLayoutRadius 圆角的大小
	 */

	public void setRoundLayoutRadius(int roundLayoutRadius) {
		if ( PatchProxy.proxy(new Object[] { roundLayoutRadius }, this, changeQuickRedirect, false, 13077, new Class[] {
				Integer.TYPE }, Void.TYPE).isSupported ) {
			return;
		}
		this.roundRadius = roundLayoutRadius;
		updateCornerRadii();
		// This runs after updateCornerRadii because the path is built from the radii just
		// refreshed.
		updateClipPath();
		postInvalidate();
	}

	/**
	 * 设置那几个角需要圆角
	 *
	 * @param roundCorners 需要切圆角的角,{ 左上, 右上, 右下, 左下 }
	 */
	public void setRoundCorners(boolean[] roundCorners) {
		if ( PatchProxy.proxy(new Object[] { roundCorners }, this, changeQuickRedirect, false, 13076, new Class[] {
				boolean[].class }, Void.TYPE).isSupported ) {
			return;
		}
		// The array is stored by reference; a null array fails in updateCornerRadii, and more than
		// four entries index past cornerRadii.
		this.roundCorners = roundCorners;
		updateCornerRadii();
		updateClipPath();
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		if ( PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 13079, new Class[] {
				Canvas.class }, Void.TYPE).isSupported ) {
			return;
		}
		if ( roundRadius > 0.f ) {
			// Clipping before super.draw limits the background, the text and any compound
			// drawables to the rounded shape.
			canvas.clipPath(clipPath);
		}
		super.draw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		if ( PatchProxy.proxy(new Object[] { new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t),
				new Integer(r), new Integer(b) },
				this, changeQuickRedirect, false, 13078,
				new Class[] { boolean.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE)
				.isSupported ) {
			return;
		}
		super.onLayout(changed, l, t, r, b);
		// Using the measured size makes the path follow each new layout; before the first layout
		// the bounds are empty.
		bounds.set(0.f, 0.f, getMeasuredWidth(), getMeasuredHeight());
		updateClipPath();
	}
}
