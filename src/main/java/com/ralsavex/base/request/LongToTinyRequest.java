/*
 * Defines a network request whose url() gives the endpoint path "longToTiny", unless a loaded
 * PatchProxy patch supplies its own string.
 */
package com.ralsavex.base.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;

public class LongToTinyRequest extends IRequestDefinerImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String url() {
        // When no patch handles this method, isSupported is false and the literal path is
        // returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1875, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "longToTiny";
    }
}
