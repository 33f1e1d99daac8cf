/*
 * Defines a FrameLayout subclass that keeps a page listener, a current index starting at zero and
 * a list of float positions as public fields. Its three constructors pass their arguments to the
 * matching FrameLayout constructors, so it can be built in code or inflated from XML.
 */
package com.ralsavex.uilib.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ScrollMarqueeView extends FrameLayout {
	/**
	 * Static Robust redirect slot; no code in this class reads or assigns it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public interface OnPageListener {
	}
	public OnPageListener listener;

	/**
	 * Replaces any earlier listener; passing null clears it.
	 */
	public void setOnPageListener(OnPageListener listener) {
		this.listener = listener;
	}

	public int currentIndex = 0;

	/**
	 * Starts as an empty list; no method in this class adds to it.
	 */
	public List<Float> positions = new ArrayList<>();

	public ScrollMarqueeView(Context context) {
		super(context);
	}

	public void setItemResId(int itemResId) {
	}

	public ScrollMarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
