/*
 * Empty subclass of LocalMediaCallbackInfo that adds only the patch redirect field.
 */
package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;

public class MediaCallbackInfoImpl extends LocalMediaCallbackInfo {
	public static ChangeQuickRedirect changeQuickRedirect;
}
