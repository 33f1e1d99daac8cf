/*
 * Abstract base class with only a static patch-dispatch field.
 */
package com.ralsavex.neko.child;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ChildFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

}
