/*
 * Maps an adapter position to the show position its holder reports. It gives null when no holder
 * is laid out at that position, or when the holder does not implement TrackItemShow.
 */
package com.ralsavex.base.adapter.exposure

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class VisibleItemShowPosition(public val recyclerView: RecyclerView) :
    (Int) -> Int? {
    public companion object {
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun invoke(adapterPosition: Int): Int? {
        val patchReturn = PatchProxy.proxy(
            arrayOf<Any?>(adapterPosition),
            this,
            changeQuickRedirect,
            false,
            293,
            arrayOf<Class<*>?>(Int::class.java),
            Int::class.javaObjectType
        )
        // A supported redirect supplies the result, a boxed Int or null, and the holder lookup is
        // skipped.
        if (patchReturn.isSupported) {
            return patchReturn.result as Int?
        }

        return when (val holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition)) {
            is TrackItemShow -> holder.getShowPosition()
            else -> null
        }
    }
}
