/*
 * Holds only a patch redirect field and an empty CallBack interface.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;

public class HandleUserPunishDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface CallBack{
    }


}
