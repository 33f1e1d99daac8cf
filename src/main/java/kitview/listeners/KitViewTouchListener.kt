/*
 * Hands each touch event delivered to this listener to the kit view's touch proxy, unless a Robust
 * hot patch takes over the method.
 */
package kitview.listeners

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.zzkit.entry.kitview.AbsZZKitView

class KitViewTouchListener(
    val kitView: AbsZZKitView
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                kitView, v, event
            ),
            null, AbsZZKitView.changeQuickRedirect,
            true, 14537,
            arrayOf<Class<*>>(
                AbsZZKitView::class.java,
                View::class.java, MotionEvent::class.java
            ), java.lang.Boolean.TYPE
        )
        // When a patch handles the call, its Boolean result is returned as the consumed flag.
        // Otherwise the touch proxy's answer is returned unchanged.
        if (result.isSupported) {
            return result.result as Boolean
        }
        return kitView.touchProxy.onTouchEvent(v, event)
    }
}
