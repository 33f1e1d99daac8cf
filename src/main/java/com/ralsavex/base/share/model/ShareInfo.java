/*
 * Holds the data for one share. The image and content getters pass their fields through
 * NetWorkConfig.filterUrl, while getDefaultImageUrl passes null to the same call.
 */
package com.ralsavex.base.share.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.baselib.NetWorkConfig;

public final class ShareInfo {

	// Robust hotfix redirect
	public static ChangeQuickRedirect changeQuickRedirect;

	public String title;

	public String url;

	public String miniProgramPath;

	public String h5Url;

	public String imageUrl;

	/**
	 * Raw thumbnail bytes, kept beside imageUrl and not filtered by the getters.
	 */
	public byte[] thumbData;

	public String content = "";

	public String getImageUrl() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2153, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		// Each call filters the stored value again; the field itself is left unchanged.
		return NetWorkConfig.filterUrl(imageUrl);
	}

	public String getContent() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2154, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		return NetWorkConfig.filterUrl(content);
	}

	public String getDefaultImageUrl() {

		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2155, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		return NetWorkConfig.filterUrl(null);
	}
}
