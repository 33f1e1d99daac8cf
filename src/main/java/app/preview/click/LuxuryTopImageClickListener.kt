/*
 * Forwards clicks on a top image item to the adapter's item click listener. It passes the item
 * view together with the position and data captured when the listener was built.
 */
package app.preview.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.base.imagepreviewer.common.TopImageData
import com.ralsavex.base.imagepreviewer.luxury.LuxuryLocalTopImageAdapter

class LuxuryTopImageClickListener(
    private val adapter: LuxuryLocalTopImageAdapter,
    private val viewHolder: LuxuryLocalTopImageAdapter.LuxuryLocalTopImageViewHolder,
    private val position: Int,
    private val data: TopImageData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // When the proxy reports the call as supported, the method exits early, but it still
        // closes the instrumentation enter.
        if (PatchProxy.proxy(arrayOf(adapter, viewHolder, position, data, v), null, LuxuryLocalTopImageAdapter.changeQuickRedirect, true, 589, arrayOf(LuxuryLocalTopImageAdapter::class.java, LuxuryLocalTopImageAdapter.LuxuryLocalTopImageViewHolder::class.java, Int::class.java, TopImageData::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // A null clickListener makes the click a no-op apart from tracking.
        adapter.clickListener?.onItemClick(viewHolder.itemView, position, data)
        // This exit pairs with the onClickEventEnter call at the top of the method.
        NBSActionInstrumentation.onClickEventExit()
    }
}
