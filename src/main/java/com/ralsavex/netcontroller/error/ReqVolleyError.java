/*
 * Wraps a Volley VolleyError as a ReqError with the fixed code -20004. getMessage and toString are
 * answered from the wrapped error rather than from ReqError.
 */
package com.ralsavex.netcontroller.error;

import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReqVolleyError extends ReqError {
    public static ChangeQuickRedirect changeQuickRedirect;
    private VolleyError volleyError;

    public ReqVolleyError(VolleyError error) {
        // The string concatenation calls error.toString(), so a null error puts the text null into
        // the stored message instead of throwing.
        super("-20004", "ReqVolleySenderNode执行错误，" + error);
        volleyError = error;
    }

    @Override
    public String getMessage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9737, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null wrapped error yields the placeholder noVolleyError instead of a
        // NullPointerException.
        return this.volleyError == null ? "noVolleyError" : this.volleyError.getMessage();
    }

    public VolleyError getVolleyError() {
        return this.volleyError;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9736, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.volleyError == null ? "noVolleyError" : this.volleyError.toString();
    }
}
