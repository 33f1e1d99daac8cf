/*
 * Holds only the static field that the Robust hot-patch proxy checks.
 */
package com.ralsavex.uilib.util;

import com.meituan.robust.ChangeQuickRedirect;

public class SVDateUtil {
	public static ChangeQuickRedirect changeQuickRedirect;

}
