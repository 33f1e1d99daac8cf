/*
 * Runs the home screen: it hosts one fragment per bottom tab, rebuilds the tab bar from a server
 * list on every resume, and polls the message count every ten seconds while the screen is started.
 * Tab state flows both ways through MainFragmentHelper and MainNavigationController: fragment
 * switches update the bar, bar clicks switch fragments, and the helper reads the selected tab back
 * from the controller. The controller must be created before initFragment wires those listeners.
 * Network results return through the MainContract.IMainView callbacks, keyed by request tag, and
 * every failed tab-list outcome falls back to DefaultTabConfig.
 */
package com.ralsavex.zztong.mvp.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.MutableLiveData

import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ralsavex.zpm.ZPMPage
import com.ralsavex.zzkit.entry.utils.KeyboardUtils
import com.ralsavex.zzrouter.annotation.Route
import com.ralsavex.zztong.R
import com.ralsavex.zztong.apm.ApmReporter
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.common.util.ZzTongPushUtils
import com.ralsavex.zztong.module.router.DoAppLaunchUtils
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.constants.UserInfo
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.main.bean.BottomTabListBean
import com.ralsavex.zztong.mvp.main.bean.DefaultTabConfig
import com.ralsavex.zztong.mvp.main.bean.MessageInfoBean
import com.ralsavex.zztong.mvp.main.enums.HomeTabType
import com.ralsavex.zztong.mvp.main.helper.EntryDialogHelper
import com.ralsavex.zztong.mvp.main.helper.HomeMsgForeBackgroundHelper
import com.ralsavex.zztong.mvp.main.helper.HomeMsgTabUiHelper
import com.ralsavex.zztong.mvp.main.helper.MainFragmentHelper
import com.ralsavex.zztong.mvp.main.helper.MainNavigationController
import com.ralsavex.zztong.mvp.main.interfaces.OnFragmentSwitchListener
import com.ralsavex.zztong.mvp.main.interfaces.OnGetCurrentTab
import com.ralsavex.zztong.mvp.main.interfaces.OnTabClickListener
import com.ralsavex.zztong.mvp.main.net.contract.MainContract
import com.ralsavex.zztong.mvp.main.net.presenter.MainPresenterImpl
import com.ralsavex.zztong.mvp.main.update.CheckUpdateBoot
import com.ralsavex.zztong.mvp.msg.fragment.MsgFragment

/**
 * Log tag used by the bottom-tab request callbacks.
 */
private const val TAG = "MainActivity"

/**
 * 首页 Activity
 *
 * @Route(action = "jump", pageType = "home", tradeLine = "main")
 * @ZPMPage(id = "S6492", level = 1)
 */
@ZPMPage(id = "S6492", level = 1)
@Route(action = "jump", pageType = "home", tradeLine = "main")
class MainActivity : BaseMvpActivity<MainContract.IMainPresenter?>(), MainContract.IMainView {
    /**
     * Both requests go through this presenter, and their results come back through onSuccess,
     * onFailed, onError, onCancel or onNetworkUnreachable with the same request tag.
     */
    override fun createPresenter() {
        mPresenter = MainPresenterImpl(this)
    }

    /**
     * 消息轮询请求id
     */
    private var mMessageCountRequestId: Int? = 0

    override fun getLayout(): Int {
        return R.layout.activity_main
    }

    override fun bindView() {}

    override fun initEventAndData() {
        apmReport("首页的initEventAndData生命周期")
        val tabContainer = findViewById<LinearLayout>(R.id.ll_tab_container)
        // initFragment calls setOnClickTab on this controller, so it must exist first; with a null
        // controller the click binding would be skipped silently.
        mNavigationController = MainNavigationController(this, tabContainer)
        initFragment()
        // 自动更新检查
        autoUpdate()

        // 启动页留下的外部链接拉起 Intent
        DoAppLaunchUtils.launch(this, ZzTongPushUtils.launchIntent)
        // 处理推送拉起 Intent
        intent?.let {
            // DoAppLaunchUtils.launch above uses whatever launch intent was already held, and only
            // then is this activity's intent stored and run by launchPendingIntent.
            ZzTongPushUtils.setLaunchIntent(it)
        }
        // 执行待启动的推送
        ZzTongPushUtils.launchPendingIntent(this)

        // 消息
        msg()

        // 弹窗显示 ，重置
        EntryDialogHelper.hasShown = false
    }

