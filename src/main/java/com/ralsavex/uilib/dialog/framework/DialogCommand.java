/*
 * Fluent builder that gathers a callback, params, window style and tag, then passes them all to
 * AbsDialogShowReceiver to show a dialog. Obtain one with create, chain the setters, each of which
 * returns this, and call show last; the returned CloseableDialog can close the dialog later.
 */
package com.ralsavex.uilib.dialog.framework;

import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.uilib.dialog.shower.AbsDialogShowReceiver;

public class DialogCommand {

    public static ChangeQuickRedirect changeQuickRedirect;
    public DialogCallBack<?> callBack;
    /**
     * Raw type, so params of any data type can be set.
     */
    public DialogParam param;
    public DialogWindowStyle windowStyle;
    public String tag;

    /**
     * Unless the patch proxy handles the call, this returns a new command with every field null.
     */
    public static DialogCommand create() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11074, new Class[0], DialogCommand.class);
        if (patchProxyResult.isSupported) {
            return (DialogCommand) patchProxyResult.result;
        }
        return new DialogCommand();
    }

    public DialogCommand setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DialogCommand setParam(DialogParam param) {
        this.param = param;
        return this;
    }

    public DialogCommand setCallBack(DialogCallBack<?> callBack) {
        this.callBack = callBack;
        return this;
    }

    public DialogCommand setWindowStyle(DialogWindowStyle windowStyle) {
        this.windowStyle = windowStyle;
        return this;
    }

    public CloseableDialog show(FragmentManager fm) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fm}, this, changeQuickRedirect, false, 11073, new Class[]{FragmentManager.class}, CloseableDialog.class);
        if (patchProxyResult.isSupported) {
            return (CloseableDialog) patchProxyResult.result;
        }
        // Unset fields are passed on as null, and a fresh receiver is created for each show call.
        return AbsDialogShowReceiver.create().show(fm, windowStyle, param, tag, callBack);
    }
}
