/*
 * Routes a bottom-tab tap. Once PatchProxy declines the call, it logs the tab key and looks up
 * that key's tab bean in MainFragmentHelper. The bean's route then goes to the navigation
 * controller.
 */
package app.main.nav

import android.view.View
import com.obralix.zljutils.ZljUtils
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.mvp.main.helper.MainFragmentHelper
import com.ralsavex.zztong.mvp.main.helper.MainNavigationController

class BottomTabClickListener(
    val tabKey: String,
    val navigationController: MainNavigationController
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Every return below calls onClickEventExit, so this enter stays paired.
        NBSActionInstrumentation.onClickEventEnter(v)
        val patchArg = arrayOfNulls<Any>(3)
        patchArg[0] = tabKey
        patchArg[1] = navigationController
        patchArg[2] = v
        val paramsTypes = arrayOfNulls<Class<*>>(3)
        paramsTypes[0] = String::class.java
        paramsTypes[1] = MainNavigationController::class.java
        paramsTypes[2] = View::class.java
        // isSupported means the redirect has run in place of this body, so only the
        // instrumentation exit remains.
        if (PatchProxy.proxy(patchArg, null, MainNavigationController.changeQuickRedirect, true, 16888, paramsTypes, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        ZljUtils.getLogUtil().d("log_zzt", "点击了底部tab---------------" + tabKey)
        val tabBean = MainFragmentHelper.getTabBean(tabKey)
        // An unknown key (null bean) or a bean without a route ends the tap with no navigation.
        tabBean?.let {
            val route = it.route
            if (route != null) {
                navigationController.handleRoute(route)
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
