/*
 * Holds a public list of SwipeMenuItem entries and the static ChangeQuickRedirect slot.
 */
package com.ralsavex.uilib.swipemenu;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Holds the menu items.
 */
public class SwipeMenu {
	public static ChangeQuickRedirect changeQuickRedirect;

	public List<SwipeMenuItem> menuItems;
}
