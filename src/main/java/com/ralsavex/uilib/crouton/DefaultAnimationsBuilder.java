/*
 * Declares only a static changeQuickRedirect field and no methods.
 */
package com.ralsavex.uilib.crouton;

import com.meituan.robust.ChangeQuickRedirect;

public final class DefaultAnimationsBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
