/*
 * Click handler for one navigation icon that reports only the tab key of its map entry.
 */
package app.ui.main.view.nav.listener

import android.view.View
import android.widget.ImageView
import com.ralsavex.zztong.mvp.main.enums.HomeTabType
import com.ralsavex.zztong.mvp.main.view.MainNavigationView

/**
 * 底部导航图标的点击：把图标对应的 tab 交给导航栏设置的 OnTabClickListener
 */
class TabClickListener(
    private val entry: Map.Entry<HomeTabType, ImageView?>,
    private val navigationView: MainNavigationView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no tab listener set, the click does nothing.
        navigationView.tabClickListener?.onTabClick(entry.key)
    }
}
