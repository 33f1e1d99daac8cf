/*
 * Deprecated status bar utility whose only member is a static ChangeQuickRedirect.
 */
package com.ralsavex.uilib.statusbar;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 状态栏工具类
 */
@Deprecated
public class OSUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
