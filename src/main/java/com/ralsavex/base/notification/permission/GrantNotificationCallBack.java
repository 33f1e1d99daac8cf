/*
 * Dialog callback for the notification-permission prompt that turns button presses into log
 * events. The single-entity overload maps the pressed position to a negative or positive click
 * event on the notification guide page. The other two overloads do nothing beyond their patch
 * hook.
 */
package com.ralsavex.base.notification.permission;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.notification.NotificationUtil;
import com.ralsavex.uilib.dialog.container.IDialogController;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;

/**
 * Description : 通知权限弹框相关回调
 */
public final class GrantNotificationCallBack extends DialogCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void callback(DialogCallBackEntity callbackEntity) {
        if (PatchProxy.proxy(new Object[]{callbackEntity}, this, changeQuickRedirect, false, 690,
                new Class[]{DialogCallBackEntity.class}, void.class).isSupported) {
            return;
        }
        // A null entity is ignored, so no event is logged.
        if (callbackEntity != null) {
            // Position 1 is logged as the negative button and 2 as the positive one. These match
            // the values the permission dialog passes for its close and jump buttons. Any other
            // position logs nothing.
            switch (callbackEntity.position) {
                case 1:
                    // The params are the key "scene" followed by a null value, passed as two
                    // varargs entries.
                    NotificationUtil.logEvent("pageNotificationGuide", "negativeButtonClick", "scene", null);
                    break;
                case 2:
                    NotificationUtil.logEvent("pageNotificationGuide", "positiveButtonClick", "scene", null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void callback(DialogCallBackEntity callbackEntity, IDialogController controller) {
        // Patch hook only: without an installed patch this overload has no effect.
        if (PatchProxy.proxy(new Object[]{callbackEntity, controller}, this, changeQuickRedirect, false, 692,
                new Class[]{DialogCallBackEntity.class, IDialogController.class}, void.class).isSupported) {}
    }

    @Override
    public void callback(DialogCallBackEntity callbackEntity, String value) {
        if (PatchProxy.proxy(new Object[]{callbackEntity, value}, this, changeQuickRedirect, false, 691,
                new Class[]{DialogCallBackEntity.class, String.class}, void.class).isSupported) {}
    }
}
