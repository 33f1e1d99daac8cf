/*
 * Holds only the static patch hook field and declares no share settings.
 */
package com.ralsavex.base.share.framework;

import com.meituan.robust.ChangeQuickRedirect;

public class ShareConfig {
	public static ChangeQuickRedirect changeQuickRedirect;
}
