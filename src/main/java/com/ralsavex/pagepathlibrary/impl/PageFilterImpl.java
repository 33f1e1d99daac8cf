/*
 * Concrete IPageFilter subclass that adds nothing besides its own static hot-patch hook field.
 */
package com.ralsavex.pagepathlibrary.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.pagepathlibrary.interf.IPageFilter;

public class PageFilterImpl extends IPageFilter {
  public static ChangeQuickRedirect changeQuickRedirect;
}
