/*
 * Plain holder for the dialog's text; @Keep stops shrinking from renaming title and contents.
 */
package com.ralsavex.base.notification.permission;

import androidx.annotation.Keep;

import java.util.List;

/**
 * What the notification permission dialog shows: a title and the lines under it, in order.
 */
@Keep
public class GrantNotificationPermissionDialogParam {
    public String title;
    public List<String> contents;
}
