/*
 * Handles a tap on the main header by opening the header info's jump URL, using the header view's
 * context to start navigation.
 */
package app.mvp.main.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.main.view.MainHeaderView

/**
 * 点击跳转事件
 */
class HeaderJumpClickListener(val headerView: MainHeaderView, val headerInfo: HeaderInfoBean?) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // When PatchProxy reports the call as supported, a patch has handled the click and the
        // routing below is skipped; onClickEventExit still runs so that every enter call is paired
        // with an exit.
        if (PatchProxy.proxy(arrayOf(headerView, headerInfo, v), null, MainHeaderView.changeQuickRedirect, true, 16949, arrayOf(MainHeaderView::class.java, HeaderInfoBean::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // headerInfo may be null, and then a null jump URL is passed to navigateToRoute as is.
        ZzTongRouteUtil.navigateToRoute(headerView.context, headerInfo?.jumpUrl)
        NBSActionInstrumentation.onClickEventExit()
    }
}
