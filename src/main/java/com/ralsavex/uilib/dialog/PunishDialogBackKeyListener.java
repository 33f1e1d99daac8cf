/*
 * Key listener for a dialog that swallows the first back press and lets every other key event
 * through, after first letting the Robust patch proxy decide instead.
 */
package com.ralsavex.uilib.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PunishDialogBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Static redirect slot; it stays null unless a patch assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // When a Robust patch is installed, its result replaces this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialogInterface, new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 10941, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            // The patch result arrives boxed, so it is unboxed into the boolean that onKey must
            // return.
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only the first KEYCODE_BACK (4) event goes on; key repeats and all other keys return
        // false and keep their normal handling.
        if (KeyEvent.KEYCODE_BACK != keyCode || keyEvent.getRepeatCount() != 0) {
            return false;
        }
        // no callback is held here, so the first back key press is consumed
        return true;
    }
}
