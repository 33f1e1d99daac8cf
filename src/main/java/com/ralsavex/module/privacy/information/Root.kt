/*
 * Reports root status and the presence of Xposed on the call stack, but only after
 * ZZPrivacyPolicy.isGranted() returns true; otherwise both checks return false. isRoot combines a
 * file check, a shell probe run through exec, and the build tags. isXposedExists reads a cached
 * stack scan. Both pass their result as text to ZZPrivacyInformation.trace before returning it.
 */
package com.ralsavex.module.privacy.information

import android.os.Build
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale

object Root {

    private const val xposedBridgeClass = "de.robv.android.xposed.XposedBridge"

    // Runs the command and collects its output lines, stdout first, then stderr, each up to the first empty line.
    private fun exec(cmdarray: Array<String>): ArrayList<String?> {
        val dataList = ArrayList<String?>()
        var bisOut: BufferedReader? = null
        var bisErr: BufferedReader? = null
        try {
            val proc = Runtime.getRuntime().exec(cmdarray)
            bisOut = BufferedReader(InputStreamReader(proc.inputStream))
            var line: String?
            while (!TextUtils.isEmpty(bisOut.readLine().also { line = it })) {
                dataList.add(line)
            }
            bisErr = BufferedReader(InputStreamReader(proc.errorStream))
            while (!TextUtils.isEmpty(bisErr.readLine().also { line = it })) {
                dataList.add(line)
            }
        } catch (t: Throwable) {
            // If a command cannot start or a read fails, the lines gathered so far are returned,
            // which may be an empty list.
            t.printStackTrace()
        } finally {
            try {
                bisOut?.close()
            } catch (ignore: Throwable) {
            }
            try {
                bisErr?.close()
            } catch (ignore: Throwable) {
            }
        }
        return dataList
    }

    /**
     * Computed once, on first access, from the stack of the thread making that access; any frame
     * whose class name contains the XposedBridge name counts. Later calls reuse the cached value.
     */
    private val xposedExists: Boolean by lazy {
        runCatching {
            val stackTrace = Exception().stackTrace
            stackTrace.any { it.className?.contains(xposedBridgeClass) ?: false }
        }.getOrNull() ?: false
    }

    // Rooted if a Superuser app is installed, an su binary is found, or the build is signed with test keys.
    @WorkerThread
    fun isRoot(): Boolean {
        if (!ZZPrivacyPolicy.isGranted()) return false
        return try {
            val systemAppFilePath = "/system/app/Superuser.apk"
            val superuserAppExists = File(systemAppFilePath).exists()

            // True unless some output line contains "not found" (case-insensitive), so an empty
            // output list also gives true.
            val isRootResult = exec(arrayOf("/system/bin/sh", "-c", "type su")).let {
                it.firstOrNull { line -> line?.lowercase(Locale.getDefault())?.contains("not found") == true }?.let { result ->
                    false
                } ?: true
            }

            // Build.TAGS is checked for null before contains, and any one of the three signals
            // makes the result true.
            val result = (superuserAppExists || isRootResult || (Build.TAGS != null && Build.TAGS.contains("test-keys")))
            ZZPrivacyInformation.trace("", result.toString())
            result
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    fun isXposedExists(): Boolean {
        if (!ZZPrivacyPolicy.isGranted()) return false
        val result = xposedExists
        ZZPrivacyInformation.trace("", result.toString())
        return result
    }
}
