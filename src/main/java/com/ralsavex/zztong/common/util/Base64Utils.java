/*
 * Holds only a static ChangeQuickRedirect field and no methods.
 */
package com.ralsavex.zztong.common.util;

import com.meituan.robust.ChangeQuickRedirect;

public class Base64Utils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
