/*
 * Opens the settingUri page of the MINE route when the retry view is tapped, by building a route
 * from the global URI and navigating from the retry view's context.
 */
package app.mvp.main.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.mvp.main.view.RetryView
import com.ralsavex.zztong.router.GlobalZZRouteUri

/**
 * 点击进入我的页面
 */
class RetryMineClickListener(val retryView: RetryView) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(arrayOf(retryView, v), null, RetryView.changeQuickRedirect, true, 16991, arrayOf(RetryView::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // parseUrl turns the URI into a route request, and navigation then starts it with the
        // retry view's context.
        ZZRouter.parseUrl(GlobalZZRouteUri.MINE.settingUri).navigation(retryView.context)
        NBSActionInstrumentation.onClickEventExit()
    }
}
