/*
 * Handles a tap on a rotating main banner. After the patch check, it records the click twice: once
 * through the auto-track SDK and once through the banner's own track helper. It then reads the
 * flipper's current position and routes to that message's jump URL. NBSActionInstrumentation enter
 * and exit bracket every path, so any new return must call onClickEventExit first.
 */
package app.banner

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.bean.CommonMsgItem
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.common.view.MainBannerView

class MainBannerClickListener(
    private val banner: MainBannerView,
    private val messages: List<CommonMsgItem>?,
): View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // Robust hot-fix hook: a loaded patch replaces the body below
        if (PatchProxy.proxy(
                arrayOf<Any?>(banner, messages, v), null, MainBannerView.changeQuickRedirect, true, 16223,
                arrayOf<Class<*>?>(MainBannerView::class.java, List::class.java, View::class.java), Void.TYPE
            ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        banner.trackHelper.trackClick()
        val index = banner.flipper?.currentPosition

        // A null flipper or message list, or a position outside 0 until size, ends the tap without
        // navigation; for example, position 2 with three messages opens the third item's URL.
        if (index != null && messages != null && index >= 0 && index < messages.size) {
            val url = messages.getOrNull(index)?.jumpUrl

            if (!url.isNullOrEmpty())
                ZzTongRouteUtil.navigateToRoute(banner.context, url)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
