/*
 * Acts as a global layout listener whose callback does nothing unless a patch handles it. Also
 * declares a keyboard state listener interface that has no methods.
 */
package com.ralsavex.uilib.util;

import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onGlobalLayout() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12775, new Class[0], Void.TYPE).isSupported) {
			return;
		}
	}

	/**
	 * A callback interface that informs the software keyboard state
	 */
	public interface SoftKeyboardStateListener {


	}
}
