/*
 * Shows a prompt that cannot be cancelled, using the given message or a default text when it is
 * null or empty. The singleton keeps the last dialog, so a call made while it is still showing
 * does nothing. Its positive button is handled by LogoutDialogListener, and its negative button
 * only dismisses.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class UserTokenManager {
    public static final UserTokenManager INSTANCE = new UserTokenManager();
    public Dialog dialog;

    /**
     * 业务码"-2"表示登录已失效：在页面上弹一次提示框，确定后由LogoutDialogListener通知重新登录
     */
    public void handleToken(Context context, String businessCode, String businessMsg) {
        // A Context that is not an Activity, or an Activity that is finishing, cannot host the
        // dialog, so such calls are dropped silently.
        if (!"-2".equals(businessCode) || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(context)
                .setMessage(businessMsg == null || businessMsg.isEmpty() ? "登录已失效，请重新登录" : businessMsg)
                .setCancelable(false)
                .setPositiveButton("重新登录", new LogoutDialogListener())
                .setNegativeButton("取消", new DismissDialogListener())
                .show();
    }
}
