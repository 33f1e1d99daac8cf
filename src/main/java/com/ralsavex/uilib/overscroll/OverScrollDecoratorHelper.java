/*
 * Declares OverScrollDecoratorHelper, which holds only the static Robust redirect field.
 */
package com.ralsavex.uilib.overscroll;

import com.meituan.robust.ChangeQuickRedirect;

public class OverScrollDecoratorHelper {
  public static ChangeQuickRedirect changeQuickRedirect;
}
