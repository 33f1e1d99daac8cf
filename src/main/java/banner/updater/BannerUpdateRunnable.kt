/*
 * Applies a banner item's content-width adjustment once its container has a size, handing the work
 * to the adapter. The title, subtitle, position and text are fixed at construction, so the
 * runnable replays exactly the arguments it was built with.
 */
package banner.updater

import android.widget.LinearLayout
import android.widget.TextView
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.common.adapter.MainBannerAdapter

class BannerUpdateRunnable(
    val container: LinearLayout,
    val adapter: MainBannerAdapter,
    val title: TextView,
    val subTitle: TextView,
    val position: Int,
    val data: String?
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    container, adapter, title, subTitle, position, data
                ),
                null,
                MainBannerAdapter.changeQuickRedirect, true,
                15896,
                arrayOf<Class<*>?>(
                    LinearLayout::class.java,
                    MainBannerAdapter::class.java,
                    TextView::class.java,
                    TextView::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A width of 0 means the container has not been laid out yet. In that case the adjustment
        // is skipped and never retried by this runnable.
        if (container.width > 0) {
            adapter.adjustMaxContentWidth(container, title, subTitle, position, data)
        }
    }
}
