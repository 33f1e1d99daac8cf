/*
 * Holds only the static patch hook field and declares no utility methods.
 */
package com.ralsavex.base.share.framework;

import com.meituan.robust.ChangeQuickRedirect;

public class LegoUtils {
	public static ChangeQuickRedirect changeQuickRedirect;
}
