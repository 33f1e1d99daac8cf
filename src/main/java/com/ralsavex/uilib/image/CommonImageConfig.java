/*
 * Holds a static default image size and scale, zero until assigned; ImageConfig inherits them.
 */
package com.ralsavex.uilib.image;

import com.meituan.robust.ChangeQuickRedirect;

public class CommonImageConfig {
	public static ChangeQuickRedirect changeQuickRedirect;
	public static int defaultSize;
	public static float defaultScale;
}
