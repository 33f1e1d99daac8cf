package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Has no click handling of its own; only the patch hook field.
 */
public class HandleUserPunishDialogV2$2 implements ZZAlert.IOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
