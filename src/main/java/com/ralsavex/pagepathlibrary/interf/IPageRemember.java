/*
 * Abstract class with no members beyond its static hot-patch hook field.
 */
package com.ralsavex.pagepathlibrary.interf;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class IPageRemember {
  public static ChangeQuickRedirect changeQuickRedirect;
}
