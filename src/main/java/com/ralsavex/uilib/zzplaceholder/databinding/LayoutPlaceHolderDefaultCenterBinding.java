/*
 * Binding class with no view fields that meets the ViewBinding contract; getRoot passes the call
 * to PatchProxy through the class-wide changeQuickRedirect hook and, when the proxy result reports
 * isSupported, returns that result as the root View.
 */
package com.ralsavex.uilib.zzplaceholder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LayoutPlaceHolderDefaultCenterBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13424, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return null;
    }
}
