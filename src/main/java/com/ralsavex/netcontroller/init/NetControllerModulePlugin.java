package com.ralsavex.netcontroller.init;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.baselib.init.IModulePlugin;

/**
 * Marks the network controller module as an IModulePlugin, adding only the Robust redirect field.
 */
public class NetControllerModulePlugin implements IModulePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
}
