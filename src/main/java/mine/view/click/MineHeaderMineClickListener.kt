/*
 * Opens the settings page when the settings control in the header is tapped. It parses the
 * settings route uri and navigates with the header view's context. As in the other listeners,
 * instrumentation enter runs first, a patch redirect may end the click early, and every path
 * finishes with instrumentation exit.
 */
package mine.view.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.mvp.mine.view.MineHeaderView
import com.ralsavex.zztong.router.GlobalZZRouteUri

/**
 * 头部设置点击事件
 */
class MineHeaderMineClickListener(private val view:MineHeaderView) : View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(arrayOf(view, v),
                        null,
                        MineHeaderView.changeQuickRedirect,
                        true,
                        17171,
                        arrayOf(
                                MineHeaderView::class.java,
                                View::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // The uri is a fixed settings route, so this listener needs nothing from the view but its
        // context.
        ZZRouter.parseUrl(GlobalZZRouteUri.MINE.settingUri).navigation(view.context)
        NBSActionInstrumentation.onClickEventExit()
    }

}
