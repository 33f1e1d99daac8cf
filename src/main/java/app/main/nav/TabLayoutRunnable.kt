/*
 * Reflows the bottom tab bar when run. It adjusts the tab items through fixTabLayout, asks
 * tabContainer to measure and lay out again, then queues a TabMessageRefresher.
 */
package app.main.nav

import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.main.helper.MainNavigationController

class TabLayoutRunnable(val navigationController: MainNavigationController) : Runnable {
    /**
     * Steps run in order: tab items are sized first so the requestLayout that follows measures
     * them. The count refresh is posted to tabContainer, so it runs as a later message after this
     * run returns.
     */
    override fun run() {
        val patchArg = arrayOfNulls<Any>(1)
        patchArg[0] = navigationController
        val paramsTypes = arrayOfNulls<Class<*>>(1)
        paramsTypes[0] = MainNavigationController::class.java
        if (PatchProxy.proxy(patchArg, null, MainNavigationController.changeQuickRedirect, true, 16887, paramsTypes, Void.TYPE).isSupported) {
            return
        }
        // 先修复每个tab item的宽高与间距
        navigationController.fixTabLayout()
        // 重新测量和布局
        navigationController.tabContainer.requestLayout()
        // 修复消息数字显示
        navigationController.tabContainer.post(TabMessageRefresher(navigationController))
    }
}
