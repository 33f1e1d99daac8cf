/*
 * Resolves the current process name through three fallbacks in order: Application.getProcessName
 * on API 28 and later, then reflection on ActivityThread, then reading /proc/<pid>/cmdline. The
 * first non-empty result is cached in processName. isMainProcess compares that name with the
 * package name.
 */
package com.ralsavex.module.processutil.impl

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import androidx.annotation.RequiresApi

import com.ralsavex.module.processutil.interf.ProcessUtil

import java.io.FileInputStream

public class ProcessUtilImpl : ProcessUtil {

    private val TAG = "ProcessUtilImpl"
    private var processName = ""

    override fun getCurrentProcessName(context: Context): String {
        // The cache counts as filled only when it is non-empty, so a call whose fallbacks all
        // return an empty string is fully retried on the next call.
        if (processName.isNotEmpty()) {
            return processName
        }

        var strTemp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) getCurrentProcessNameInner(context) else ""
        if (strTemp.isNotEmpty()) {
            return strTemp.also { processName = it }
        }

        strTemp = getCurrentProcessNameInner2(context)
        if (strTemp.isNotEmpty()) {
            return strTemp.also { processName = it }
        }

        strTemp = getCurrentProcessNameInner3(context)
        // The last fallback's result is stored even when empty, which leaves the cache unfilled
        // under the rule above.
        return strTemp.also { processName = it }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun getCurrentProcessNameInner(context: Context): String = Application.getProcessName()

    private fun getCurrentProcessNameInner2(context: Context): String {
        return try {
            // Reflectively calls the static ActivityThread.currentProcessName. A null or
            // non-String result, or any Throwable, gives an empty string.
            val cls = Class.forName("android.app.ActivityThread", false, context.classLoader)
            val method = cls.getDeclaredMethod("currentProcessName")
            method.isAccessible = true
            when (val result = method.invoke(null)) {
                is String -> result
                else -> ""
            }
        } catch (e: Throwable) {
            ""
        }
    }

    private fun getCurrentProcessNameInner3(context: Context): String {
        val myPid = Process.myPid()
        if (myPid <= 0) return ""
        var strTemp = ""
        val bufSize = 128
        val buf = ByteArray(bufSize)
        var fis: FileInputStream? = null
        try {
            // cmdline holds the NUL-separated arguments, the first being the process name. At most
            // 128 bytes are read, so a longer name is truncated.
            fis = FileInputStream("/proc/$myPid/cmdline")
            val c = fis.read(buf)
            if (c > 0) {
                // cut the name at the first byte outside the printable ASCII range
                var stopIndex = c
                for (i in 0 until c) {
                    // Byte is signed, so the loop stops at the first zero byte or any byte of 0x80
                    // or above. For example, "com.app:push" followed by NUL gives stopIndex 12.
                    if (buf[i] > 128 || buf[i] <= 0) {
                        stopIndex = i
                        break
                    }
                }
                strTemp = String(buf, 0, stopIndex, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return strTemp
    }

    /**
     * A name such as "com.app:push" or an empty name does not match the package name, so the
     * result is false.
     */
    override fun isMainProcess(context: Context) = getCurrentProcessName(context) == context.packageName

}
