/*
 * Handles taps on settings rows. A row flagged for logging off opens the logout dialog, and any
 * other row navigates to its route. Instrumentation enter and exit bracket every path, and a patch
 * redirect that is checked first may skip the body.
 */
package mine.adapter.click

import android.text.TextUtils
import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.mine.adapter.SettingAboutAdapter
import com.ralsavex.zztong.mvp.mine.bean.SettingTab

/**
 * 设置tab点击事件
 */
class SettingTabClickListener(private val tab: SettingTab?,
                              private val adapter:SettingAboutAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // The tab comes before the adapter here, matching the constructor order, and the class
        // list follows the same order.
        if (PatchProxy.proxy(arrayOf(tab, adapter, v),
                        null,
                        SettingAboutAdapter.changeQuickRedirect,
                        true,
                        17044,
                        arrayOf(SettingTab::class.java, SettingAboutAdapter::class.java, View::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        //注销登录
        if (TextUtils.equals(tab?.logOff,"1")){
            LoginInfo.logOutDialog(adapter.mContext, 1)
            // Exit is called before this early return so that each enter still has its matching
            // exit.
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        ZzTongRouteUtil.navigateToRoute(adapter.mContext, tab?.route)
        NBSActionInstrumentation.onClickEventExit()
    }
}
