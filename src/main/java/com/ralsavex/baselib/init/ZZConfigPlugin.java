/*
 * Plugin that keeps every IModulePlugin default: no dependencies, no init work.
 */
package com.ralsavex.baselib.init;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 配置插件
 *
 */
public class ZZConfigPlugin implements IModulePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
}
