/*
 * Deprecated IModulePlugin implementation whose only member is a public static ChangeQuickRedirect
 * field.
 */
package com.ralsavex.util.init;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.baselib.init.IModulePlugin;

@Deprecated
public class ModulePlugin implements IModulePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
}
