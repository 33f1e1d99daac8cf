/*
 * Result callback that lets an installed PatchProxy patch handle the completed data, first as a
 * plain Object and then as LocalMediaCallbackInfo.
 */
package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.interf.IResult;

public class MediaResultCallback implements IResult{
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onComplete(Object data) {
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1566, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The cast runs before this check, so non-null data of any other type throws
		// ClassCastException.
		if (PatchProxy.proxy(new Object[]{(com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo) data}, this, changeQuickRedirect, false, 1565, new Class[]{com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo.class}, Void.TYPE).isSupported) {
			return;
		}
	}
}
