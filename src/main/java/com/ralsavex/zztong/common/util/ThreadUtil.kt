/*
 * Provides one shared Handler on the main looper, for posting work onto the UI thread.
 */
package com.ralsavex.zztong.common.util

import android.os.Handler
import android.os.Looper
import com.meituan.robust.ChangeQuickRedirect

object ThreadUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())
}
