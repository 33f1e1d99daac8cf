/*
 * Request callback holding a ZZCommandController. Each method first offers the call to a
 * PatchProxy hook and skips its own body when a patch reports it handled. On success it closes the
 * controller's dialog.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.util.impl.UtilGetter;

/**
 * Request callback for a controller; controller must be assigned before onSuccess runs or it
 * throws at the dialog lookup.
 */
public class CheckUrlCallback implements IRequestCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Public field set by whoever creates the callback; onSuccess reads and clears its dialog
	 * field.
	 */
	public ZZCommandController controller;

	@Override
	public void onError(String errMsg) {
		// When the hook reports isSupported, a patch has handled the call and the original body is
		// skipped.
		if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 13271, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// both paths always fail with a NullPointerException
		if (!UtilGetter.getStringUtil().isNullOrEmpty(errMsg, false)) {
			throw null;
		}
		throw null;
	}

	@Override
	public void onSuccess(Object result) {
		if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13272, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// onSuccess forwards to a second hook typed for JudgeContentVo, so result must be that type
		// or the cast throws first.
		if (PatchProxy.proxy(new Object[]{(JudgeContentVo) result}, this, changeQuickRedirect, false, 13270, new Class[]{JudgeContentVo.class}, Void.TYPE).isSupported) {
			return;
		}
		CloseableDialog dialog = controller.dialog;
		// The dialog is closed at most once, and the field is cleared so a later success will not
		// close it again.
		if (dialog != null) {
			dialog.close();
			controller.dialog = null;
		}
		// always fails with a NullPointerException
		throw null;
	}
}
