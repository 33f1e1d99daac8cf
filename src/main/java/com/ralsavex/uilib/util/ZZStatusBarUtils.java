/*
 * Static status-bar helpers. The height and immersion calls pass straight to UtilExport.STATUS_BAR
 * after the PatchProxy check, while setStatusBarDarkMode edits the window's decor view flags
 * itself.
 */
package com.ralsavex.uilib.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * @deprecated 直接使用UtilExport.STATUS_BAR
 */
@Deprecated
public class ZZStatusBarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getStatusBarHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12897, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return UtilExport.STATUS_BAR.getStatusBarHeight();
    }

    public static boolean setImmersionStatusBar(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 12883, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return UtilExport.STATUS_BAR.setImmersionStatusBar(activity);
    }

    /**
     * 设置状态栏文字颜色：dark 为 true 时用深色文字（浅色背景）
     */
    public static void setStatusBarDarkMode(Window window, boolean dark) {
        // A null window is ignored rather than rejected.
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // Reading the current flags first means only the light-status-bar bit changes, and any
        // other system UI flags already set are kept.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Writing the flags back is what applies the change; with dark false the bit is cleared,
        // which gives light status-bar text.
        decorView.setSystemUiVisibility(flags);
    }
}
