/*
 * Renders the home workbench screen by loading four data sets in parallel and showing them
 * together once every request has settled. startRequest resets the shared ParallelRequestManager,
 * registers the four request codes and a completion listener, and then requestAllData fires the
 * four presenter calls one after another. Each presenter callback (onSuccess, onError, onFailed,
 * onCancel, onNetworkUnreachable) marks its code as succeeded or failed in the manager. The
 * completion listener runs onAllRequestsCompleted with a map of results keyed by request code; it
 * shows either the retry view or the bound sections. The lifecycle overrides pair trackPageShow
 * with trackPageHide to report page views and time on page, and isDestroyed makes late callbacks
 * no-ops once the view is gone.
 */
package com.ralsavex.zztong.mvp.main.fragment

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.coreutils.impl.lifecycle.ZZActivityLifecycleCallback
import com.ralsavex.uilib.ptrlayout.PtrFrameLayout
import com.ralsavex.uilib.ptrlayout.PtrHandler
import com.ralsavex.uilib.ptrlayout.PtrLottieAnimationFrameLayout
import com.ralsavex.zpm.LegoUtils
import com.ralsavex.zpm.PageCommonParams
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.ZPMPage
import com.ralsavex.zztong.R
import com.ralsavex.zztong.apm.ApmReporter
import com.ralsavex.zztong.common.bean.AppTopMsgBean
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.common.util.Toast2Utils
import com.ralsavex.zztong.common.view.MainBannerView
import com.ralsavex.zztong.common.view.TopBannerView
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.main.bean.WorkbenchDataBean
import com.ralsavex.zztong.mvp.main.bean.WorkbenchToolsBean
import com.ralsavex.zztong.mvp.main.helper.EntryDialogHelper
import com.ralsavex.zztong.mvp.main.interfaces.OnFragmentClickListener
import com.ralsavex.zztong.mvp.main.interfaces.OnRequestRetryListener
import com.ralsavex.zztong.mvp.main.manager.ParallelRequestManager
import com.ralsavex.zztong.mvp.main.net.contract.MainContract
import com.ralsavex.zztong.mvp.main.net.presenter.MainPresenterImpl
import com.ralsavex.zztong.mvp.main.view.MainControlView
import com.ralsavex.zztong.mvp.main.view.MainHeaderView
import com.ralsavex.zztong.mvp.main.view.MainManageView
import com.ralsavex.zztong.mvp.main.view.MainToolsView
import com.ralsavex.zztong.mvp.main.view.NewSupplierTaskView
import com.ralsavex.zztong.mvp.main.view.RetryView
import kotlin.math.roundToLong

/**
 * 首页工作台
 */
