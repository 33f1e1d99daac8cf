/*
 * Binding for the switch kit row with no view fields: getRoot defers to the Robust PatchProxy and
 * returns null when the proxy reports no support.
 */
package com.ralsavex.zzkit.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class QaItemLayoutKitSwitchBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14363, new Class[0], View.class);
        // Only a supported patch result produces a non-null root here.
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return null;
    }
}
