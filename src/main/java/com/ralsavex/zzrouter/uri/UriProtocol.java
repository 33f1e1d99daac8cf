/*
 * Decides whether a URI may enter parsing: it must be non-null with a path that splits into four
 * segments, or five when index 2 is "reactNative".
 */
package com.ralsavex.zzrouter.uri;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UriProtocol {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否符合url最基础的校验，防止无效的URL进入解析流程
     *
     * @param uri 待校验的Uri
     * @return true表示可以进入解析流程
     */
    static boolean matches(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 15811, new Class[]{Uri.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (uri == null) {
            return false;
        }
        String[] segments = UriParser.splitPath(uri.getPath());
        // "/main/home/jump" yields four pieces, counting the empty first one, and passes;
        // "/main/home" yields three and fails.
        return null != segments && (4 == segments.length || 5 == segments.length && "reactNative".equals(segments[2]));
    }

}
