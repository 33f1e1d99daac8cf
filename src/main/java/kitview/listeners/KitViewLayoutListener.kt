/*
 * Records the kit view root's measured size each time the view tree finishes a layout pass,
 * writing the width and height back onto the kit view.
 */
package kitview.listeners

import android.view.ViewTreeObserver
import com.meituan.robust.PatchProxy
import com.ralsavex.zzkit.entry.kitview.AbsZZKitView
import java.util.Objects

class KitViewLayoutListener(
    val kitView: AbsZZKitView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    kitView
                ), null,
                AbsZZKitView.changeQuickRedirect, true, 14536,
                arrayOf<Class<*>>(
                    AbsZZKitView::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Nothing is recorded while rootLayout is null. Inside run, measuredWidth and
        // measuredHeight are read from that root layout.
        kitView.rootLayout?.run {
            kitView.kitViewWidth = measuredWidth
            kitView.kitViewHeight = measuredHeight
            Objects.requireNonNull(kitView.kitViewCallback())
            Objects.requireNonNull(kitView.kitViewCallback())
        }
    }
}
