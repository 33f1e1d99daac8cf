/*
 * Builds a tab bar of work, message and mine icons plus a message count badge, and keeps the
 * selected icon in step with the shown fragment. setupViews inflates the layout, files each icon
 * in tabIconMap under its HomeTabType, gives each one a TabClickListener, and observes
 * UserInfo.messageLiveData. fragmentSwitchListener receives fragment switches, stores the current
 * tab and selects only the matching icon.
 */
package com.ralsavex.zztong.mvp.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.main.view.nav.listener.TabClickListener
import app.ui.main.view.nav.listener.UserInfoObserver

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.ui.RoundFrameLayout
import com.ralsavex.zztong.mvp.constants.UserInfo
import com.ralsavex.zztong.mvp.main.activity.MainActivity
import com.ralsavex.zztong.mvp.main.enums.HomeTabType
import com.ralsavex.zztong.mvp.main.interfaces.OnFragmentSwitchListener
import com.ralsavex.zztong.mvp.main.interfaces.OnTabClickListener

@NBSInstrumented
class MainNavigationView : LinearLayout {

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var msgCountLayout: RoundFrameLayout? = null
    var msgCountText: TextView? = null
    private var workIcon: ImageView? = null
    private var msgIcon: ImageView? = null
    private var mineIcon: ImageView? = null

    /**
     * Null until the first fragment switch; only fragmentSwitchListener changes it, since the
     * setter is private.
     */
    var mCurrTab: HomeTabType? = null
        private set
    var tabClickListener: OnTabClickListener? = null
    /**
     * Holds at most one icon per tab. setupViews clears it before filling it again, and
     * mutableMapOf keeps insertion order, so iteration runs work, message, mine.
     */
    private var tabIconMap: MutableMap<HomeTabType, ImageView?> = mutableMapOf()

    val fragmentSwitchListener = object : OnFragmentSwitchListener {
        override fun onFragmentSwitch(tab: HomeTabType) {
            // The first guard passes the listener object as receiver and the second passes the
            // enclosing view; if either is supported, the call ends.
            if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 12712, arrayOf(HomeTabType::class.java), Void.TYPE).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(tab), this@MainNavigationView, changeQuickRedirect, false, 12706, arrayOf(HomeTabType::class.java), Void.TYPE).isSupported) {
                return
            }
            mCurrTab = tab

            tabIconMap.forEach {
                // Example: switching to MSG selects msgIcon and deselects workIcon and mineIcon; a
                // null icon entry is skipped.
                it.value?.isSelected = it.key == tab
            }
        }
    }

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    private fun putTabIcon(icon: ImageView?, tab: HomeTabType) {
        if (PatchProxy.proxy(arrayOf(icon, tab), this, changeQuickRedirect, false, 12703, arrayOf(ImageView::class.java, HomeTabType::class.java), Void.TYPE).isSupported) {
            return
        }
        tabIconMap.put(tab, icon)
    }

    private fun setupViews() {

        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12701, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // Each of the three stages below runs only when its own guard is not supported, so one
        // stage can be replaced while the others still run.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12702, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            LayoutInflater.from(context).inflate(R.layout.view_main_navigation, this, true)
            msgCountLayout = findViewById(R.id.rfl_msg_count_round)
            msgCountText = findViewById(R.id.tv_msg_count)
            tabIconMap.clear()
            workIcon = findViewById(R.id.iv_icon_work)
            putTabIcon(workIcon, HomeTabType.WORK)
            msgIcon = findViewById(R.id.iv_icon_msg)
            putTabIcon(msgIcon, HomeTabType.MSG)
            mineIcon = findViewById(R.id.iv_icon_mine)
            putTabIcon(mineIcon, HomeTabType.MINE)
        }

        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12704, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            tabIconMap.forEach {
                // Each listener gets the map entry, which pairs the tab with its icon, and this
                // view.
                it.value?.setOnClickListener(TabClickListener(it, this@MainNavigationView))
            }
        }

        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12705, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // The context must be a MainActivity or the cast throws; the observation follows that
            // activity's lifecycle.
            UserInfo.messageLiveData.observe(context as MainActivity, UserInfoObserver(this))
        }
    }

    fun setOnClickTab(listener: OnTabClickListener?) {
        this.tabClickListener = listener
    }

}
