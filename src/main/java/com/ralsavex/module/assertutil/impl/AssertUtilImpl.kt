/*
 * Keeps an on/off flag, and while it is on, throws IllegalStateException when the calling thread's
 * looper is, or is not, the main looper.
 */
package com.ralsavex.module.assertutil.impl

import android.os.Looper
import com.ralsavex.module.assertutil.interf.AssertUtil

/**
 * description：断言工具实现
 */
class AssertUtilImpl : AssertUtil {

    var assertEnable: Boolean = false

    override fun assertEnable(enable: Boolean) {
        assertEnable = enable
    }

    override fun isAssertEnable(): Boolean {
        return assertEnable
    }

    override fun mainThread() {
        // A thread without a looper gets null from myLooper, so it counts as not the main thread
        // here.
        if (assertEnable.and(Looper.getMainLooper() != Looper.myLooper())) throw IllegalStateException("Assertion failed: NOT in main thread")
    }

    override fun subThread() {
        if (assertEnable.and(Looper.getMainLooper() == Looper.myLooper())) throw IllegalStateException("Assertion failed: NOT in sub thread")
    }
}
