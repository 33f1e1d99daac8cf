/*
 * Handles a tap on one pending item in a management view. It reads the item's jump URL, tracks the
 * click with the item's position and indicator name, and then routes to the URL with the view's
 * context.
 */
package app.mvp.main.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.main.bean.WaitHandleDataItem
import com.ralsavex.zztong.mvp.main.view.MainManageItemView

/**
 * 点击事件
 */
class ManageItemClickListener(val item: WaitHandleDataItem?, val manageItemView: MainManageItemView, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // The position goes into the argument array beside the item and the view and is typed as
        // Int::class.java, so a patch receives the three constructor values plus the clicked view.
        if (PatchProxy.proxy(arrayOf(item, manageItemView, position, v), null, MainManageItemView.changeQuickRedirect, true, 16956, arrayOf(WaitHandleDataItem::class.java, MainManageItemView::class.java, Int::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        val jumpUrl = item?.jumpUrl
        // An item that is null or has no URL stops here after the autotrack call, with no
        // item-click tracking and no navigation.
        if (jumpUrl.isNullOrEmpty()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // indicatorName may be null, and it is passed to the tracker as is together with the
        // item's position.
        manageItemView.zpmTrackHelper.trackItemClick(position, item?.indicatorName)
        ZzTongRouteUtil.navigateToRoute(manageItemView.context, jumpUrl)
        NBSActionInstrumentation.onClickEventExit()
    }
}
