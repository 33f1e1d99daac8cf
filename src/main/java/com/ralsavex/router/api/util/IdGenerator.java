/*
 * Deprecated helper that builds a route string from a category, an action and a parameter name.
 */
package com.ralsavex.router.api.util;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class IdGenerator {
    public static ChangeQuickRedirect changeQuickRedirect;

	public static String buildUrl(String cate, String action, String paramName) {
	    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cate, action, paramName}, null, changeQuickRedirect, true, 9887, new Class[]{String.class, String.class, String.class}, String.class);
	    if (proxyResult.isSupported) {
	        return (String) proxyResult.result;
	    }
		// The pieces go in this order: scheme prefix, cate, slash, action, slash, and then
		// paramName is appended last.
		return StringHelper.newBuilderFive("ralsavex://", cate, "/", action, "/").append(paramName).toString();
	}
}
