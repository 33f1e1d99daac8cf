/*
 * Opens a main-screen tool's link on tap. After PatchProxy and auto tracking, it drops items
 * without a URL and reports a ZPM click with the row position and title. It then routes through
 * ZzTongRouteUtil using the adapter's context.
 */
package app.main.tools

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.main.adapter.MainToolsAdapter
import com.ralsavex.zztong.mvp.main.bean.ToolItem
import com.ralsavex.zztong.zpm.ZpmTrackHelper

class MainToolClickListener(
    val item: ToolItem?,
    val holder: BaseViewHolder?,
    val adapter: MainToolsAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every return path calls onClickEventExit to close this event.
        NBSActionInstrumentation.onClickEventEnter(v)
        val patchArg = arrayOfNulls<Any>(4)
        patchArg[0] = item
        patchArg[1] = holder
        patchArg[2] = adapter
        patchArg[3] = v
        val paramsTypes = arrayOfNulls<Class<*>>(4)
        paramsTypes[0] = ToolItem::class.java
        paramsTypes[1] = BaseViewHolder::class.java
        paramsTypes[2] = MainToolsAdapter::class.java
        paramsTypes[3] = View::class.java
        if (PatchProxy.proxy(patchArg, null, MainToolsAdapter.changeQuickRedirect, true, 16661, paramsTypes, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        val url = item?.url
        // A null item or an empty url stops here, before any tracking, and past this check url is
        // non-null. holder must then be non-null, because the tracking call uses holder!!. Its
        // adapterPosition can be -1 for a row that is no longer bound.
        if (url.isNullOrEmpty()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }

        // ZPM 埋点：工具点击
        ZpmTrackHelper.trackClick(
            "W6640",
            "106",
            holder!!.adapterPosition,
            item?.title
        )

        ZzTongRouteUtil.navigateToRoute(adapter.mContext, url)
        NBSActionInstrumentation.onClickEventExit()
    }
}
