/*
 * Immutable record of one offline resource hit, handed by WebResMonitor to its listeners. hitTime
 * holds wall-clock milliseconds taken when the record was built.
 */
package com.ralsavex.module.zzwebresource.common.monitor

import com.meituan.robust.ChangeQuickRedirect

class OfflineResHitRecord(

    val bizId: String,
    val version: String,
    val resUrl: String,
    val costTime: Long,
    val hitTime: Long

) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
