/*
 * Keeps one fragment per bottom tab type inside a single container and switches between them by
 * hiding and showing. Server tab data stored by updateTabBeans decides, for each position, whether
 * showTab builds a native fragment or a WebContainerFragment for the route. parseTabType and
 * findTabType turn a URI or a route into a tab type. initFragments has to run first, so that
 * fragmentManager and containerId are set and fragments the system restored under tab-name tags
 * are dropped before new ones are added. All state lives in this singleton and is shared by every
 * caller; several methods first offer the call to PatchProxy and return its result when it reports
 * the call as supported.
 */
package com.ralsavex.zztong.mvp.main.helper

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.main.bean.BottomTabBean
import com.ralsavex.zztong.mvp.main.enums.HomeTabType
import com.ralsavex.zztong.mvp.main.fragment.HomeFragment
import com.ralsavex.zztong.mvp.main.interfaces.OnFragmentClickListener
import com.ralsavex.zztong.mvp.main.interfaces.OnFragmentSwitchListener
import com.ralsavex.zztong.mvp.main.interfaces.OnGetCurrentTab
import com.ralsavex.zztong.mvp.main.interfaces.OnTabClickListener
import com.ralsavex.zztong.mvp.mine.fragment.MineFragment
import com.ralsavex.zztong.mvp.msg.fragment.MsgFragment
import com.ralsavex.zztong.webview.wrapper.data.WebViewRouterViewModel
import view.WebContainerFragment

object MainFragmentHelper {

    // Robust 热修复补丁入口
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Fragments already created, keyed by tab type; an entry makes showTab show that fragment
     * instead of adding a new one.
     */
    var fragmentCache: MutableMap<HomeTabType, Fragment> = mutableMapOf()

    var switchListener: OnFragmentSwitchListener? = null

    var fragmentManager: FragmentManager? = null
    // 承载 Tab Fragment 的容器视图 id
    var containerId: Int = 0
    /**
     * Server tab data keyed by HomeTabType.tab and filled by position in updateTabBeans; showTab
     * reads the route from it, and MainNavigationController reads the icon URLs through
     * getTabBean.
     */
    var tabBeans: MutableMap<String, BottomTabBean> = mutableMapOf()

    /**
     * Supplies the tab currently on screen, so showTab knows which fragment to hide; when it is
     * null, nothing is hidden.
     */
    var currentTabGetter: OnGetCurrentTab? = null

    fun getTabBean(tabKey: String): BottomTabBean? {
        val proxyResult = PatchProxy.proxy(arrayOf(tabKey), this, changeQuickRedirect, false, 16858, arrayOf<Class<*>>(String::class.java), BottomTabBean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as BottomTabBean?
        }
        return tabBeans[tabKey]
    }

    fun parseTabType(uriOrTab: String?): HomeTabType? {
        val proxyResult = PatchProxy.proxy(arrayOf(uriOrTab), this, changeQuickRedirect, false, 16855, arrayOf<Class<*>>(String::class.java), HomeTabType::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as HomeTabType?
        }
        // A second patch point can supply the raw tab value. Otherwise the value is the query
        // parameter tab of the input, and a null or empty input gives null. Android's
        // getQueryParameter throws on non-hierarchical URIs, and that exception is caught and also
        // gives null.
        val tabValue = PatchProxy.proxy(arrayOf(uriOrTab), this, changeQuickRedirect, false, 16856, arrayOf<Class<*>>(String::class.java), String::class.java).let { if (it.isSupported) it.result as String? else  if (!uriOrTab.isNullOrEmpty()) {
            try {
                val uri = Uri.parse(uriOrTab)
                uri.getQueryParameter("tab")
            } catch (e: Exception) {
                null
            }
        } else  null }
        // Matching is case-insensitive, by substring, and checked in the order work, msg, mine:
        // tab=MyMsg becomes mymsg and maps to MSG, while a value that holds both work and msg maps
        // to WORK.
        val s = tabValue?.lowercase()
        return when {
            s?.contains("work") == true -> HomeTabType.WORK
            s?.contains("msg") == true -> HomeTabType.MSG
            s?.contains("mine") == true -> HomeTabType.MINE
            else -> null
        }
    }

    //区分用户点击Tab与代码切换Tab
    enum class SwitchType {
        CLICK,      // 用户点击Tab
        NO_CLICK    // 代码切换Tab
    }

    /**
     * The default NO_CLICK marks switches made by code; these reload a cached web tab's URL and
     * skip onFragmentClick.
     */
    fun showTab(tab: HomeTabType, type: SwitchType = SwitchType.NO_CLICK) {
        if (PatchProxy.proxy(arrayOf(tab, type), this, changeQuickRedirect, false, 16860, arrayOf<Class<*>>(HomeTabType::class.java, SwitchType::class.java), Void.TYPE).isSupported) {
            return
        }
        var oldFragment: Fragment? = null
        var newFragment: Fragment? = null
        // Taken before the cache is filled below, so a fragment created in this call is added to
        // the container rather than shown.
        val isNewFragment = !fragmentCache.containsKey(tab)

        for ((key, fragment) in fragmentCache) {
            if (key == currentTabGetter?.getCurrentTab()) {
                oldFragment = fragment
            }
            if (key == tab) {
                newFragment = fragment
            }
        }

        if (newFragment == null) {
            newFragment = PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 16862, arrayOf<Class<*>>(HomeTabType::class.java), Fragment::class.java).let { if (it.isSupported) it.result as Fragment else  {
                // A tab keeps its native fragment when its server route is missing, empty or
                // contains the tab's own keyword in any case. Any other route opens as a web page
                // in that position: for WORK, a route /Work/home stays HomeFragment, while
                // /shop/home becomes a WebContainerFragment.
                val route = tabBeans[tab.tab]?.route
                when (tab) {
                    HomeTabType.WORK -> {
                        if (route.isNullOrEmpty() || route.lowercase().contains("work")) {
                            HomeFragment()
                        } else {
                            WebContainerFragment.newInstance(route)
                        }
                    }
                    HomeTabType.MSG -> {
                        if (route.isNullOrEmpty() || route.lowercase().contains("msg")) {
                            MsgFragment()
                        } else {
                            WebContainerFragment.newInstance(route)
                        }
                    }
                    HomeTabType.MINE -> {
                        if (route.isNullOrEmpty() || route.lowercase().contains("mine")) {
                            MineFragment()
                        } else {
                            WebContainerFragment.newInstance(route)
                        }
                    }
                }
            } }
            fragmentCache[tab] = newFragment!!
        }

