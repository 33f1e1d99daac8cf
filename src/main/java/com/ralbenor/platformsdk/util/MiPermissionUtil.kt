/*
 * Checks one app-op for the calling app by reflectively invoking AppOpsManager.checkOpNoThrow and
 * mapping the outcome to 1, 0 or -1.
 */
package com.ralbenor.platformsdk.util

import android.app.AppOpsManager
import android.content.Context

object MiPermissionUtil {
    /**
     * 通过反射调用 AppOpsManager.checkOpNoThrow 检测权限
     * 返回 1 已允许，0 未允许，-1 检测异常
     */
    @JvmStatic
    fun checkOp(c: Context, op: Int): Int {
        try {
            val manager = c.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Looked up with an (int, int, String) signature; if lookup or invoke throws, the
            // method returns -1.
            val method = manager.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.java, Int::class.java, String::class.java
            )
            val property = method.invoke(
                manager, op, android.os.Process
                    .myUid(), c.packageName
            )
            // Mode 0 is MODE_ALLOWED; any other mode, or a non-Int result, gives 0.
            return if (property is Int && property == 0) {
                1
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    class MI_OP_CODE
}
