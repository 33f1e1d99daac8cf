/*
 * Lists thirteen share targets and actions, plus the Robust redirect field.
 */
package com.ralsavex.base.share.model;

import com.meituan.robust.ChangeQuickRedirect;

public enum SharePlatform{
	WEIXIN_ZONE,WEIXIN,SINA_WEIBO,Q_ZONE,QQ,COPY,Contact,SAVE_VIDEO,SAVE_PIC,POSTER_SHARE,LIST_SHARE,CUSTOM_POST_SHARE,WEIBO_SUPERGROUP;

	// Robust hotfix redirect
	public static ChangeQuickRedirect changeQuickRedirect;

}
