/*
 * Dismiss listener for a PopupWindow whose onDismiss returns normally only when the PatchProxy
 * hook reports that it handled the call.
 */
package com.ralsavex.uilib.common;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ZZPopupWindowBgDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10768, new Class[0], Void.TYPE).isSupported) {
            // 未被补丁接管时直接抛出空指针异常
            throw null;
        }
        }

    public static ChangeQuickRedirect changeQuickRedirect;

}
