/*
 * Base view holder bound to one model type; subclasses implement bind, reset and release.
 * Construction fails with NullPointerException when delegate is null, for example when called from
 * Java.
 */
package com.ralsavex.base.adapter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.base.adapter.Model
import java.util.Objects

public abstract class Holder<T : Model> public constructor(itemView: View, delegate: Delegate<T, *>) :
    RecyclerView.ViewHolder(itemView) {
    public companion object {
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        Objects.requireNonNull(delegate)
    }

    public abstract fun bind(model: T)

    public abstract fun reset()

    public abstract fun release()
}
