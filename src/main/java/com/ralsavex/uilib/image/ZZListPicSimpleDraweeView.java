/*
 * Drawee view for list pictures that loads images through UIImageUtils.setImageUrlNoAutoPlay.
 * setImageUrl first rewrites the URL to the default image size. setImageUrlDirect loads the URL as
 * given, and in debug builds it logs a message when the URL fails a host and size check.
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.util.AttributeSet;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.core.ModuleManager;
import com.ralsavex.uilib.util.UIImageUtils;

public class ZZListPicSimpleDraweeView extends ZZSimpleDraweeView {
	public static ChangeQuickRedirect changeQuickRedirect;

	public ZZListPicSimpleDraweeView(Context context) {
		super(context);
	}

	public ZZListPicSimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZListPicSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setImageUrl(String url) {
		if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11512, new Class[]{String.class}, Void.TYPE).isSupported) {
			// The URL is sized with getDefaultImageSize before loading, so callers pass the bare
			// URL.
			UIImageUtils.setImageUrlNoAutoPlay(this, UIImageUtils.getUrlWithSize(url, UIImageUtils.getDefaultImageSize()));
		}
	}

	public void setImageUrlDirect(String imgUrl) {
		boolean authorized = false;
		if (!PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 11513, new Class[]{String.class}, Void.TYPE).isSupported) {
			if (ModuleManager.debug()) {
				// Patch id 11514 returns a Boolean, so a patch can override just the host and size
				// check.
				PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 11514, new Class[]{String.class}, Boolean.TYPE);
				// The URL passes when it is null, contains either of two named hosts, or contains
				// the third host together with "w=S&h=S" or "h=S&w=S", where S is the default
				// image size. A URL on the third host without those parameters fails, as does any
				// other host.
				if (proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !(imgUrl != null && !imgUrl.contains("img.picturehost.example") && !imgUrl.contains("img1.doubanio.com") && (!imgUrl.contains("assets.example") || !imgUrl.contains(StringHelper.newBuilder("w=").append(UIImageUtils.getDefaultImageSize()).append("&h=").append(UIImageUtils.getDefaultImageSize()).toString()) && !imgUrl.contains(StringHelper.newBuilder("h=").append(UIImageUtils.getDefaultImageSize()).append("&w=").append(UIImageUtils.getDefaultImageSize()).toString())))) {
					authorized = true;
				}
				// A failed check only logs; the image still loads below.
				if (!authorized) {
					ZLog.d(30, "图片地址:" + imgUrl + "不合法，如果 isPicAuthorized() 方法有遗漏的地方，请自行补充");
				}
			}
			// Runs in release builds too, and whatever the debug check found.
			UIImageUtils.setImageUrlNoAutoPlay(this, imgUrl);
		}
	}
}
