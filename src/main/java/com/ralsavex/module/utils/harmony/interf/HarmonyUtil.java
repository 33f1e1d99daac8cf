package com.ralsavex.module.utils.harmony.interf;

import androidx.annotation.NonNull;

/**
 * The shown implementation reports failures through these return values and never throws from
 * them.
 */
public interface HarmonyUtil {

    /**
     * is harmony os?
     *
     * @return true表示当前系统是鸿蒙OS系统
     */
    boolean isHarmonyOs();

    /**
     * harmony os version
     *
     * @return harmony os 版本号
     */
    @NonNull
    String harmonyOsVersion();

    /**
     * 取鸿蒙系统主要的版本号，例如harmonyOsVersion()为3.0.0，
     * 那么harmonyOsMajorVersion()返回值就是3
     *
     * @return 如果返回值为0，说明当前设备不是harmony os
     */
    int harmonyOsMajorVersion();
}
