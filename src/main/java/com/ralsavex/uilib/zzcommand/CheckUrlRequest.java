/*
 * Defines a network request whose url() returns the fixed string "nulljudgeurl". The exception is
 * when a PatchProxy patch is installed for that method, in which case the patch's result is
 * returned.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;

/**
 * description: 校验链接
 *
 */
public class CheckUrlRequest extends IRequestDefinerImpl {
    /**
     * PatchProxy reads this in url(). It decides whether a patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String url() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13210, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "nulljudgeurl";
    }
}
