/*
 * Clips a ConstraintLayout, including its background and children, to a rectangle whose chosen
 * corners share one radius. updateCornerRadii expands the radius and four corner flags into a
 * radii array. updateClipPath joins that array with the bounds that onLayout records. draw applies
 * the resulting path before anything is painted. Any change to the radius, the flags or the size
 * needs the path rebuilt.
 */
package com.ralsavex.uilib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.R;

import java.util.Arrays;

public class RoundConstraintLayout extends ConstraintLayout {
	public static ChangeQuickRedirect changeQuickRedirect;
	public RectF bounds;
	public Path clipPath;

	/**
	 * Holds eight values, an x and a y radius per corner, in the order Path.addRoundRect uses:
	 * top-left, top-right, bottom-right, bottom-left.
	 */
	public float[] cornerRadii;

	public int roundLayoutRadius;
	/**
	 * Holds one flag per corner in the same order as cornerRadii; all default to false, so setting
	 * only a radius rounds no corner.
	 */
	public boolean[] roundCorners = new boolean[4];

	public RoundConstraintLayout(Context context) {
		this(context, null);
	}

	public RoundConstraintLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
		roundLayoutRadius = typedArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_roundRadius, 0);
		roundCorners[0] = typedArray.getBoolean(R.styleable.RoundConstraintLayout_roundTopStart, false);
		roundCorners[1] = typedArray.getBoolean(R.styleable.RoundConstraintLayout_roundTopEnd, false);
		roundCorners[2] = typedArray.getBoolean(R.styleable.RoundConstraintLayout_roundBottomEnd, false);
		roundCorners[3] = typedArray.getBoolean(R.styleable.RoundConstraintLayout_roundBottomStart, false);
		typedArray.recycle();
		initData();
	}

	private void initData() {
		if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13066, new Class[0],
				Void.TYPE).isSupported ) {
			return;
		}
		// A view group skips its own draw pass when willNotDraw is set and it has no background;
		// clearing the flag makes the overridden draw run so the clip is applied.
		setWillNotDraw(false);
		clipPath = new Path();
		bounds = new RectF();
		cornerRadii = new float[8];
		updateCornerRadii();
	}

	public final void updateCornerRadii() {
		if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13067, new Class[0],
				Void.TYPE).isSupported ) {
			return;
		}
		// Example: radius 16 with flags {true, false, false, true} gives {16, 16, 0, 0, 0, 0, 16,
		// 16}.
		Arrays.fill(cornerRadii, roundLayoutRadius);
		for (int i = 0; i < roundCorners.length; i++) {
			if ( !roundCorners[i] ) {
				cornerRadii[2 * i] = 0.0f;
				cornerRadii[2 * i + 1] = 0.0f;
			}
		}
	}

	public final void updateClipPath() {
		if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13068, new Class[0],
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
		if ( PatchProxy.proxy(new Object[] { roundLayoutRadius }, this, changeQuickRedirect, false, 13070, new Class[] {
				Integer.TYPE }, Void.TYPE).isSupported ) {
			return;
		}
		this.roundLayoutRadius = roundLayoutRadius;
		updateCornerRadii();
		updateClipPath();
		// postInvalidate may be called off the UI thread; the redraw is queued there.
		postInvalidate();
	}

	/**
	 * 设置那几个角需要圆角
	 *
	 * @param roundCorners 需要切圆角的角,{ 左上, 右上, 右下, 左下 }
	 */
	public void setRoundCorners(boolean[] roundCorners) {
		if ( PatchProxy.proxy(new Object[] { roundCorners }, this, changeQuickRedirect, false, 13069, new Class[] {
				boolean[].class }, Void.TYPE).isSupported ) {
			return;
		}
		// The caller's array is kept by reference, not copied, so later edits to it take effect at
		// the next updateCornerRadii; it must not be null and may hold at most four entries, since
		// index 2 * i + 1 must stay inside cornerRadii.
		this.roundCorners = roundCorners;
		updateCornerRadii();
		updateClipPath();
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		if ( PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 13072, new Class[] {
				Canvas.class }, Void.TYPE).isSupported ) {
			return;
		}
		// A radius of zero or less skips clipping entirely, whatever the corner flags.
		if ( roundLayoutRadius > 0.f ) {
			canvas.clipPath(clipPath);
		}
		super.draw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		if ( PatchProxy.proxy(new Object[] { new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t),
				new Integer(r), new Integer(b) },
				this, changeQuickRedirect, false, 13071,
				new Class[] { boolean.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE)
				.isSupported ) {
			return;
		}
		super.onLayout(changed, l, t, r, b);
		// Bounds come from the measured size in local coordinates, so the path always starts at
		// the view's own top-left.
		bounds.set(0.f, 0.f, getMeasuredWidth(), getMeasuredHeight());
		updateClipPath();
	}
}
