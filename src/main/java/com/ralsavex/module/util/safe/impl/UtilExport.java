/*
 * Exposes one shared ISafeUtil instance, a SafeUtil created when this interface initializes.
 */
package com.ralsavex.module.util.safe.impl;

import com.ralsavex.module.util.safe.interf.ISafeUtil;

public interface UtilExport {
    ISafeUtil SAFE = new SafeUtil();
}
