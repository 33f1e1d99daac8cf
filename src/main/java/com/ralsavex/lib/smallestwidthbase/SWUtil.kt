package com.ralsavex.lib.smallestwidthbase

import com.meituan.robust.ChangeQuickRedirect

/**
 * dp/px conversions: the plain ones use the adapted density (see [density]), the Raw ones the
 * system density.
 */
class SWUtil {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun dp2px(dp: Float): Int = roundToInt(dp * density)

        @JvmStatic
        fun dp2pxRaw(dp: Float): Int = roundToInt(dp * Config.originDensity)

        @JvmStatic
        fun px2dp(px: Int): Float = px / density

        @JvmStatic
        fun px2dpRaw(px: Int): Float = px / Config.originDensity
    }
}
