/*
 * Row container whose menu is shown by scrolling it sideways; closing just resets the scroll, and
 * autoClose is a public flag that callers read or change directly.
 */
package com.ralsavex.uilib.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Row layout that slides sideways to show its swipe menu; closing scrolls it back to the start.
 */
public class SwipeMenuLayout extends FrameLayout {

	/**
	 * Whether the menu closes by itself after one of its items is clicked.
	 */
	public boolean autoClose = true;

	public SwipeMenuLayout(Context context) {
		super(context);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean autoClose() {
		return autoClose;
	}

	/**
	 * Closes the menu at once, without animation.
	 */
	public void quickClose() {
		// Resets both scroll offsets to zero in one step, with no animation or callback.
		scrollTo(0, 0);
	}
}
