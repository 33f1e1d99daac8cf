/*
 * Dialog callback that passes each button event to its ZZCommandController through two PatchProxy
 * hooks in turn, stopping at the first that reports it handled.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;

/**
 * Dialog callback bound to one controller through the controller field, which must be set before
 * callback runs.
 */
public class CommandDialogCallBack extends DialogCallBack {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Public field with no constructor assignment; its value is passed to both hooks and is the
	 * receiver of the second.
	 */
	public ZZCommandController controller;

	@Override
	public void callback(DialogCallBackEntity entity) {
		if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 13269, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
			return;
		}
		// The field is read once into a local, so both hooks see the same controller.
		ZZCommandController controller = this.controller;
		// Two hooks are checked in turn: a static one taking the controller, then an instance one
		// on the controller itself.
		if (!PatchProxy.proxy(new Object[]{controller, entity}, null, ZZCommandController.changeQuickRedirect, true, 13265, new Class[]{ZZCommandController.class, DialogCallBackEntity.class}, Void.TYPE).isSupported) {
			// If the instance hook does not claim it, entity is dereferenced, so a null entity
			// throws here.
			if (PatchProxy.proxy(new Object[]{entity}, controller, ZZCommandController.changeQuickRedirect, false, 13257, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported || entity.getPosition() != -1) {
				// nothing further is done for any button position
			}
		}
	}
}
