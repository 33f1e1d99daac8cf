/*
 * Exposes one GsonUtilImpl instance as the interface constant GSON.
 */
package com.ralsavex.module.gsonutil.impl;

import com.ralsavex.module.gsonutil.interf.GsonUtil;

public interface UtilExport extends com.ralsavex.module.coreutils.impl.UtilExport {
    public static final GsonUtil GSON = new GsonUtilImpl();
}
