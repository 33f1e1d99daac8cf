/*
 * Popup window whose showAsDropDown tolerates an anchor that is null or not yet attached: a null
 * anchor is only logged, an attached anchor shows at once, and a detached one defers showing until
 * its first attach.
 */
package com.ralsavex.uilib.common;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

public class ZZPopupWindow extends PopupWindow {

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		if(PatchProxy.proxy(new Object[]{anchor, Integer.valueOf(xoff), Integer.valueOf(yoff)}, this, changeQuickRedirect, false, 10759, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if(anchor == null) {
			ZLog.e(30,"Throw Exception", new NullPointerException("ZZPopupWindow.showAsDropDown anchor is NULL"));
		} else if(anchor.getWindowToken() != null) {
			super.showAsDropDown(anchor, xoff, yoff);
		} else {
			anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10762, new Class[]{View.class}, Void.TYPE).isSupported) {
						return;
					}
					// Removed on the first attach so the popup shows at most once per call; if the
					// anchor never attaches, nothing is shown.
					v.removeOnAttachStateChangeListener(this);
					if(v.getWindowToken() != null) {
						// Goes through the static helper so the show reaches PopupWindow directly
						// instead of re-running the checks in this override.
						showAsDropDownAfterAttach(ZZPopupWindow.this, v, xoff, yoff);
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {

				}
			});
		}
	}

	public static void showAsDropDownAfterAttach(ZZPopupWindow window, View view, int xOff, int yOff) {
		if(PatchProxy.proxy(new Object[]{window, view, Integer.valueOf(xOff), Integer.valueOf(yOff)}, null, changeQuickRedirect, true, 10761, new Class[]{ZZPopupWindow.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		window.superShowAsDropDown(view, xOff, yOff);
	}

	// 直接调用父类实现，不再经过本类重写的 showAsDropDown
	private void superShowAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
	}

	public static ChangeQuickRedirect changeQuickRedirect;

	public static abstract class OnShownListener{

		public static ChangeQuickRedirect changeQuickRedirect;

	}
}
