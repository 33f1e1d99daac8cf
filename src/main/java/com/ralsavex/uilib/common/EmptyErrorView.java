/*
 * Subclass of ExtraView that adds only the static Robust patch hook field.
 */
package com.ralsavex.uilib.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.pulltorefresh.ExtraView;

public class EmptyErrorView extends ExtraView {
    public static ChangeQuickRedirect changeQuickRedirect;
}
