/*
 * Passes request URLs through an optional patch hook, so a Robust patch can rewrite them, while
 * unpatched builds return every URL unchanged.
 */
package com.ralsavex.baselib;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 网络请求
 */
public final class NetWorkConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 处理请求的url，未打补丁时原样返回
     *
     * @param url 请求的url
     * @return 处理后的url
     */
    public static String filterUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 2468, new Class[]{String.class}, String.class);
        // A null url comes back as null when no patch handles the call.
        return result.isSupported ? (String) result.result : url;
    }
}
