/*
 * Holds only the static patch-redirect hook, with no builder logic of its own.
 */
package com.ralsavex.base.notification;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description : 通知栏消息构建器
 */
public class NotificationBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
