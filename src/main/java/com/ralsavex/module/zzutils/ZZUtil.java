/*
 * Entry class for the ZZ utility bundle: implementing UtilExport brings in the combined module
 * exports and the PRICE and CALENDAR_REMINDER helpers, and init only writes a debug log.
 */
package com.ralsavex.module.zzutils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.log.Logger;
import com.ralsavex.module.zzutils.impl.UtilExport;

/**
 * ZZUtil类.
 */
public class ZZUtil implements UtilExport {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d("ZZUtil 初始化");
    }
}
