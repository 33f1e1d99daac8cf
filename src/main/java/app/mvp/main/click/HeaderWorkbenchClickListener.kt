/*
 * Handles a tap on the header's workbench entry. After the autotrack call it reads the workbench
 * tool's jump URL, and only when that URL is usable does it record a workbench click and route
 * there.
 */
package app.mvp.main.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.main.view.MainHeaderView

class HeaderWorkbenchClickListener(val headerInfo: HeaderInfoBean?, val headerView: MainHeaderView) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // A patch that reports the call as supported replaces the whole handler, and the exit call
        // still runs to keep the instrumentation's enter and exit calls paired.
        if (PatchProxy.proxy(arrayOf(headerInfo, headerView, v), null, MainHeaderView.changeQuickRedirect, true, 16950, arrayOf(HeaderInfoBean::class.java, MainHeaderView::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        val jumpUrl = headerInfo?.workbenchTool?.jumpUrl
        // A null headerInfo, a null workbenchTool or an empty URL all end here, so no workbench
        // click is tracked and nothing opens; only the generic autotrack call above has run.
        if (jumpUrl.isNullOrEmpty()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        headerView.zpmTrackHelper.trackWorkbenchClick()
        ZzTongRouteUtil.navigateToRoute(headerView.context, jumpUrl)
        NBSActionInstrumentation.onClickEventExit()
    }
}
