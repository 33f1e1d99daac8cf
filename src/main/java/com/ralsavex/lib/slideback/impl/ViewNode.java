/*
 * Holds only a static hot-fix redirect field and no instance state.
 */
package com.ralsavex.lib.slideback.impl;

import com.meituan.robust.ChangeQuickRedirect;

public class ViewNode {
    public static ChangeQuickRedirect changeQuickRedirect;

}
