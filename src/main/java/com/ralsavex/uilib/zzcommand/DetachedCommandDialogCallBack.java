/*
 * Dialog callback with no controller: after its own patch hook, it passes the event to
 * ZZCommandController's static hook with a null controller argument.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;

/**
 * Dialog callback that, unlike the other callbacks, holds no controller reference.
 */
public class DetachedCommandDialogCallBack extends DialogCallBack {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void callback(DialogCallBackEntity entity) {
		// When an installed patch reports this method handled, the static controller hook is never
		// consulted.
		if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 13268, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
			return;
		}
		// The controller slot passed to the patch hook is null; if no patch handles it, execution
		// falls through to the throw.
		if (!PatchProxy.proxy(new Object[]{null, entity}, null, ZZCommandController.changeQuickRedirect, true, 13264, new Class[]{ZZCommandController.class, DialogCallBackEntity.class}, Void.TYPE).isSupported) {
			// no controller is held here, so this always fails with a NullPointerException
			throw null;
		}
	}
}