    override fun setStatusBar() {

    }

    /**
     * Reloads the tab list, restarts message polling at once and checks notification permission
     * every time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        ZljUtils.getLogUtil().d("zjr", "====================================== onResume ==========================================")
        requestBottomTab()
        // Polling is started here and stopped in onStop, so it runs only while the activity is
        // started.
        resetMessageRunnable()
        checkNotificationPermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        // The dialog reference is dropped so a later showLoading builds a fresh ProgressBarDialog.
        mLoadingView = null
        // 消息
        mNavigationController?.destroyMsg()
    }

    private var mBundle: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept so initFragment can read the saved tab tag, since that method has no access to the
        // bundle passed to onCreate.
        mBundle = savedInstanceState
        super.onCreate(savedInstanceState)
        KeyboardUtils.initKeyboardGlobalLayoutListener(this)
        apmReport("首页的onCreate生命周期")
        ZljUtils.getLogUtil().d("zjr", "====================================== onCreate ==========================================")
    }

    override fun onStart() {
        super.onStart()
    }

    private var canBackPress = true
    /**
     * Back is ignored while the message tab UI has hidden the bar. On WORK the task moves to the
     * back and the activity is kept. On MINE or MSG it switches to WORK. With any other tab or no
     * tab, default handling applies.
     */
    override fun onBackPressed() {
        if (!canBackPress) {
            return
        }
        when (mNavigationController?.selectedTab) {
            HomeTabType.WORK -> {
                moveTaskToBack(true)
            }
            HomeTabType.MINE, HomeTabType.MSG -> MainFragmentHelper.showTab(HomeTabType.WORK)
            else -> super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 只保存当前选中tab
        outState.putString("need_show_fragment_tag", mNavigationController?.selectedTab?.name)
        super.onSaveInstanceState(outState)
    }

    /**
     * 初始化Fragment容器，移除系统恢复的Fragment
     */
    private fun initFragment() {
        // 设置MainFragmentHelper的Tab切换监听
        MainFragmentHelper.setOnFragmentSwitchListener(object : OnFragmentSwitchListener {
            // Forwards each fragment switch to the controller so the bottom bar shows the new tab
            // as selected.
            override fun onFragmentSwitch(tab: HomeTabType) {
                // Tab切换时，通知底部导航
                mNavigationController?.fragmentSwitchListener?.onFragmentSwitch(tab)
            }
        })
        // The helper asks for the current tab through this getter instead of keeping its own copy.
        MainFragmentHelper.currentTabGetter = object : OnGetCurrentTab {
            override fun getCurrentTab(): HomeTabType? {
                return mNavigationController?.selectedTab
            }
        }
        // 读取保存的选中tab
        val savedTag = mBundle?.getString("need_show_fragment_tag")

        // savedTag is null on a fresh start and the saved HomeTabType name after recreation.
        MainFragmentHelper.initFragments(savedTag, R.id.fl_fragment, supportFragmentManager)

        // 设置 tab 点击监听
        mNavigationController?.setOnClickTab(object : OnTabClickListener {
            override fun onTabClick(tab: HomeTabType) {
                // A tab tap goes from the controller to the helper's shared click listener, which
                // decides how to switch.
                MainFragmentHelper.tabClickListener.onTabClick(tab)
            }
        })

    }

    var _nbs_trace: NBSTraceUnit? = null
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each touch event is handed to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Whatever value is passed, the activity always requests portrait.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    private fun apmReport(desc: String) {
        val map = mutableMapOf<String, String>()
        map["desc"] = desc
        // putAll runs after desc is set, so a cookie entry named "desc" would replace the
        // description.
        map.putAll(CookieFactory.createWebViewCookieMap())
        ApmReporter.report("EVENT_LOGIN_STATUE", map)
    }

    override fun enableReceiveEvent(): Boolean {
        // Returning true opts this screen in to onReceivedEvent.
        return true
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        // Type 6 opens login, type 3 logs out, and type 8198 stores the payload as ppu on the
        // current login bean. Nothing happens when there is no bean, and any other type is
        // ignored.
        when (event?.eventType) {
            6 -> LoginInfo.toNavigateLogin(this)
            3 -> LoginInfo.logOut()
            8198 -> {
                LoginInfo.loginBean?.ppu = event?.payload as String?
            }
        }
    }

    override fun useNightMode(isNight: Boolean) {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    private fun autoUpdate() {
        // Calls skipUpdate on the update checker, then reports this step.
        CheckUpdateBoot().skipUpdate(this)
        val map = mutableMapOf<String, String>()
        map["desc"] = "自动更新逻辑"
        map.putAll(CookieFactory.createWebViewCookieMap())
        ApmReporter.report("EVENT_LOGIN_STATUE", map)
    }

    /**
     * 请求底部tab
     */
    private fun requestBottomTab() {
        // The blocking dialog appears only before the first tab list arrives. Every outcome
        // callback for tag 20002 clears mIsFirstLoad, so later resumes refresh quietly.
        if (mIsFirstLoad) {
            showLoading()
        }
        val params = HashMap<String, String>()
        params["merchant_uid"] = LoginInfo.getCurrentUid()
        // 20002: 底部tab列表请求
        mPresenter?.requestBottomTabList(20002, params)
        val map = mutableMapOf<String, String>()
        map["desc"] = "请求底部tab接口"
        map.putAll(CookieFactory.createWebViewCookieMap())
        ApmReporter.report("EVENT_LOGIN_STATUE", map)
    }

    /**
     * 处理底部tab接口结果，无数据时使用默认tab
     */
    private fun handleRequestBottomTab(info: RespInfo<Any>?) {
        // 准备，拿到接口数据
        val mainResultBean = getDataBean<BaseResponseBean<BottomTabListBean>>(info)
        val bottomTabListBean = mainResultBean?.respData
        // 过滤无效的bean
        val filterList = bottomTabListBean?.tabList?.filter {
            // An entry is kept only if title, route, imgUrl and selectedImgUrl are all non-empty,
            // and a null entry also drops out. For example, three tabs with one missing imgUrl
            // leave two.
            !it?.title.isNullOrEmpty()
                    && !it?.route.isNullOrEmpty()
                    && !it?.imgUrl.isNullOrEmpty()
                    && !it?.selectedImgUrl.isNullOrEmpty()
        }
        // Defaults are used only when the response, its data or its list is null. If every entry
        // is filtered out, the empty list is kept as it is.
        val tabList = if (mainResultBean != null && bottomTabListBean != null && filterList != null) filterList else DefaultTabConfig.getDefaultTabList()
        // 更新 Helper 的 tabBeans，保证 tabType 解析可用
        MainFragmentHelper.updateTabBeans(tabList)

        // 更新导航并根据 route 展示对应 Fragment
        // 记录刷新前选中的Tab是否仍在新列表中
        val selectedTab = mNavigationController?.selectedTab
        // This is worked out before updateTabs runs. It is true when some new route resolves to
        // the tab that was selected before, so the user stays on that tab.
        val hadSelectedTab = selectedTab != null && tabList.any {
            MainFragmentHelper.findTabType(it?.route) == selectedTab
        }
        // 委托给 Controller 进行 UI 更新与事件绑定
        mNavigationController?.updateTabs(tabList)
        // 没有有效的选中Tab时，跳转第一个Tab
        if (!hadSelectedTab && tabList.isNotEmpty()) {
            // Only the first entry is tried. If its route is empty, no tab is shown, even when
            // later entries are valid.
            val firstRoute = tabList.firstOrNull()?.route
            if (!firstRoute.isNullOrEmpty()) {
                handleFirstTabRoute(firstRoute)
            }
        }
    }

    /**
     * 处理首个tab对应的route，显示对应Fragment
     */
    private fun handleFirstTabRoute(route: String) {
        // 使用 MainFragmentHelper 解析 route 并切换到对应页面
        val tabType = MainFragmentHelper.findTabType(route)
        // A route that resolves to no tab type leaves the current fragment unchanged.
        if (tabType != null) {
            MainFragmentHelper.showTab(tabType)
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onStop() {
        super.onStop()
        // 停止轮循
        mMainHandler.removeCallbacksAndMessages(null)
    }

    override fun onSuccess(info: RespInfo<Any>?, reqTag: Int) {
        when (reqTag) {
            // 底部tab列表
            20002 -> {
                ZljUtils.getLogUtil().d(TAG, "QUERY_APP_BOTTOM_TAB_LIST-onSuccess")
                hideLoading()
                if (mIsFirstLoad) {
                    mIsFirstLoad = false
                }
                // Parsing happens in handleRequestBottomTab, which falls back to default tabs when
                // the data is missing.
                handleRequestBottomTab(info)
            }
            20001 -> {
                // 消息轮询
                handleRequestMessageCountSuccess(info)
            }
        }
    }

    private fun showLoading() {
        // No dialog is built or shown for an activity that is finishing or destroyed. The dialog
        // is created lazily and shown only when it is not already showing, so repeated calls never
        // stack dialogs.
        if (isFinishing || isDestroyed) {
            return
        }
        if (mLoadingView == null) {
            mLoadingView = ProgressBarDialog(this, false)
        }
        if (mLoadingView?.isShowing == false) {
            mLoadingView?.show()
        }
    }

    private fun hideLoading() {
        if (isFinishing || isDestroyed) {
            return
        }
        mLoadingView?.dismiss()
    }

    private var mIsFirstLoad = true
    /**
     * Cancel, failure, error and unreachable network all pass null, which makes
     * handleRequestBottomTab use the default tabs.
     */
    override fun onCancel(reqTag: Int) {
        when (reqTag) {
            20002 -> {
                ZljUtils.getLogUtil().d(TAG, "QUERY_APP_BOTTOM_TAB_LIST-onCancel")
                hideLoading()
                if (mIsFirstLoad) {
                    mIsFirstLoad = false
                }
                handleRequestBottomTab(null)
            }
        }
    }

    override fun onFailed(info: RespInfo<Any>?, reqTag: Int) {
        when (reqTag) {
            20002 -> {
                ZljUtils.getLogUtil().d(TAG, "QUERY_APP_BOTTOM_TAB_LIST-onFailed")
                hideLoading()
                if (mIsFirstLoad) {
                    mIsFirstLoad = false
                }
                handleRequestBottomTab(null)
            }
        }
    }

    override fun onError(info: RespInfo<Any>?, reqTag: Int) {
        when (reqTag) {
            20002 -> {
                ZljUtils.getLogUtil().d(TAG, "QUERY_APP_BOTTOM_TAB_LIST-onError")
                hideLoading()
                if (mIsFirstLoad) {
                    mIsFirstLoad = false
                }
                handleRequestBottomTab(null)
            }
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            20002 -> {
                ZljUtils.getLogUtil().d(TAG, "QUERY_APP_BOTTOM_TAB_LIST-onNetworkUnreachable")
                hideLoading()
                if (mIsFirstLoad) {
                    mIsFirstLoad = false
                }
                handleRequestBottomTab(null)
            }
        }
    }

    override fun onFinish(reqTag: Int) {

    }

    private var mNavigationController: MainNavigationController? = null

    companion object {
        /**
         * Extra key read by onNewIntent and compared with each HomeTabType.tab value.
         */
        const val PARAM_TAB = "tab"
    }

    override fun onNewIntent(intent: Intent?) {
        // Runs the same launch steps as initEventAndData for an intent delivered to the running
        // activity.
        super.onNewIntent(intent)
        // 启动页留下的外部链接拉起 Intent
        DoAppLaunchUtils.launch(this, ZzTongPushUtils.launchIntent)
        // 处理推送拉起 Intent
        intent?.let {
            ZzTongPushUtils.setLaunchIntent(it)
        }
        // 执行待启动的推送
        ZzTongPushUtils.launchPendingIntent(this)

        val tab = intent?.getStringExtra(PARAM_TAB)
        // Each type whose tab value equals the extra is shown. With no extra or no match, the
        // current tab stays.
        HomeTabType.values().forEach { type ->
            if (TextUtils.equals(tab, type.tab)) {
                MainFragmentHelper.showTab(type)
            }
        }
    }

    private fun msg() {
        // 注册显示消息tab监听
        HomeMsgTabUiHelper.addListener(object : HomeMsgTabUiHelper.HomeMsgTabUiListener {
            override fun onShow() {
                findViewById<LinearLayout>(R.id.ll_tab_container)?.visibility = View.VISIBLE
                canBackPress = true
            }

            override fun onHide() {
                findViewById<LinearLayout>(R.id.ll_tab_container)?.visibility = View.GONE
                canBackPress = false
            }
        })
        HomeMsgForeBackgroundHelper.register()
    }

    /**
     * 消息轮询接口
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * requestMessageCount reposts this runnable, so each run schedules the next one.
     */
    private val mMessageRunnable: Runnable = Runnable {
        requestMessageCount()
    }

    private fun resetMessageRunnable() {
        ZljUtils.getLogUtil().d("zjr", "移除消息轮询接口----------------")
        // 停止轮循
        mMainHandler.removeCallbacks(mMessageRunnable)
        mMainHandler.postDelayed(mMessageRunnable, 0)
    }

    /**
     * 请求消息数量，并轮询
     */
    private fun requestMessageCount() {
        // Returns before rescheduling, so while logged out the polling stops until the next
        // onResume.
        if (!LoginInfo.isLoggedIn()) {
            ZljUtils.getLogUtil().d("zjr", "没登录不请求消息数量接口")
            return
        }
        // The previous request id is reused to skip a new request while one is still running.
        // Rescheduling happens either way.
        if (!hasRunningRequest(mMessageCountRequestId ?: 0)) {
            ZljUtils.getLogUtil().d("zjr", "消息轮询接口+++++++++++++++++")
            // 20001: 消息数量请求
            mMessageCountRequestId = mPresenter?.requestMessageInfo(20001, HashMap<String, String>())
            val map = mutableMapOf<String, String>()
            map["desc"] = "消息轮询接口"
            map.putAll(CookieFactory.createWebViewCookieMap())
            ApmReporter.report(
                "EVENT_LOGIN_STATUE",
                map
            )
        }
        // 10 * 1000 gives 10000 ms between polls.
        mMainHandler.postDelayed(mMessageRunnable, 10 * 1000.toLong())
    }

    /**
     * 处理请求消息数量接口成功
     */
    private fun handleRequestMessageCountSuccess(info: RespInfo<Any>?) {
        // postValue hands the value to observers on the main thread. Missing data posts nothing.
        getDataBean<BaseResponseBean<MessageInfoBean>>(info)?.respData?.let {
            (UserInfo.messageLiveData as MutableLiveData<MessageInfoBean>).postValue(it)
        }
    }

    /**
     * 检查系统消息通道通知权限
     * 系统消息通知权限弹窗，只在首页弹出。
     */
    private fun checkNotificationPermission() {
        // Runs the check only when the selected tab's cached fragment is a MsgFragment, so any
        // other tab does nothing.
        mNavigationController?.selectedTab?.let {
            (MainFragmentHelper.fragmentCache[it] as? MsgFragment)?.checkNotificationPermission()
        }
    }

}
