package com.ralsavex.module.buglyutil.impl;

import com.ralsavex.module.buglyutil.interf.AndroidUtil;

/**
 * 描述 UtilExport是工具类导出，只做新工具类的导出使用
 */
public interface UtilExport {

    /**
     * 获取Android工具类
     */
    AndroidUtil ANDROID = new AndroidUtilImpl();
}
