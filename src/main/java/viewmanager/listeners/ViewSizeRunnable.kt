/*
 * Copies a view's current width and height into the shared window size held by ZZKitEnv each time
 * it runs.
 */
package viewmanager.listeners

import android.view.View
import com.meituan.robust.PatchProxy
import com.ralsavex.zzkit.entry.ZZKitEnv
import com.ralsavex.zzkit.entry.viewmanager.ZZKitActivityLifecycleCallbacks

class ViewSizeRunnable(
    val view: View
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    view
                ), null,
                ZZKitActivityLifecycleCallbacks.changeQuickRedirect, true,
                15689,
                arrayOf<Class<*>>(View::class.java), Void.TYPE
            )
                .isSupported
        ) {
            return
        }
        // Before layout, both values are 0, so a run at that point stores 0 by 0 rather than the
        // real size.
        ZZKitEnv.windowSize.set(view.width, view.height)
    }
}
