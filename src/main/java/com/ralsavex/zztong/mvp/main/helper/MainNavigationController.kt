/*
 * Builds the bottom navigation bar and keeps it in step with the tab fragments that
 * MainFragmentHelper manages. updateTabs inflates one item per server tab by position. selectTab
 * marks the chosen item and loads its icons from the beans MainFragmentHelper stores.
 * fragmentSwitchListener reapplies selectTab when it is told of a switch, so the bar can follow
 * switches made by code as well as clicks. A message observer is registered on
 * UserInfo.messageLiveData at construction and removed by destroyMsg. handleRoute passes a route
 * that matches a server tab to the click listener, and hands any other route to ZzTongRouteUtil.
 */
package com.ralsavex.zztong.mvp.main.helper

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.main.nav.BottomTabClickListener
import app.main.nav.MainMessageObserver
import app.main.nav.TabLayoutRunnable
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.constants.UserInfo
import com.ralsavex.zztong.mvp.main.activity.MainActivity
import com.ralsavex.zztong.mvp.main.bean.BottomTabBean
import com.ralsavex.zztong.mvp.main.bean.MessageInfoBean
import com.ralsavex.zztong.mvp.main.enums.HomeTabType
import com.ralsavex.zztong.mvp.main.interfaces.OnFragmentSwitchListener
import com.ralsavex.zztong.mvp.main.interfaces.OnTabClickListener

class MainNavigationController(
    private val context: MainActivity,
    val tabContainer: LinearLayout
) {
    private val tabLayouts: MutableMap<String, ConstraintLayout> = mutableMapOf()
    /**
     * Message-count views keyed by tab; only the MSG item registers one, so setTabText affects
     * only that tab.
     */
    private val tabTitles: MutableMap<String, TextView> = mutableMapOf()
    /**
     * The last tab passed to selectTab; updateTabs reapplies it after rebuilding the views.
     */
    var selectedTab: HomeTabType? = null
        private set
    private var tabClickListener: OnTabClickListener? = null
    private var tabBeans: List<BottomTabBean>? = null
    
    private var messageObserver: Observer<MessageInfoBean>? = null

    /**
     * Skipped entirely when a patch handles construction, which leaves messageObserver null. The
     * observer is tied to the activity's lifecycle, so LiveData delivers updates only while the
     * activity is started.
     */
    init {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16883, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            messageObserver = MainMessageObserver(this)
            UserInfo.messageLiveData.observe(context, messageObserver!!)
        }
    }

    fun selectTab(tab: HomeTabType) {
        if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 16884, arrayOf<Class<*>>(HomeTabType::class.java), Void.TYPE).isSupported) {
            return
        }
        selectedTab = tab
        // Icons are read from MainFragmentHelper's beans, not from this class's list, so
        // MainFragmentHelper.updateTabBeans must have stored them; otherwise only isSelected
        // changes.
        tabLayouts.forEach { (key, v) ->
            findTabIcon(v)?.let { im ->
                val beSelected = key == tab.tab
                im.isSelected = beSelected
                val bean = MainFragmentHelper.getTabBean(key)
                bean?.let { bindTabIcon(im, it, beSelected) }
            }
        }
    }

    private fun findTabIcon(item: ConstraintLayout): ImageView? {
        return PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 16867, arrayOf<Class<*>>(ConstraintLayout::class.java), ImageView::class.java).let { if (it.isSupported) it.result as ImageView? else  item.findViewById<ImageView>(R.id.iv_tab_icon) }
    }

    private fun bindTabIcon(imageView: ImageView, bean: BottomTabBean, selected: Boolean) {
        if (PatchProxy.proxy(arrayOf(imageView, bean, (if (selected) 1 else 0).toByte()), this, changeQuickRedirect, false, 16880, arrayOf<Class<*>>(ImageView::class.java, BottomTabBean::class.java, Boolean::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        // An empty URL is treated like a null one, so no image load starts and the view keeps the
        // image it already shows.
        val url = if (selected) bean.selectedImgUrl else bean.imgUrl
        url?.let {
            val realUrl = if (it.isNullOrEmpty()) null else it
            realUrl?.let { ImageLoaderV4.getInstance().displayAllTypeImage(context, it, imageView) }
        }
    }

    fun setOnClickTab(listener: OnTabClickListener?) {
        this.tabClickListener = listener
    }

    fun setTabText(textContent: String?) {
        if (PatchProxy.proxy(arrayOf(textContent), this, changeQuickRedirect, false, 16877, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null and empty text both hide the count; any other text is shown on every registered
        // count view.
        val realText = if (textContent.isNullOrEmpty()) null else textContent
        var handled = false
        realText?.let {
            handled = true
            tabTitles.values.forEach { tv ->
                tv.text = it
                tv.visibility = View.VISIBLE
            }
        }
        if (!handled) {
            tabTitles.values.forEach { tv -> tv.visibility = View.GONE }
        }
    }

    val fragmentSwitchListener: OnFragmentSwitchListener = object : OnFragmentSwitchListener {
        override fun onFragmentSwitch(tab: HomeTabType) {
            if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 16891, arrayOf<Class<*>>(HomeTabType::class.java), Void.TYPE).isSupported) {
                return
            }
            // 保持 Tab 样式与当前选中一致
            selectTab(tab)
        }
    }

    /**
     * 按服务端下发的 tab 重建底部导航
     */
    fun updateTabs(tabList: List<BottomTabBean?>) {
        tabBeans = tabList.filterNotNull()
        tabContainer.removeAllViews()
        tabLayouts.clear()
        tabTitles.clear()
        // Position decides the tab type, as in MainFragmentHelper.updateTabBeans, so both must get
        // the same list for clicks and icons to line up; items past the number of tab types get no
        // view.
        tabBeans?.forEachIndexed { index, bean ->
            val tab = HomeTabType.values().getOrNull(index) ?: return@forEachIndexed
            // Inflated with the container as parent but not attached, so the item gets
            // LinearLayout params and is added only once, below.
            val item = LayoutInflater.from(context).inflate(R.layout.item_main_tab, tabContainer, false) as ConstraintLayout
            item.requireViewById<TextView>(R.id.tv_title).text = bean.title
            item.setOnClickListener(BottomTabClickListener(tab.tab, this))
            tabContainer.addView(item)
            tabLayouts[tab.tab] = item
            if (tab == HomeTabType.MSG) {
                tabTitles[tab.tab] = item.requireViewById(R.id.tv_msg_count)
            }
        }
        // The views were recreated unselected, so the last selection is applied again.
        selectedTab?.let { selectTab(it) }
        tabContainer.post(TabLayoutRunnable(this))
    }

    /**
     * 页面销毁时停止监听消息数
     */
    fun destroyMsg() {
        // Clearing the field afterwards makes a second call do nothing.
        messageObserver?.let { UserInfo.messageLiveData.removeObserver(it) }
        messageObserver = null
    }

    /**
     * 每个 tab 等分底部导航的宽度
     */
    fun fixTabLayout() {
        // A width of 0 with weight 1 gives each item an equal share of the container's width.
        tabLayouts.values.forEach {
            it.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        }
    }

    /**
     * 路由是服务端下发的某个 tab 时切换到该 tab，否则按路由跳转
     */
    fun handleRoute(route: String) {
        // Only an exact match with a stored route switches the tab; if the route matches but no
        // click listener was set, nothing happens.
        val tab = MainFragmentHelper.findTabType(route)
        if (tab != null) {
            tabClickListener?.onTabClick(tab)
        } else {
            ZzTongRouteUtil.navigateToRoute(context, route)
        }
    }

    companion object {
        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
