/*
 * A popup window whose setContentView logs an error pointing callers to setBubbleContent(), yet
 * still hands the view to the base window.
 */
package com.ralsavex.uilib.bubble;

import android.util.Log;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.ZZPopupWindow;

/**
 * bubble弹窗
 */

public class BubblePopupWindow extends ZZPopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setContentView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect,
                false, 10462, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view is still set after the warning, so the call works but shows up in the log.
        Log.e("BubblePopupWindow", "BubblePopupWindow must use setBubbleContent()");
        super.setContentView(contentView);
    }
}
