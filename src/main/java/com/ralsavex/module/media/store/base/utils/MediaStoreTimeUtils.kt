/*
 * Formats a millisecond duration as zero-padded minutes and seconds, rounding to the nearest
 * second.
 */
package com.ralsavex.module.media.store.base.utils

import androidx.annotation.RestrictTo
import java.util.Locale

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object MediaStoreTimeUtils  {

    /**
     * 格式化时间
     *
     * @param milliseconds 单位毫秒
     * @return 返回 格式化时间 如 01:59
     */
    fun formatDuration(milliseconds: Long): String {
        // Remainders of 500 ms or more round up. For example, 3725600 ms gives 3726 s, which
        // prints as "62:06" because minutes are not capped at 59.
        val totalSeconds = if (milliseconds % 1000 >= 500) milliseconds / 1000 + 1 else milliseconds / 1000
        //换算分钟
        val minute = totalSeconds / 60
        //换算秒
        val second = totalSeconds - minute * 60
        return String.format(Locale.CHINESE,  "%02d:%02d", minute, second)
    }
}
