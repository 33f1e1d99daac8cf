/*
 * Exposes one shared instance through the nested Holder class, created when Holder is first
 * initialized.
 */
package com.ralsavex.uilib.image;

import com.meituan.robust.ChangeQuickRedirect;

public class FrescoMemoryTrimHelper {
	public static ChangeQuickRedirect changeQuickRedirect;

	public FrescoMemoryTrimHelper() {
	}

	public static class Holder {
		public static FrescoMemoryTrimHelper instance = new FrescoMemoryTrimHelper();
	}
}
