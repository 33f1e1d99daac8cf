/*
 * Menu strip for one row that carries two public links set by its owner: the row's adapter
 * position and the SwipeMenuLayout it slides in. The nested listener interface reports item clicks
 * and menu open and close events.
 */
package com.ralsavex.uilib.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The menu items of one row; knows the row's adapter position and the layout it slides in.
 */
public class SwipeMenuView extends LinearLayout {

	/**
	 * Receives clicks on menu items and the opening and closing of row menus.
	 */
	public interface OnSwipeItemClickListener {
		void onSwipeItemClick(SwipeMenuView swipeMenuView, SwipeMenu swipeMenu, int index);

		void onMenuOpened(int adapterPosition);

		void onMenuClosed(int adapterPosition);
	}

	/**
	 * 0 until assigned, and never checked against the adapter.
	 */
	public int position;
	public SwipeMenuLayout swipeMenuLayout;

	public SwipeMenuView(Context context) {
		super(context);
	}

	public SwipeMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getPosition() {
		return position;
	}

	public SwipeMenuLayout getSwipeMenuLayout() {
		return swipeMenuLayout;
	}
}
