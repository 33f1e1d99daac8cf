/*
 * A delegate whose views are ZZPlaceholderLayout instances. Binding switches the layout to the
 * empty, error or loading state according to which placeholder singleton the model is. Recycling
 * restores full-size layout params, makes all three states clickable and installs a
 * PlaceHolderStateListener built with this delegate. Both public hooks cast their holder first, so
 * they expect views made by this delegate's factory.
 */
package com.ralsavex.base.adapter.view

import android.view.View
import android.view.ViewGroup
import app.placeholder.state.PlaceHolderStateListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.base.adapter.Model
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout
import com.ralsavex.uilib.zzplaceholder.ZZPlaceholderLayout

public class Placeholder :
    ViewDelegate<Model, View>({
        ZZPlaceholderLayout(it.context)
    }) {
    public companion object {
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun onBind(holder: View, model: Model) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, model),
                this,
                changeQuickRedirect,
                false,
                312,
                arrayOf<Class<*>?>(Any::class.java, Model::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Both casts select the private overload. A holder that is not a ZZPlaceholderLayout, or a
        // model that is not a PlaceholderModel, throws ClassCastException.
        onBind(holder as ZZPlaceholderLayout, model as PlaceholderModel)
    }

    private fun onBind(holder: ZZPlaceholderLayout, model: PlaceholderModel) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, model),
                this,
                changeQuickRedirect,
                false,
                309,
                arrayOf<Class<*>?>(ZZPlaceholderLayout::class.java, PlaceholderModel::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }


        // Example: binding Loading calls showLoading. Any other PlaceholderModel subclass takes
        // the else branch and leaves the layout in whatever state it last showed.
        when (model) {
            Empty -> holder.showEmpty()
            Error -> holder.showError()
            Loading -> holder.showLoading()
            else -> return
        }
    }

    public override fun onViewRecycled(holder: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder),
                this,
                changeQuickRedirect,
                false,
                311,
                arrayOf<Class<*>?>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        onViewRecycled(holder as ZZPlaceholderLayout)
    }

    private fun onViewRecycled(holder: ZZPlaceholderLayout) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder),
                this,
                changeQuickRedirect,
                false,
                308,
                arrayOf<Class<*>?>(ZZPlaceholderLayout::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Resets to plain params that fill the parent in both dimensions, overwriting whatever
        // params the view carried.
        @Suppress("SuspiciousLayoutParam")
        holder.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Clicks respond in each of the three listed states.
        holder.setAvailableStateForClick(
            arrayOf(
                IPlaceHolderLayout.State.LOADING,
                IPlaceHolderLayout.State.EMPTY,
                IPlaceHolderLayout.State.ERROR
            )
        )

        holder.setPlaceHolderCallback(PlaceHolderStateListener(this))
    }
}
