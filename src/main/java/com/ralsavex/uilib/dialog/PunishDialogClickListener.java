/*
 * ZZAlert click listener type that adds nothing beyond a patch redirect field.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;

public class PunishDialogClickListener implements ZZAlert.IOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
