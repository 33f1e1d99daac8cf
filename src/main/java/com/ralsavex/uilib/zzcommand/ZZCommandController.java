/*
 * Writes a client log entry in the "zzCmdDialog" category for a named command and its parameters,
 * using the application context. The class also holds a dialog reference and an empty callback
 * interface that its own code never touches.
 */
package com.ralsavex.uilib.zzcommand;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.router.api.anotation.ApiController;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.util.impl.UtilGetter;

@ApiController(controller = "QRScan", module = "main")
public class ZZCommandController {
	public static ChangeQuickRedirect changeQuickRedirect;
	public CloseableDialog dialog;

	public interface CommandControllerCallBack {
	}


	/**
	 * A null or empty command is dropped without logging. Otherwise the params array is handed on
	 * to LegoClientLog unchanged, and it may be empty.
	 */
	public static void logCommand(String command, String...params) {
		if (PatchProxy.proxy(new Object[]{command, params}, null, changeQuickRedirect, true, 13263, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
			return;
		}
		if (TextUtils.isEmpty(command)) {
			return;
		}
		LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(), "zzCmdDialog", command, params);
	}

}
