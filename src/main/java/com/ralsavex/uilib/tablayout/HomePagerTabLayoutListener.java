/*
 * Global-layout callback whose body first offers the call to the Robust redirect; it takes no
 * arguments, so both arrays passed to the redirect are empty.
 */
package com.ralsavex.uilib.tablayout;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomePagerTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static and public, so one value governs every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        // When the redirect reports the call as handled, the listener returns without running its
        // own body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12689, new Class[0], void.class).isSupported) {
            return;
        }
        throw null;
    }
}
