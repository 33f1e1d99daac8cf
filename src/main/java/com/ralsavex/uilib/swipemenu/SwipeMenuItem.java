/*
 * Menu item type whose only member is a static ChangeQuickRedirect.
 */
package com.ralsavex.uilib.swipemenu;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Menu item.
 */
public class SwipeMenuItem {
  public static ChangeQuickRedirect changeQuickRedirect;
}
