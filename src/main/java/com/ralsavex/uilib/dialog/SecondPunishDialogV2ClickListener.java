/*
 * Implements the empty ZZAlert listener interface, so instances can be passed wherever that type
 * is expected.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Has no click handling of its own; only the patch hook field.
 */
public class SecondPunishDialogV2ClickListener implements ZZAlert.IOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
