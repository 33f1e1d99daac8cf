/*
 * Second penalty-dialog holder: a patch redirect field and an empty CallBack interface.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 处罚弹框,V2版
 */
public class HandleUserPunishDialogV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface CallBack{
    }

}
