/*
 * Holds only the static patch redirect field, with no methods.
 */
package com.ralsavex.zztong;

import com.meituan.robust.ChangeQuickRedirect;

public class MelonInit {

    public static ChangeQuickRedirect changeQuickRedirect;
}
