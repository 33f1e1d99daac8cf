/*
 * Exposes one shared DeviceTokenUtilImpl instance beside the inherited core utilities.
 */
package com.ralsavex.module.deviceutil.impl;

import com.ralsavex.module.deviceutil.interf.DeviceTokenUtil;

/**
 * 当前 Module 输出的工具类
 */
public interface UtilExport extends com.ralsavex.module.coreutils.impl.UtilExport {
    DeviceTokenUtil DEVICE_TOKEN = new DeviceTokenUtilImpl();
}
