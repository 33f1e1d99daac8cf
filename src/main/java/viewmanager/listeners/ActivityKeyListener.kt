/*
 * Watches key events on an activity's view and, on Back, walks the kit views the manager holds for
 * that activity. Outside a patch, the key is always reported as unhandled, so other Back handling
 * still runs.
 */
package viewmanager.listeners

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewManagerImpl
import java.util.Objects

class ActivityKeyListener(
    val viewManager: ZZKitViewManagerImpl,
    val activity: Activity
) :
    View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Robust hot-patch hook: when a patch handles this method, its Boolean result is returned
        // and the body below is skipped.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                viewManager, activity, v, keyCode, event
            ),
            null, ZZKitViewManagerImpl.changeQuickRedirect,
            true, 15760,
            arrayOf<Class<*>?>(
                ZZKitViewManagerImpl::class.java,
                Activity::class.java, View::class.java,
                Int::class.javaPrimitiveType,
                KeyEvent::class.java
            ), java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val allTopKitViews = viewManager.getActivityViews(activity)
            if (!allTopKitViews.isNullOrEmpty()) {
                // Each stored view must be non-null, since requireNonNull throws
                // NullPointerException on a null value.
                allTopKitViews.values.forEach {
                    Objects.requireNonNull(it)
                }
            }
        }
        return false
    }
}
