package com.ralsavex.lib.zzhotfix.common

import com.ralsavex.lib.zzhotfix.ZZHotfix

import java.io.File

/**
 * Copies from into to, replacing it; returns false when from is missing or the copy fails.
 */
fun copyFileSync(from: File, to: File): Boolean {
    return try {
        from.copyTo(to, true)
        true
    } catch (e: Throwable) {
        ZZHotfix.getDelegateSet().exceptionDelegate.onException("#zzhotfix#copyFileSync error, from:$from", e)
        false
    }
}
