/*
 * Opens a tab's route when a row in the about list is tapped, using the adapter's context for
 * navigation. Every click is bracketed by instrumentation enter and exit calls, and a patch
 * redirect is checked first so that it can take over before any tracking or navigation happens.
 */
package mine.adapter.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.mine.adapter.AboutAdapter
import com.ralsavex.zztong.mvp.mine.bean.AboutTab

/**
 * 关于我们tab点击事件
 */
class AboutTabClickListener(private val adapter:AboutAdapter,
                            private val tab:AboutTab?) : View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // If the redirect on the adapter class reports that it handled the call, the rest of the
        // body is skipped, but exit is still called so the enter call stays paired.
        if (PatchProxy.proxy(arrayOf(adapter, tab, v),
                        null,
                        AboutAdapter.changeQuickRedirect,
                        true,
                        17035,
                        arrayOf(AboutAdapter::class.java, AboutTab::class.java, View::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        ZzTongRouteUtil.navigateToRoute(adapter.mContext, tab?.route)
        NBSActionInstrumentation.onClickEventExit()
    }
}