@NBSInstrumented
@ZPMPage(id = "W6640", level = 1)
class HomeFragment : BaseMvpFragment<MainContract.IMainPresenter>(), MainContract.IMainView,
    OnFragmentClickListener {

    // 界面引用
    private var statusBarView: View? = null
    private var refreshLayout: PtrLottieAnimationFrameLayout? = null
    private var headerLayout: LinearLayout? = null
    private var mainHeaderView: MainHeaderView? = null
    private var mainControlView: MainControlView? = null
    private var mainManageView: MainManageView? = null
    private var topBannerView: TopBannerView? = null
    private var mainBannerView: MainBannerView? = null
    private var mainToolsView: MainToolsView? = null
    private var scrollView: NestedScrollView? = null
    private var retryView: RetryView? = null
    private var progressDialog: ProgressBarDialog? = null
    private var newSupplierTaskView: NewSupplierTaskView? = null

    // 并行请求管理器
    private val requestManager = ParallelRequestManager()

    // 状态标志
    private var isFirstLoadDone = false
    /**
     * Set in startRequest and cleared in onAllRequestsCompleted and onDestroyView; while it is
     * true, every further startRequest returns at once, so a refresh that arrives mid-load is
     * dropped rather than queued.
     */
    private var isLoading = false
    /**
     * Set only in onDestroyView and never reset; nearly every callback and helper checks it
     * together with isAdded before touching views or the request manager.
     */
    private var isDestroyed = false
    /**
     * Makes show and hide tracking alternate: trackPageShow runs only while this is false, and
     * trackPageHide only while it is true.
     */
    private var isPageShown = false
    /**
     * elapsedRealtime captured when the page is shown; 0 means no stay is being timed, so
     * trackPageHide skips the duration report.
     */
    private var pageStartTime = 0L
    /**
     * Raised by appLifeCycleCallback when the app goes to the background and consumed by the next
     * trackPageShow, which then restarts the stay timer without reporting a new page view.
     */
    private var isInBackground = false
    /**
     * Holds the last toast helper so showToast can cancel the previous message before showing the
     * next one.
     */
    private var toastUtils: Toast2Utils? = null

    /**
     * 前后台切换回调
     */
    private val appLifeCycleCallback = object : ZZActivityLifecycleCallback() {
        // Nothing to do on foreground; the background flag is cleared by trackPageShow when the
        // page is next shown.
        override fun onAppForeground(activity: Activity) {}

        override fun onAppBackground(activity: Activity) {
            isInBackground = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The instrumentation calls wrap super.onCreate, begin before and end after, so the
        // measured span covers the base class work; the other lifecycle overrides follow the same
        // pattern.
        NBSTraceEngine.startTracingInFragment(HomeFragment::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(HomeFragment::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(HomeFragment::class.java.name,
                "com.ralsavex.zztong.mvp.main.fragment.HomeFragment", container)
        ZPMManager.zpmShow.recordPage(false, this)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        NBSFragmentSession.fragmentOnCreateViewEnd(HomeFragment::class.java.name,
                "com.ralsavex.zztong.mvp.main.fragment.HomeFragment")
        return view
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(HomeFragment::class.java.name,
                "com.ralsavex.zztong.mvp.main.fragment.HomeFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(HomeFragment::class.java.name,
                "com.ralsavex.zztong.mvp.main.fragment.HomeFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, HomeFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The root view is nullable, so every reference found here may be null; all later access goes
     * through safe calls.
     */
    override fun initView(view: View?) {
        statusBarView = view?.findViewById(R.id.v_status_bar)
        refreshLayout = view?.findViewById(R.id.ptr_refresh)
        headerLayout = view?.findViewById(R.id.ll_header)
        mainHeaderView = view?.findViewById(R.id.layout_main_header)
        mainControlView = view?.findViewById(R.id.view_main_control)
        mainManageView = view?.findViewById(R.id.view_main_manage)
        mainBannerView = view?.findViewById(R.id.view_main_banner)
        mainToolsView = view?.findViewById(R.id.view_main_tool)
        scrollView = view?.findViewById(R.id.nsv_scroll_view)
        retryView = view?.findViewById(R.id.view_retry)
        newSupplierTaskView = view?.findViewById(R.id.view_new_supplier_task)
        topBannerView = view?.findViewById(R.id.view_top_banner)
    }

    override fun initArgs() {
        // The presenter is created here; requestAllData does nothing while mPresenter is null.
        mPresenter = MainPresenterImpl(mContext)
    }

    /**
     * Order matters: the status bar and refresh layout are configured before the first load, which
     * runs with isFirstLoad set to true so the progress dialog and retry handler are installed.
     */
    override fun initData2() {
        // 配置状态栏
        initStatusBar()

        // 配置下拉刷新
        initRefreshLayout()

        // 加载数据
        startRequest(true)
    }

    override fun initListener() {}

    override fun release() {}

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        // Only ever enlarges the placeholder: with a layout height of 0 and a status bar height of
        // 72 px, the placeholder becomes 72 px; a taller placeholder is left as it is.
        val statusBarUtil = UtilExport.STATUS_BAR
        statusBarUtil.initStatusBarTranslated(mActivity, true)
        val layoutParams = statusBarView?.layoutParams
        if (layoutParams != null) {
            val statusBarHeight = statusBarUtil.statusBarHeight
            if (statusBarHeight > layoutParams.height) {
                layoutParams.height = statusBarHeight
            }
        }
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout() {
        refreshLayout?.let { frameLayout ->
            // 设置下拉阻尼
            val displayHeight: Int = UtilExport.DEVICE.getDisplayHeight(mContext)
            // Integer arithmetic multiplies first: a display height of 2400 px gives 2400 * 4 / 5
            // = 1920.
            frameLayout.setDamp(displayHeight * 4 / 5)

            // 初始化Header
            val statusBarHeight: Int = UtilExport.STATUS_BAR.statusBarHeight
            // Half the status bar plus 35 dp; with a 72 px status bar and a density of 3, this
            // gives 36 + 105 = 141 px.
            val headerHeightOffset: Int =
                statusBarHeight / 2 + UtilExport.MATH.dp2px(35.toFloat())
            frameLayout.setHeaderHeight(headerHeightOffset)

            // 设置下拉刷新监听
            frameLayout.setPtrHandler(HomePtrHandler())

            // 设置关闭头部的时长
            frameLayout.setDurationToCloseHeader(700)

            // 设置回弹关闭的时长
            frameLayout.setDurationToClose(300)
            frameLayout.enablePlRefresh(false)
        }
    }

    /**
     * 加载数据
     */
    private fun startRequest(isFirstLoad: Boolean) {
        // A request can be started from a retry tap, a bus event, pull-to-refresh or a resume, any
        // of which may arrive after the view is gone.
        if (isDestroyed || !isAdded) return

        // 防止重复加载
        if (isLoading) {
            // While a round is in flight, a pull-to-refresh that calls in here returns without
            // starting anything; its header still closes, because the running round calls
            // refreshComplete when it finishes.
            return
        }


        // Only first-load rounds (initial load and retry taps) reinstall the retry listener.
        if (isFirstLoad) {
            // 设置重试事件
            setRetryEvent()
        }

        // The dialog appears only until a first load has succeeded, so a retry after a failed
        // first load shows it again.
        if (isFirstLoad && !isFirstLoadDone) {
            // 第一次加载时显示加载对话框
            showProgressDialog()
        }

        // The manager is reset before the new keys and listener are set, so this round's
        // completion is tracked on its own.
        isLoading = true
        requestManager.reset()

        // 定义需要并行请求的接口
        val requestKeys = intArrayOf(
            20003,
            20005,
            20006,
            20007
        )

        // These codes must match those passed to the presenter in the make* methods and those
        // handled in onSuccess and updateViewData.
        requestManager.setRequestKeys(*requestKeys)

        // 所有请求结束后统一刷新界面
        requestManager.setOnCompleteListener { results ->
            onAllRequestsCompleted(results, isFirstLoad)
        }

        requestAllData(isFirstLoad)
    }

    /**
     * 发起全部请求
     */
    private fun requestAllData(isFirstLoad: Boolean) {
        // All four requests are sent back to back without waiting for each other; their results
        // arrive through the presenter callbacks in any order.
        if (isDestroyed || !isAdded || mPresenter == null) return

        // 请求主体商家信息
        makeRequestHeaderSupplierInfo()

        // 请求工作台数据
        makeRequestWorkbenchData(isFirstLoad)

        // 请求公告栏数据
        makeRequestTopMessage(isFirstLoad)

        // 请求工具列表
        makeRequestWorkbenchTool(isFirstLoad)
    }

    /**
     * 请求主体商家信息
     */
    private fun makeRequestHeaderSupplierInfo() {
        // A missing presenter yields an id of 0, which reportRequestStatus treats as a request
        // that never went out.
        val requestId = mPresenter?.requestHeaderInfo(
            20003,
            HashMap()
        ) ?: 0
        reportRequestStatus(requestId, 20003,
            "请求头部商家信息-工作台")
    }

    /**
     * 请求工作台数据
     */
    private fun makeRequestWorkbenchData(showLoading: Boolean) {
        // The loading flag is the round's isFirstLoad, so only first loads ask the presenter to
        // show loading.
        val requestId = mPresenter?.requestWorkbenchData(
            20005,
            HashMap(),
            showLoading
        ) ?: 0
        reportRequestStatus(requestId, 20005,
            "工作台数据（数据区+待办事项区+新商任务）")
    }

    /**
     * 请求公告栏数据
     */
    private fun makeRequestTopMessage(showLoading: Boolean) {
        // The only request that carries a parameter: the announcement type, set to 1.
        val params = HashMap<String, Int>()
        params["type"] = 1

        val requestId = mPresenter?.requestAppTopMsg(
            20006,
            params,
            showLoading
        ) ?: 0
        reportRequestStatus(requestId, 20006,
            "公告栏数据-工作台")
    }

    /**
     * 请求工具列表
     */
    private fun makeRequestWorkbenchTool(showLoading: Boolean) {
        val requestId = mPresenter?.requestWorkbenchTools(
            20007,
            HashMap()
        ) ?: 0
        reportRequestStatus(requestId, 20007,
            "工具列表")
    }

    /**
     * 上报请求状态到APM
     */
    private fun reportRequestStatus(requestId: Int, requestKey: Int, description: String) {
        // An id of 0 marks the key failed right away, so the round does not depend on a presenter
        // callback that will not come.
        if (requestId == 0) {
            requestManager.markFailed(requestKey, "请求未发起")
        }
        // Every request is reported, including ones that never started; the cookie entries are
        // added last, so a cookie named desc or reqId would overwrite those fields.
        val apmData = LinkedHashMap<String, String>()
        apmData["desc"] = description
        apmData["reqId"] = requestId.toString()
        apmData.putAll(CookieFactory.createWebViewCookieMap())
        ApmReporter.report("EVENT_LOGIN_STATUE", apmData)
    }

    /**
     * 请求出错
     */
    override fun onError(info: RespInfo<Any?>?, requestCode: Int) {
        if (isDestroyed || !isAdded) return
        // Unlike onFailed, this falls back to a generic message when the response carries none.
        requestManager.markFailed(requestCode, info?.businessMsg ?: "请求错误")
    }

    /**
     * 请求失败
     */
    override fun onFailed(info: RespInfo<Any?>?, requestCode: Int) {
        if (isDestroyed || !isAdded) return
        requestManager.markFailed(requestCode, info?.businessMsg)
    }

    /**
     * 请求取消
     */
    override fun onCancel(requestCode: Int) {
        if (isDestroyed || !isAdded) return
        requestManager.markFailed(requestCode, "请求取消")
    }

    /**
     * 网络不可用
     */
    override fun onNetworkUnreachable(requestCode: Int) {
        if (isDestroyed || !isAdded) return
        requestManager.markFailed(requestCode, "网络不可用")
        // Besides failing the key, this tells the user about the connection; since all four
        // requests may hit this, showToast cancels the previous toast so the messages do not
        // stack.
        showToast("暂无网络连接，请检查网络后重试！")
    }

    /**
     * 请求完成
     */
    override fun onFinish(requestCode: Int) {
    }

    /**
     * 显示提示，先取消上一条
     */
    private fun showToast(message: String) {
        toastUtils?.cancelToast()
        toastUtils = Toast2Utils.getInstance()
        toastUtils?.showToast(mContext, message)
    }

    /**
     * 设置重试事件
     */
    private fun setRetryEvent() {
        if (isDestroyed || !isAdded) return
        // The listener outlives this call, so it checks the fragment state again at tap time
        // before restarting a first-load round.
        retryView?.setState(1, object : OnRequestRetryListener {
            override fun onRequestRetry() {
                if (!isDestroyed && isAdded) {
                    startRequest(true)
                }
            }
        })
    }

    /**
     * 显示进度对话框
     */
    private fun showProgressDialog() {
        if (isDestroyed || !isAdded) return
        // The dialog is created once and reused; it is shown only if it is not already showing.
        if (progressDialog == null) {
            progressDialog = ProgressBarDialog(mContext, false)
        }
        if (progressDialog?.isShowing != true) {
            progressDialog?.show()
        }
        // Hides both the content and the retry view while loading, so only the dialog is visible.
        setContentVisibility(View.GONE, View.GONE)
    }

    /**
     * 设置主要内容可见性
     */
    private fun setContentVisibility(headerVisibility: Int, errorVisibility: Int) {
        // The header block and the refresh layout always share one visibility, while the retry
        // view is set on its own.
        retryView?.visibility = errorVisibility
        headerLayout?.visibility = headerVisibility
        refreshLayout?.visibility = headerVisibility
    }

    /**
     * 请求成功
     */
    override fun onSuccess(info: RespInfo<Any?>?, requestCode: Int) {
        if (isDestroyed || !isAdded) return

        // Each code is parsed into its own response type; an unknown code, or a body that fails to
        // parse, yields null, which is still passed to markSuccess.
        val responseData: Any? = when (requestCode) {
            20003 -> {
                parseData<BaseResponseBean<HeaderInfoBean>>(info)?.respData
            }
            20005 -> {
                parseData<BaseResponseBean<WorkbenchDataBean>>(info)?.respData
            }
            20006 -> {
                parseData<BaseResponseBean<AppTopMsgBean>>(info)?.respData
            }
            20007 -> {
                parseData<BaseResponseBean<WorkbenchToolsBean>>(info)?.respData
            }
            else -> null
        }

        // Header side effects run as soon as this response arrives, before the other requests
        // finish, and even when the cast gives null.
        if (requestCode == 20003) {
            EntryDialogHelper.showEntryDialog(mContext, responseData as? HeaderInfoBean)
            LoginInfo.setNickName((responseData as? HeaderInfoBean)?.nickname)
        }
        requestManager.markSuccess(requestCode, responseData)
    }

    /**
     * 所有请求完成处理
     */
    private fun onAllRequestsCompleted(results: Map<Int, ParallelRequestManager.RequestResult>, isFirstLoad: Boolean) {
        if (isDestroyed || !isAdded) return
        // Cleared first, so a new round can start even if this one ends on the error path below.
        isLoading = false
        // 隐藏加载对话框
        dismissProgressDialog()

        // 刷新完成，关闭下拉刷新
        refreshLayout?.let { frameLayout ->
            frameLayout.refreshComplete()
        }

        // Only the header request decides whether the page loads: if 20003 succeeds but 20006
        // fails, the page is shown and only the two announcement banners are hidden.
        val headerResult = results[20003]
        if (headerResult == null || !headerResult.isSuccess) {
            // 主要内容区域错误
            setContentVisibility(View.GONE, View.VISIBLE)
            return
        }

        // 更新界面数据
        updateViewData(results)

        // 标记第一次加载完成
        if (isFirstLoad) {
            // Only rounds started with isFirstLoad set to true set this flag; a bus-event round
            // that succeeds before any first load does not enable pull-to-refresh or tap refresh.
            isFirstLoadDone = true
        }

        setContentVisibility(View.VISIBLE, View.GONE)
    }

    /**
     * 更新界面数据
     */
    private fun updateViewData(results: Map<Int, ParallelRequestManager.RequestResult>) {
        // 更新主体商家信息
        updateHeaderInfo(results[20003])

        // 更新工作台数据
        updateWorkbenchData(results[20005])

        // 更新公告栏数据
        updateTopMessage(results[20006])

        // 更新工具列表
        updateWorkbenchTools(results[20007])
    }

    /**
     * 更新主体商家信息
     */
    private fun updateHeaderInfo(result: ParallelRequestManager.RequestResult?) {
        // A section is shown only when the request succeeded and its data has the expected type;
        // otherwise it is hidden, so stale content from an earlier round does not stay visible.
        val data = result?.data as? HeaderInfoBean
        if (result?.isSuccess == true && data != null) {
            // 显示主体信息区域
            mainHeaderView?.visibility = View.VISIBLE
            mainHeaderView?.bind(data)
        } else {
            mainHeaderView?.visibility = View.GONE
        }
    }

    /**
     * 更新工作台数据
     */
    private fun updateWorkbenchData(result: ParallelRequestManager.RequestResult?) {
        // The three sub-sections are toggled independently, each shown only when its own list is
        // non-empty; for example, empty statistics hide the control view while the to-do items
        // still show.
        val data = result?.data as? WorkbenchDataBean
        if (result?.isSuccess == true && data != null) {
            // 显示数据区域
            if (!data.workbenchData?.multiStatisticItems.isNullOrEmpty()) {
                mainControlView?.visibility = View.VISIBLE
                mainControlView?.setStatisticItems(data.workbenchData.multiStatisticItems)
            } else {
                mainControlView?.visibility = View.GONE
            }

            // 显示待办事项区域
            if (!data.waitHandleDataList?.moduleDataList.isNullOrEmpty()) {
                mainManageView?.visibility = View.VISIBLE
                mainManageView?.bindHandleData(data.waitHandleDataList.moduleDataList)
            } else {
                mainManageView?.visibility = View.GONE
            }

            // 显示新商任务区域
            if (!data.newSupplierTask?.nodeList.isNullOrEmpty()) {
                newSupplierTaskView?.visibility = View.VISIBLE
                newSupplierTaskView?.bindData(data.newSupplierTask)
            } else {
                newSupplierTaskView?.visibility = View.GONE
            }
        } else {
            // 数据区错误
            mainControlView?.visibility = View.GONE
            mainManageView?.visibility = View.GONE
            newSupplierTaskView?.visibility = View.GONE
        }
    }

    /**
     * 更新公告栏数据
     */
    private fun updateTopMessage(result: ParallelRequestManager.RequestResult?) {
        // Tracking info is set on both banners before any visibility check, so it is set even when
        // a banner ends up hidden.
        val data = result?.data as? AppTopMsgBean
        if (result?.isSuccess == true && data != null) {
            // 顶部公告
            topBannerView?.setTrackInfo("W6640", "103", 0, "公告栏")
            // The top banner needs only a non-null item list, so an empty list still shows it; the
            // bottom banner below requires a non-empty list.
            if (data.topMsg?.items != null) {
                topBannerView?.visibility = View.VISIBLE
                topBannerView?.updateMessage(data.topMsg)
            } else {
                topBannerView?.visibility = View.GONE
            }
            // 底部公告
            mainBannerView?.setTrackInfo("W6640", "103", 0, "公告栏")
            if (!data.commonMsg?.items.isNullOrEmpty()) {
                mainBannerView?.visibility = View.VISIBLE
                mainBannerView?.updateMessage(data?.commonMsg)
                // Per the comment in onDestroyView, false stops auto-scrolling; passing !isHidden
                // keeps a banner bound while the page is hidden from scrolling.
                mainBannerView?.setBannerStatus(!isHidden)
            } else {
                mainBannerView?.visibility = View.GONE
            }
        } else {
            // 顶部公告区域
            topBannerView?.visibility = View.GONE
            // 底部公告区域
            mainBannerView?.visibility = View.GONE
        }
    }

    /**
     * 更新工具列表
     */
    private fun updateWorkbenchTools(result: ParallelRequestManager.RequestResult?) {
        val data = result?.data as? WorkbenchToolsBean
        // Unlike the other sections, this one is shown on any success, even when the data is null,
        // in which case bindToolData receives null.
        if (result?.isSuccess == true) {
            // 显示工具区域
            mainToolsView?.visibility = View.VISIBLE
            mainToolsView?.bindToolData(data?.toolList)
        } else {
            mainToolsView?.visibility = View.GONE
        }
    }

    /**
     * 关闭进度对话框
     */
    private fun dismissProgressDialog() {
        if (isDestroyed || !isAdded) return
        progressDialog?.dismiss()
    }

    /**
     * 页面展示埋点
     */
    private fun trackPageShow() {
        // Records at most one show per visible period, and only while the fragment is added,
        // resumed and not hidden.
        if (isPageShown || isDestroyed || !isAdded || isHidden || !isResumed) return
        val extraParams = linkedMapOf<String, String>()
        extraParams["sortId"] = "0"
        extraParams["sortName"] = "工作台"
        ZPMManager.addPageCommonParams(
            this,
            PageCommonParams.Builder().extraParams(extraParams).build()
        )
        // After a return from the background, the stay timer restarts but no page view is reported
        // again.
        if (isInBackground) {
            isInBackground = false
            pageStartTime = android.os.SystemClock.elapsedRealtime()
            isPageShown = true
            return
        }
        ZPMManager.zpmShow.recordPage(true, this)
        ZPMManager.zpmShow.reportPageView(activity, this)
        pageStartTime = android.os.SystemClock.elapsedRealtime()
        isPageShown = true
    }

    /**
     * 页面隐藏埋点
     */
    private fun trackPageHide() {
        if (!isPageShown) return
        if (pageStartTime > 0) {
            // Milliseconds are turned into whole seconds by rounding: 12,600 ms gives 12.6, which
            // rounds to 13, and 12,400 ms gives 12.
            val durationSeconds = ((android.os.SystemClock.elapsedRealtime() - pageStartTime) / 1000.0)
                .roundToLong()
                .toString()
            val logParams = linkedMapOf<String, String?>()
            logParams["eventduration"] = durationSeconds
            val commonParams = ZPMManager.getPageCommonParams(activity, this)
            // The page query and subpage id are logged only when non-empty; the extra parameters
            // are added last and overwrite any keys of the same name.
            commonParams?.pageQuery?.takeIf { it.isNotEmpty() }?.let { pageQuery ->
                logParams["pagequery"] = pageQuery
            }
            commonParams?.subpageId?.takeIf { it.isNotEmpty() }?.let { subpageId ->
                logParams["subpageID"] = subpageId
            }
            commonParams?.extraParams?.let { extraParams ->
                logParams.putAll(extraParams)
            }
            LegoUtils.reportClientLog("LengthOfStay", "W6640", logParams)
        }

        // Always cleared, so the next trackPageShow can start a new period.
        pageStartTime = 0
        isPageShown = false
    }

    /**
     * Fragment点击事件
     */
    override fun onFragmentClick() {
        if (isDestroyed || !isAdded) return
        // Tap-to-refresh works only after a successful first load and while the page is visible;
        // the refresh then runs through HomePtrHandler.
        if (!isFirstLoadDone || isHidden) return
        ZljUtils.getLogger().d("dbg1", "onFragmentClick111111111111111")
        refreshLayout?.autoRefresh(true,300)
    }

    /**
     * 总线事件
     */
    override fun onBusEvent(rxBusEvent: RxBusEvent?) {
        if (isDestroyed || !isAdded) return
        // This bus event reloads without the dialog or the retry handler; an in-flight round makes
        // it a no-op.
        if (rxBusEvent?.eventType == 8193) {
            // 收到刷新事件，重新加载数据
            startRequest(false)
        }
    }

    /**
     * 页面隐藏状态改变
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Tracking runs before the destroyed check, so a hide still closes an open stay period.
        if (hidden) {
            trackPageHide()
        } else if (isResumed) {
            trackPageShow()
        }

        if (isDestroyed || !isAdded) return
        // Banner scrolling follows visibility, and a page that becomes visible while resumed also
        // reloads its data.
        mainBannerView?.setBannerStatus(!hidden)
        if (!hidden && isResumed) {
            startRequest(false)
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(HomeFragment::class.java.name,
                "com.ralsavex.zztong.mvp.main.fragment.HomeFragment")
        super.onResume()

        // Registered on every resume and removed only in onDestroyView.
        UtilExport.LIFECYCLE.registerActivityLifecycleCallback(appLifeCycleCallback)
        if (!isHidden) {
            // Show tracking runs before the destroyed check, as it does in onHiddenChanged.
            trackPageShow()
        }

        if (isDestroyed || !isAdded) {
            NBSFragmentSession.fragmentSessionResumeEnd(HomeFragment::class.java.name,
                    "com.ralsavex.zztong.mvp.main.fragment.HomeFragment")
            return
        }
        // 检查是否需要重新加载数据
        if (!isHidden && isVisible && isFirstLoadDone) {
            // Each resume after a successful first load refreshes the page; the isLoading guard
            // drops it if a round is still running.
            startRequest(false)
        }
        NBSFragmentSession.fragmentSessionResumeEnd(HomeFragment::class.java.name,
                "com.ralsavex.zztong.mvp.main.fragment.HomeFragment")
    }
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(HomeFragment::class.java.name, this)
        // A hidden page already ended its stay period in onHiddenChanged, so only a visible page
        // is closed here.
        if (!isHidden) {
            trackPageHide()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // Tracking and callback teardown happen before super.onDestroyView; the flags are set
        // afterwards, so any presenter callback that arrives later is ignored.
        trackPageHide()
        UtilExport.LIFECYCLE.unregisterActivityLifecycleCallback(appLifeCycleCallback)
        ZPMManager.removePageCommonParams(this)
        super.onDestroyView()
        isDestroyed = true
        isLoading = false

        // 关闭加载对话框
        progressDialog?.dismiss()
        // The reference is dropped so the dismissed dialog is not held by the fragment.
        progressDialog = null

        // 重置请求管理器
        requestManager.reset()

        // 停止自动滚动
        mainBannerView?.setBannerStatus(false)
    }

    /**
     * 下拉刷新处理器
     */
    inner class HomePtrHandler : PtrHandler {
        /**
         * A pull routes into the same loading path without the dialog; refreshComplete in
         * onAllRequestsCompleted closes the header.
         */
        override fun onRefreshBegin(frame: PtrFrameLayout) {
            // 刷新数据
            startRequest(false)
        }

        /**
         * canScrollVertically(-1) is true while content remains above, so a pull is allowed only
         * at the top of the scroll view, or when there is no scroll view, and only after a first
         * load has succeeded.
         */
        override fun checkCanDoRefresh(
            content: ArrayList<View>, x1: Float, y1: Float, x2: Float, y2: Float
        ): Boolean {
            // 仅当首次加载完成且内容滚动到顶部时才允许下拉刷新
            return isFirstLoadDone && (scrollView == null || !scrollView!!.canScrollVertically(-1))
        }


        override fun onPullChanged(isUnderTouch: Boolean, percent: Float) {
            //do nothing
        }

        override fun onUIReset() {
            //do nothing
        }

        override fun onUIPrepare() {
            //do nothing
        }

        override fun onRefreshComplete(frame: PtrFrameLayout) {

        }

        override fun onRefreshEnd(flag: Boolean, frame: PtrFrameLayout) {
        }
    }
}
