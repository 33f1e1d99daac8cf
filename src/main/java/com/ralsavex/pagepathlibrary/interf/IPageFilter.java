/*
 * Abstract base for page filters, extended by PageFilterImpl; holds only the static patch hook.
 */
package com.ralsavex.pagepathlibrary.interf;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class IPageFilter {
  public static ChangeQuickRedirect changeQuickRedirect;
}
