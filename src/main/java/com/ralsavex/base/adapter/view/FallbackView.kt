/*
 * A delegate that renders any Model as a TextView with a red background, full width and content
 * height. Binding leaves the view as built, with no text and no model data applied.
 */
package com.ralsavex.base.adapter.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.base.adapter.Model

public class FallbackView :
    ViewDelegate<Model, View>({
        TextView(it.context).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundColor(Color.RED)
        }
    }) {
    public companion object {
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // The redirect check runs before the cast, so a redirect can handle holders of any view type.
    public override fun onBind(holder: View, model: Model) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, model),
                this,
                changeQuickRedirect,
                false,
                304,
                arrayOf<Class<*>?>(Any::class.java, Model::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The cast selects the private TextView overload instead of recursing into this method. A
        // holder that is not a TextView throws ClassCastException.
        onBind(holder as TextView, model)
    }

    private fun onBind(holder: TextView, model: Model) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, model),
                this,
                changeQuickRedirect,
                false,
                303,
                arrayOf<Class<*>?>(TextView::class.java, Model::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }
}
