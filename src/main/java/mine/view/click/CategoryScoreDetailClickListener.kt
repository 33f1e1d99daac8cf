/*
 * Opens the score detail page in the web container when "view details" is tapped. After the
 * instrumentation enter call and the patch redirect check, it reads the detail url from the score
 * view's category source and routes with it.
 */
package mine.view.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.mvp.mine.view.CategoryScoreView
import com.ralsavex.zztong.webview.wrapper.router.RouteMap

/**
 * 查看详情点击事件监听
 */
class CategoryScoreDetailClickListener(private val view: CategoryScoreView) : View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(arrayOf(view, v),
                        null,
                        CategoryScoreView.changeQuickRedirect,
                        true,
                        17162,
                        arrayOf(
                                CategoryScoreView::class.java,
                                View::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // The url is null when no category source is set, and the null is still passed on as the
        // url param.
        val url = view.categorySource?.scoreDetailUrl
        // Routing uses the same web route and jump source as the rating item listener, with the
        // score view's context.
        ZZRouter.fromPage(RouteMap.WEB.instance)
                .setJumpSource(16)
                .putParams("url", url)
                .navigation(view.context)
        NBSActionInstrumentation.onClickEventExit()
    }
}
