/*
 * Immutable record of one skeleton resource hit that WebResMonitor passes to listeners,
 * timestamped when it is created.
 */
package com.ralsavex.module.zzwebresource.common.monitor

import com.meituan.robust.ChangeQuickRedirect

class SkeletonResHitRecord(
    val costTime: Long,
    val hitTime: Long
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
