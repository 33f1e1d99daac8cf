/*
 * Turns the report request's outcome into dialog feedback through JudgeDialogModule.callBack and a
 * Crouton on the top activity. Both methods skip their body when a patch hook reports it handled.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

/**
 * Handles the report result for JudgeDialogModule. Both outcomes first signal state 2 to the
 * dialog, then show a message on the top activity.
 */
public class ReportUrlCallback implements IRequestCallback<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and used by both outcomes.
     */
    public final JudgeDialogModule module;

    public ReportUrlCallback(JudgeDialogModule module) {
        this.module = module;
    }

    @Override
    public void onError(String errMsg) {
        if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 13236, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        module.callBack(2);
        // A server message is shown when present; otherwise a generic network error is shown.
        if (!UtilGetter.getStringUtil().isNullOrEmpty(errMsg, false)) {
            // Server text uses the ALERT style, while the fallback resource uses NOTICE.
            Crouton.makeText(UtilGetter.getAppUtil().getTopActivity(), errMsg, Style.ALERT)
                    .show();
        } else {
            Crouton.makeFromResource(UtilGetter.getAppUtil().getTopActivity(), R.string.network_error_please_retry, Style.NOTICE)
                    .show();
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13235, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order is fixed: state 2, then the success message, then -1.
        module.callBack(2);
        Crouton.makeFromResource(UtilGetter.getAppUtil().getTopActivity(), R.string.dialog_zzcommand_report_success, Style.SUCCESS)
                .show();
        // Only success closes the dialog with -1. After an error the dialog stays open so the user
        // can retry.
        module.callBack(-1);
    }
}
