package com.ralsavex.base.adapter.extension

import com.meituan.robust.ChangeQuickRedirect

private var changeQuickRedirect: ChangeQuickRedirect? = null

// Scales the color's existing alpha channel by alpha / 255; other alpha values leave the color unchanged
public fun Int.withAlpha(alpha: Int): Int {
    return if (alpha in 0..254) {
        val color = this and 0x00FFFFFF
        // Integer division truncates, so small products round down to zero alpha.
        val scaledAlpha = ((this shr 24) and 0x000000FF) * alpha / 255
        color or (scaledAlpha shl 24)
    } else {
        this
    }
}
