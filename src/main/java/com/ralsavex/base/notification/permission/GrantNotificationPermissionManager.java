/*
 * Holds only the static patch-redirect hook, with no permission logic.
 */
package com.ralsavex.base.notification.permission;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description : 通知权限管理类
 */
public class GrantNotificationPermissionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
}
