/*
 * Appends a ready-made query parameter string such as "y=2" to a URL, keeping any fragment at the
 * end.
 */
package com.ralsavex.base.util;

import android.text.TextUtils;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ParamUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 给URL添加参数
     */
    public static String addParamToUrl(String url,String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url,param}, null, changeQuickRedirect, true, 2443, new Class[]{String.class,String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The skip test is a plain substring match over the whole URL, fragment included; a null
        // or empty URL is returned as it is.
        if (TextUtils.isEmpty(url)||url.contains(param)) {
            return url;
        }

        //链接中带有锚点
        if (url.contains("#")) {
            // Limit 2 splits only at the first #, so later # characters stay in the fragment.
            // Example: "h/p?x=1#top" with "y=2" gives "h/p?x=1&y=2#top".
            String[] split = url.split("#",2);
            String urlLeft = appendQueryParam(split[0],param);
            return urlLeft + "#" + split[1];
        } else {
            return appendQueryParam(url,param);
        }
    }

    public static String appendQueryParam(String url,String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url,param}, null, changeQuickRedirect, true, 2444, new Class[]{String.class,String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (url.contains("?")) {
            // Only the first ? is checked: "h/p?" gives "h/p?y=2", and "h/p" also gives "h/p?y=2".
            if (url.length() != url.indexOf("?") + 1) {//?不在结尾处
                url = StringHelper.concatThree(url,"&",param);
            } else {
                url = StringHelper.concatTwo(url,param);
            }
        } else {
            url = StringHelper.concatThree(url,"?",param);
        }

        return url;
    }
}
