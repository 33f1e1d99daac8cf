/*
 * Module plugin entry point for the base library; it holds only the static patch-redirect hook and
 * has no behavior of its own.
 */
package com.ralsavex.base.init;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.baselib.init.IModulePlugin;

/**
 * Description : 基础库模块化配置
 */
@SuppressWarnings("PMD")
public class BaseLibModulePlugin implements IModulePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
}
