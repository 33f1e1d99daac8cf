/*
 * Declares a ZZAlert.IOnClickListener with no methods of its own; its only member is the static
 * patch redirect field.
 */
package com.ralsavex.base.permission;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.dialog.ZZAlert;

/**
 * Empty click listener type.
 */
public class FirstPermissionAlertClickListener implements ZZAlert.IOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

}
