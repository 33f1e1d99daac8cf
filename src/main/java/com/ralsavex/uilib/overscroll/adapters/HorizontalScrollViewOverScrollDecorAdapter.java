/*
 * Declares an IOverScrollDecoratorAdapter implementation whose only member is a static Robust
 * redirect field.
 */
package com.ralsavex.uilib.overscroll.adapters;

import com.meituan.robust.ChangeQuickRedirect;

public class HorizontalScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
}
