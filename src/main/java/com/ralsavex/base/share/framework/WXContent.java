/*
 * Lazily creates the WeChat API handle and caches it in the shared BasePageConfig.wxApi field:
 * getWxApi registers on first use and returns the cached handle after that.
 */
package com.ralsavex.base.share.framework;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.util.impl.UtilGetter;

public class WXContent {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static IWXAPI getWxApi() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1906, new Class[0], IWXAPI.class);
		if (proxy.isSupported) {
			return (IWXAPI) proxy.result;
		}
		// Registration runs only while the cached handle is null; if creating it failed, the
		// handle stays null, the caller gets null, and the next call tries again.
		if (BasePageConfig.wxApi == null) {
			registWX();
		}
		return BasePageConfig.wxApi;
	}

	private static void registWX() {
		if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1905, new Class[0], Void.TYPE).isSupported) {
			// Exceptions from creation or registration are printed and swallowed, so callers of
			// getWxApi must handle a null return.
			try {
				BasePageConfig.wxApi = WXAPIFactory.createWXAPI(UtilGetter.appUtil().getApplicationContext(), "YOUR_WX_APP_ID", true);
				BasePageConfig.wxApi.registerApp("YOUR_WX_APP_ID");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
