package com.ralsavex.module.processutil.interf

import android.content.Context

/**
 * Title: ProcessUtil
 * <p>
 * Description:进程相关工具类
 *
 */
interface ProcessUtil {
    /**
     * 获取当前进程名
     */
    fun getCurrentProcessName(context: Context): String

    /**
     * 检测当前是否是主进程
     */
    fun isMainProcess(context: Context): Boolean
}
