/*
 * Entry class for the ZLJ utility bundle: implementing UtilExport brings in the combined core and
 * device export interfaces, and init only writes a debug log unless a Robust patch replaces it.
 */
package com.ralsavex.module.zljutils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.log.Logger;
import com.ralsavex.module.zljutils.impl.UtilExport;

/**
 * ZLJUtil类.
 */
public class ZLJUtil implements UtilExport {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d("ZLJUtil 初始化");
    }
}