        // Reselecting the visible tab finds the same fragment in both roles, so no transaction
        // runs and the switch listener is not called; only the click notification below still
        // happens.
        if (oldFragment != newFragment) {
            val ft: FragmentTransaction? = fragmentManager?.beginTransaction()
            if (ft != null) {
                oldFragment?.let { ft.hide(it) }

                if (isNewFragment) {
                    // The tag tab.name lets initFragments find and remove this fragment after the
                    // system restores it.
                    ft.add(containerId, newFragment, tab.name)
                } else {
                    // 非点击切换到已存在的WebContainerFragment时，重新加载路由URL
                    if (type == SwitchType.NO_CLICK && newFragment is WebContainerFragment) {
                        // The URL comes from the WebViewRouterViewModel scoped to this fragment
                        // and is loaded with the fragment's arguments; nothing reloads when the
                        // layout or the URL is null.
                        val fragment = newFragment as WebContainerFragment
                        fragment.webContainerLayout?.let { containerLayout ->
                            val viewModel = ViewModelProvider(fragment)[WebViewRouterViewModel::class.java]
                            viewModel.getUrl()?.let { url ->
                                containerLayout.bindArgumentsLoadUrl(url, fragment.arguments)
                            }
                        }
                    }
                    newFragment?.let { ft.show(it) }
                }
                // Allowing state loss lets a switch happen after the activity has saved its state,
                // but then the switch is not kept in that saved state.
                ft.commitAllowingStateLoss()

                // 通知监听者当前 Tab 已切换
                switchListener?.onFragmentSwitch(tab)
            }
        }

        // 仅点击切换时通知目标 Fragment
        if (type == SwitchType.CLICK) {
            // Runs on every click, including a click on the tab that is already shown.
            if (newFragment is OnFragmentClickListener) {
                (newFragment as OnFragmentClickListener).onFragmentClick()
            }
        }
    }

    /**
     * Clicks pass CLICK to showTab, so they get onFragmentClick and never reload a cached web tab.
     */
    val tabClickListener: OnTabClickListener = object : OnTabClickListener {
        override fun onTabClick(tab: HomeTabType) {
            if (PatchProxy.proxy(arrayOf(tab), this, changeQuickRedirect, false, 16866, arrayOf<Class<*>>(HomeTabType::class.java), Void.TYPE).isSupported) {
                return
            }
            // 统一经由代码 showTab
            showTab(tab, SwitchType.CLICK)
        }
    }

    /**
     * 绑定 Fragment 容器，移除系统恢复的 tab Fragment；保存过选中 tab 时直接显示它
     */
    fun initFragments(savedTag: String?, containerId: Int, fragmentManager: FragmentManager) {
        this.containerId = containerId
        this.fragmentManager = fragmentManager
        // Cached fragments from an earlier call are forgotten, because the transaction below
        // removes every fragment that has a tab tag.
        fragmentCache.clear()
        val ft = fragmentManager.beginTransaction()
        HomeTabType.values().forEach { tab ->
            fragmentManager.findFragmentByTag(tab.name)?.let { ft.remove(it) }
        }
        ft.commitAllowingStateLoss()
        // The saved tag is compared with enum names, the same tags showTab uses; an unknown or
        // null tag shows no tab. The removal is committed first, so it is queued ahead of the add.
        HomeTabType.values().firstOrNull { it.name == savedTag }?.let { showTab(it) }
    }

    /**
     * 按服务端下发的顺序记录 tab：第几个 tab 占第几个位置（工作台、消息、我的），路由不是首页 tab 的在该位置打开网页
     */
    fun updateTabBeans(tabList: List<BottomTabBean?>) {
        tabBeans.clear()
        // Null entries are dropped before positions are counted: [null, a, b] puts a at the first
        // tab type and b at the second. Entries beyond the number of tab types are ignored.
        tabList.filterNotNull().forEachIndexed { index, bean ->
            HomeTabType.values().getOrNull(index)?.let { tabBeans[it.tab] = bean }
        }
    }

    /**
     * 服务端下发的 tab 中路由为 route 的那个 tab 所占的位置
     */
    fun findTabType(route: String?): HomeTabType? {
        // The match is exact and case-sensitive. A null route also matches the first tab that has
        // no stored bean or a null route.
        return HomeTabType.values().firstOrNull { tabBeans[it.tab]?.route == route }
    }

    fun setOnFragmentSwitchListener(listener: OnFragmentSwitchListener?) {
        switchListener = listener
    }
}
