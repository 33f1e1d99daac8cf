/*
 * Deprecated status bar controller whose only member is a static ChangeQuickRedirect.
 */
package com.ralsavex.uilib.statusbar;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 状态栏控制类
 */
@Deprecated
public class StatusBarController {
    public static ChangeQuickRedirect changeQuickRedirect;
}
