/*
 * Handles a tap on a top banner that is bound to one fixed message: it records the click through
 * the auto-track SDK and the banner's track helper, then routes to the message's jump URL.
 */
package app.banner

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.bean.TopMsgItem
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.common.view.TopBannerView

class TopBannerClickListener(
    private val banner: TopBannerView,
    private val message: TopMsgItem,
): View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // Robust hot-fix hook: a loaded patch replaces the body below
        if (PatchProxy.proxy(
                arrayOf<Any?>(banner, message, v), null, TopBannerView.changeQuickRedirect, true, 16231,
                arrayOf<Class<*>?>(TopBannerView::class.java, TopMsgItem::class.java, View::class.java), Void.TYPE
            ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        banner.trackHelper.trackClick()
        val url = message.jumpUrl

        // A null or empty URL still counts as a tracked click but opens nothing, and the exit call
        // runs either way so the instrumentation enter and exit stay paired.
        if (!url.isNullOrEmpty())
            ZzTongRouteUtil.navigateToRoute(banner.context, url)
        NBSActionInstrumentation.onClickEventExit()
    }
}
