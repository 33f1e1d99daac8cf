/*
 * Has no behaviour; its only member is the static changeQuickRedirect field.
 */
package com.ralsavex.base.util;

import com.meituan.robust.ChangeQuickRedirect;

public class ShareLinkUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
