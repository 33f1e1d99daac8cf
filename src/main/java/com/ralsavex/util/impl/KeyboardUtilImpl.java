/*
 * Hides the soft keyboard for the window named by a token, using the application context's
 * InputMethodManager after offering the call to PatchProxy.
 */
package com.ralsavex.util.impl;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.util.interf.KeyboardUtil;

/**
 * Description : 键盘操作相关的工具类
 */
@Deprecated
public final class KeyboardUtilImpl implements KeyboardUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void closeKeyBoard(IBinder iBinder) {
        if (PatchProxy.proxy(new Object[]{iBinder}, this, changeQuickRedirect, false, 13699, new Class[]{IBinder.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null token does nothing, and flags of 0 put no condition on hiding, so the keyboard is
        // hidden however it was shown.
        if (iBinder != null) {
            InputMethodManager imm = (InputMethodManager) UtilGetter.getAppUtil().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(iBinder, 0);
        }
    }
}
