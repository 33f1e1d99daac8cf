/*
 * Writes a preview tracking event to LegoClientLog with the application context, unless a
 * PatchProxy patch takes the call.
 */
package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.util.impl.UtilGetter;

public class PreviewLegoTrace {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static void trace(String actFlag, String eventName, String... codes) {
		if (PatchProxy.proxy(new Object[]{actFlag, eventName, codes}, null, changeQuickRedirect, true, 1711, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
			return;
		}
		// codes arrives as an array, so calling with no codes sends an empty one.
		LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(), actFlag,
						eventName,
						codes);
	}

}
