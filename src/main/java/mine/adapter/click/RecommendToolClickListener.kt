/*
 * Navigates to a recommended tool's url when its item is tapped, taking the context from the tools
 * adapter. The click is wrapped in paired instrumentation enter and exit calls, and a patch
 * redirect is checked before any tracking.
 */
package mine.adapter.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.mine.adapter.MineToolsAdapter
import com.ralsavex.zztong.mvp.mine.bean.RecommendTool

/**
 * 推荐工具列表点击事件
 */
class RecommendToolClickListener(private val adapter:MineToolsAdapter,
                                 private val tab:RecommendTool?) : View.OnClickListener{
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // Arguments and their classes are passed in matching order. A supported result ends the
        // click early but still closes the instrumentation bracket.
        if (PatchProxy.proxy(arrayOf(adapter, tab, v),
                        null,
                        MineToolsAdapter.changeQuickRedirect,
                        true,
                        17041,
                        arrayOf(MineToolsAdapter::class.java, RecommendTool::class.java, View::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // A null tab passes a null url through to the route helper.
        ZzTongRouteUtil.navigateToRoute(adapter.mContext,tab?.url)
        NBSActionInstrumentation.onClickEventExit()
    }
}
