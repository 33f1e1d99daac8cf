/*
 * Publishes one shared ProcessUtil instance as a constant, alongside the inherited core utility
 * exports.
 */
package com.ralsavex.module.processutil.impl;

import com.ralsavex.module.processutil.interf.ProcessUtil;

public interface UtilExport extends com.ralsavex.module.coreutils.impl.UtilExport {

    ProcessUtil PROCESS =  new ProcessUtilImpl();

}
