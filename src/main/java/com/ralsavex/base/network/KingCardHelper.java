/*
 * Holds only the static patch-redirect hook, with no other state or logic.
 */
package com.ralsavex.base.network;

import com.meituan.robust.ChangeQuickRedirect;

public class KingCardHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
}
