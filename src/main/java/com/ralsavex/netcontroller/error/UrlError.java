/*
 * A ReqError with the fixed code -1 that keeps the failing URL and appends it to ReqError's own
 * text.
 */
package com.ralsavex.netcontroller.error;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UrlError extends ReqError {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;

    public UrlError(String url) {
        super("-1", "UrlError错误");
        this.url = url;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9738, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For the url a/b this gives ReqError's text followed by " #errorUrl=a/b"; a null url
        // prints as null.
        return super.toString() + " #errorUrl=" + this.url;
    }
}
