/*
 * Implements the ZZAlert click-listener type; since that interface is empty, there is nothing to
 * override.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Declares no members beyond the Robust patch hook field.
 */
public class PunishDialogV2ClickListener implements ZZAlert.IOnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
