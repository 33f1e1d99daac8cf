/*
 * Exposes one shared APKExtUtilImpl as the APK_EXT constant, alongside the constants of the core
 * UtilExport it extends.
 */
package com.ralsavex.module.apkext.impl;

import com.ralsavex.module.apkext.interf.APKExtUtil;

/**
 * Function：接口出口
 */
public interface UtilExport extends com.ralsavex.module.coreutils.impl.UtilExport {

    APKExtUtil APK_EXT = new APKExtUtilImpl();
}
