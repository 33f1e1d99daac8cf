/*
 * Decides whether a string is an http or https URL by checking only the scheme before the first
 * colon.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.interf.UriUtil;

@Deprecated
public final class UriUtilImpl implements UriUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13806, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 应该是以 http:// 或者 https:// 开头的

        if (url == null || url.length() <= 7) {
            return false;
        }

        int index = url.indexOf(':');

        // 小于 7 个字符肯定不是 https:// 的

        if (index == 4 || index == 5) {
            String scheme = url.substring(0, index).toLowerCase();
            if (scheme.equals("http") || scheme.equals("https")) {
                return true;
            }
        }

        return false;
    }
}
