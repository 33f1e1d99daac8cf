/*
 * Declares the click callback for a top notification, which receives the clicked view and the
 * TopNotifyInfoVo behind it.
 */
package com.ralsavex.uilib.topnotification;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public class TopNotifyInfom {
	public static ChangeQuickRedirect changeQuickRedirect;

	public interface OnNotifyClickListener {

		void onNotifyClick(View view, TopNotifyInfoVo notifyInfoVo);
	}

}
