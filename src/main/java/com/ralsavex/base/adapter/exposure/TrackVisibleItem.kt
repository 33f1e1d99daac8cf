/*
 * A function object that, given an adapter position, runs the click tracking extension on that
 * row's item view. It does so only when the row's holder is currently laid out and implements
 * TrackItemShow.
 */
package com.ralsavex.base.adapter.exposure

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zpm.buz.trackViewClick

public class TrackVisibleItem(public val recyclerView: RecyclerView) :
    (Int) -> Unit {
    public companion object {
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun invoke(position: Int) {
        // When a redirect is installed and reports support, it replaces the whole body.
        if (PatchProxy.proxy(
                arrayOf<Any?>(position),
                this,
                changeQuickRedirect,
                false,
                291,
                arrayOf<Class<*>?>(Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder is TrackItemShow) {
            holder.itemView.trackViewClick()
        }
    }
}
