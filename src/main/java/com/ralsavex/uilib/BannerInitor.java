/*
 * Holds only the static patch redirect hook and no other members.
 */
package com.ralsavex.uilib;

import com.meituan.robust.ChangeQuickRedirect;

public class BannerInitor {
    public static ChangeQuickRedirect changeQuickRedirect;
}
