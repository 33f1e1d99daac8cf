/*
 * Navigates to a route url fixed at construction when a header element is tapped. The url is
 * non-null by type, unlike the nullable routes read in the adapter listeners. The call order
 * matches the others: instrumentation enter, patch redirect check, click tracking, navigation,
 * then instrumentation exit.
 */
package mine.view.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.mine.view.MineHeaderView

/**
 * 跳转事件监听
 */
class MineHeaderRouteClickListener(private val view: MineHeaderView,private val routeUrl :String) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // String's class sits at the same position in the type list as routeUrl does in the
        // argument list.
        if (PatchProxy.proxy(arrayOf(view, routeUrl, v),
                        null,
                        MineHeaderView.changeQuickRedirect,
                        true,
                        17170,
                        arrayOf(MineHeaderView::class.java, String::class.java,  View::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        ZzTongRouteUtil.navigateToRoute(view.context,routeUrl)
        NBSActionInstrumentation.onClickEventExit()
    }
}
