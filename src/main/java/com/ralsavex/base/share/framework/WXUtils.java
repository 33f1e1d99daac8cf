/*
 * Holds only the static patch hook field and declares no WeChat helpers.
 */
package com.ralsavex.base.share.framework;

import com.meituan.robust.ChangeQuickRedirect;

public class WXUtils {
	public static ChangeQuickRedirect changeQuickRedirect;
}
