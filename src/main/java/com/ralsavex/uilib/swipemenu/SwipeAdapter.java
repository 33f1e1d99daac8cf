package com.ralsavex.uilib.swipemenu;

import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Extend this adapter to provide {@link SwipeMenuItem} for your {@link SwipeMenuLayout}.
 */
public abstract class SwipeAdapter extends BaseAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Get how many menu item had. By default, return 1 for each position.
	 *
	 * @return the count of menu for each items.
	 */
	public int getItemMenuCount() {
		// Default of one menu item per row; override to give more.
		return 1;
	}

	/**
	 * Get the menu view type of each index if you don't customize item view.
	 *
	 * @param index menu index.
	 * @return type value, 0 by default.
	 */
	public int getItemMenuType(int index) {
		// All menu indices share view type 0 by default.
		return 0;
	}

}
