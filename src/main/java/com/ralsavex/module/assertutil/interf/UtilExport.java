/*
 * Exposes one shared AssertUtilImpl instance as the ASSERT constant for parameter checks.
 */
package com.ralsavex.module.assertutil.interf;

import com.ralsavex.module.assertutil.impl.AssertUtilImpl;

public interface UtilExport {

    /**
     * 基础参数校验工具类
     */
    AssertUtil ASSERT = new AssertUtilImpl();
}
