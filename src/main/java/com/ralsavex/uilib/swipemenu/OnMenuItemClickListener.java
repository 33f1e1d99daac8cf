package com.ralsavex.uilib.swipemenu;

/**
 * SwipeMenuItem's click listener.
 */
public interface OnMenuItemClickListener {

	/**
	 * Menu item click listener.
	 *
	 * @param position      current in adapter.
	 * @param swipeMenu     current on menu.
	 * @param menuPosition  current item on menu.
	 * @return {@code true} will capture the event to close, otherwise will not.
	 */
	boolean onMenuItemClick(int position, SwipeMenu swipeMenu, int menuPosition);

	/**
	 * Called with the adapter position whose menu has just opened.
	 */
	void onMenuOpened(int position);

	/**
	 * Called with the adapter position whose menu has just closed.
	 */
	void onMenuClosed(int position);

}
