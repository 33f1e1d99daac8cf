package com.ralsavex.module.zljutils.impl;

/**
 * UtilExport.
 */
public interface UtilExport extends
        com.ralsavex.module.coreutils.impl.UtilExport,
        com.ralsavex.module.deviceutil.impl.UtilExport {
}
