/*
 * Receives the stages of one share: start, success, failure with a text, cancel and finish, each
 * given the ShareInfoProxy being shared.
 */
package com.ralsavex.base.share.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.base.share.proxy.ShareInfoProxy;

public abstract class ShareCallBack {

	// Robust hotfix redirect
	public static ChangeQuickRedirect changeQuickRedirect;

	public abstract void onStart(ShareInfoProxy info);

	public abstract void onSuccess(ShareInfoProxy info);

	public abstract void onFailure(ShareInfoProxy info, String text);

	public abstract void onCancel(ShareInfoProxy info);

	public abstract void onFinish(ShareInfoProxy info);
}
