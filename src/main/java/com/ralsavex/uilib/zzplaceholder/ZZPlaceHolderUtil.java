/*
 * Holds only a static patch-redirect field and declares no other members.
 */
package com.ralsavex.uilib.zzplaceholder;

import com.meituan.robust.ChangeQuickRedirect;

public class ZZPlaceHolderUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
