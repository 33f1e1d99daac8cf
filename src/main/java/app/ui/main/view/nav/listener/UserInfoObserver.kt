/*
 * Mirrors each emitted message count onto the navigation view's badge, showing the string exactly
 * as received.
 */
package app.ui.main.view.nav.listener

import android.view.View
import androidx.lifecycle.Observer
import com.ralsavex.zztong.mvp.main.bean.MessageInfoBean
import com.ralsavex.zztong.mvp.main.view.MainNavigationView

/**
 * 消息数变化时刷新导航栏消息图标上的角标，数量为空时隐藏角标
 */
class UserInfoObserver(private val navigationView: MainNavigationView) : Observer<MessageInfoBean> {
    override fun onChanged(value: MessageInfoBean) {
        val count = value.tabMessageCount
        // Null and empty both hide the badge and leave its old text in place; missing badge views
        // are skipped by the safe calls.
        if (count.isNullOrEmpty()) {
            navigationView.msgCountLayout?.visibility = View.GONE
        } else {
            navigationView.msgCountText?.text = count
            navigationView.msgCountLayout?.visibility = View.VISIBLE
        }
    }
}
