/*
 * Shows and hides the soft keyboard through the InputMethodManager taken from UtilExport.APP's
 * application context. Each method does nothing when given null, and each first defers to
 * PatchProxy.
 */
package com.ralsavex.module.coreutils.impl;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.interf.KeyboardUtil;

public final class KeyboardUtilImpl implements KeyboardUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KeyboardUtilImpl() {
    }

    /**
     * Requests the keyboard for view with SHOW_FORCED, then calls toggleSoftInput with SHOW_FORCED
     * as the show flag and HIDE_IMPLICIT_ONLY as the hide flag.
     */
    @Override
    public void showKeyBoard(View view) {
        ChangeQuickRedirect changeQuickRedirect = KeyboardUtilImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2977, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            InputMethodManager intputMethodManager = (InputMethodManager) UtilExport.APP.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            intputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            intputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        }
    }

    /**
     * Hides the keyboard for the window that owns token; flags 0 adds no condition on hiding.
     */
    @Override
    public void closeKeyBoard(IBinder token) {
        ChangeQuickRedirect changeQuickRedirect = KeyboardUtilImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 2978, new Class[]{IBinder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) UtilExport.APP.getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Like closeKeyBoard, but takes the token from view.getWindowToken(), which is null while the
     * view is not attached to a window.
     */
    @Override
    public void closeKeyboard(View view) {
        ChangeQuickRedirect changeQuickRedirect = KeyboardUtilImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2979, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) UtilExport.APP.getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
