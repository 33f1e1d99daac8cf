/*
 * Reapplies the current tab message count from UserInfo.messageLiveData to the navigation
 * controller, pulling the stored value where MainMessageObserver receives pushed updates.
 */
package app.main.nav

import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.constants.UserInfo
import com.ralsavex.zztong.mvp.main.helper.MainNavigationController

class TabMessageRefresher(
    val navigationController: MainNavigationController
) : Runnable {

    override fun run() {
        val patchArg = arrayOfNulls<Any>(1)
        patchArg[0] = navigationController
        val paramsTypes = arrayOfNulls<Class<*>>(1)
        paramsTypes[0] = MainNavigationController::class.java
        // Two checks guard the refresh: this static one keyed on the controller argument, and a
        // following instance check with no arguments on navigationController. If either reports
        // isSupported, run ends.
        if (PatchProxy.proxy(patchArg, null, MainNavigationController.changeQuickRedirect, true, 16886, paramsTypes, Void.TYPE).isSupported) {
            return
        }
        // 刷新消息数字前的热修复检查
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), navigationController, MainNavigationController.changeQuickRedirect, false, 16878, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // When the LiveData holds no value yet, null reaches setTabText.
        navigationController.setTabText(UserInfo.messageLiveData.value?.tabMessageCount)
    }
}
