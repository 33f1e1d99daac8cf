/*
 * Sends module log messages to Android's Log under one shared tag: debug output is dropped, while
 * info, warn and error are passed through. throwErrorIfNeed reports a boot failure either as a
 * thrown BootException, when ModuleManager says debug mode is on, or as an error log line.
 */
package com.ralsavex.module.core.utils

import android.util.Log
import com.ralsavex.module.core.ModuleManager
import com.ralsavex.module.core.boot.BootException

internal object LogUtils {
    private const val TAG = "ModuleCore"
    
    // Debug output is intentionally a no-op.
    fun debug(message: String) {
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String, error: Throwable? = null) {
        Log.w(TAG, message, error)
    }

    fun error(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }

    /**
     * 抛出启动的错误（调试模式下抛出，否则仅记录错误日志）。
     */
    fun throwErrorIfNeed(message: String, error: Throwable? = null) {
        if (ModuleManager.debug()) {
            when {
                // The cause is attached only when one was given, so a null error never becomes a
                // null cause.
                error == null -> throw BootException(message)
                else -> throw BootException(message, error)
            }
        } else {
            error(message, error)
        }
    }
}
