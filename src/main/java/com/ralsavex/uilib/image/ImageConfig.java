/*
 * Final subclass of CommonImageConfig that adds only its own patch redirect; its defaults are the
 * inherited statics.
 */
package com.ralsavex.uilib.image;

import com.meituan.robust.ChangeQuickRedirect;

public final class ImageConfig extends CommonImageConfig {
	public static ChangeQuickRedirect changeQuickRedirect;
}
