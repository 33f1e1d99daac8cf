/*
 * Implements ViewUtil with an empty body, holding only the patch hook field.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.util.interf.ViewUtil;

@Deprecated
public class ViewUtilImpl implements ViewUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
