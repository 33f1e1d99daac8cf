/*
 * Observes MessageInfoBean updates and copies each bean's tabMessageCount into the navigation
 * controller's tab text, unless PatchProxy handles the call first.
 */
package app.main.nav

import androidx.lifecycle.Observer
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.main.bean.MessageInfoBean
import com.ralsavex.zztong.mvp.main.helper.MainNavigationController

class MainMessageObserver(
    val navigationController: MainNavigationController
) : Observer<MessageInfoBean> {

    override fun onChanged(messageInfo: MessageInfoBean) {
        val patchArg = arrayOfNulls<Any>(2)
        patchArg[0] = navigationController
        patchArg[1] = messageInfo
        val paramsTypes = arrayOfNulls<Class<*>>(2)
        paramsTypes[0] = MainNavigationController::class.java
        paramsTypes[1] = MessageInfoBean::class.java
        // The null receiver and true flag describe a static call taking the controller and the
        // bean, matching paramsTypes.
        if (PatchProxy.proxy(patchArg, null, MainNavigationController.changeQuickRedirect, true, 16889, paramsTypes, Void.TYPE).isSupported) {
            return
        }
        navigationController.setTabText(messageInfo.tabMessageCount)
    }
}
