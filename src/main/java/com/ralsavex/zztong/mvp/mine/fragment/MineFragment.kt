/*
 * Shows the user's own page: at startup it sends four presenter requests for tools, header info,
 * top messages and category score, each marked by a numeric tag that every callback switches on.
 * Each callback records a RequestStatus for its section, and setLoadingStatus turns the four
 * statuses into one screen state: a progress dialog while any request is pending, a retry view
 * when the header request fails, or the content with empty or failed sections hidden. The retry
 * view re-sends only the requests whose status is FAILED. isDestroyed and isLoadingDone gate late
 * callbacks, and once the content has been revealed setLoadingStatus stops changing the layout.
 */
package com.ralsavex.zztong.mvp.mine.fragment

import android.view.View
import android.widget.LinearLayout
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.zztong.R
import com.ralsavex.zztong.apm.ApmReporter
import com.ralsavex.zztong.common.bean.AppTopMsgBean
import com.ralsavex.zztong.mvp.common.dialog.BaseDialogFragment
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.common.util.Toast2Utils
import com.ralsavex.zztong.common.view.MainBannerView
import com.ralsavex.zztong.common.view.TopBannerView
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.main.enums.RequestStatus
import com.ralsavex.zztong.mvp.main.helper.EntryDialogHelper
import com.ralsavex.zztong.mvp.main.interfaces.OnRequestRetryListener
import com.ralsavex.zztong.mvp.main.view.RetryView
import com.ralsavex.zztong.mvp.mine.bean.CategorySourceBean
import com.ralsavex.zztong.mvp.mine.bean.RecommendToolBean
import com.ralsavex.zztong.mvp.mine.net.contract.MineContract
import com.ralsavex.zztong.mvp.mine.net.presenter.MinePresenterImpl
import com.ralsavex.zztong.mvp.mine.view.CategoryScoreView
import com.ralsavex.zztong.mvp.mine.view.MineHeaderView
import com.ralsavex.zztong.mvp.mine.view.MineToolsView
import java.util.LinkedHashMap
import java.util.HashMap

class MineFragment : BaseMvpFragment<MinePresenterImpl?>(), MineContract.IMineView {
    private var statusBarView: View? = null
    private var headerLayout: LinearLayout? = null
    private var mineHeaderView: MineHeaderView? = null
    private var topBannerView: TopBannerView? = null
    private var mainBannerView: MainBannerView? = null
    private var scoreLayout: LinearLayout? = null
    private var categoryScoreView: CategoryScoreView? = null
    private var toolsLayout: LinearLayout? = null
    private var mineToolsView: MineToolsView? = null
    private var progressDialog: ProgressBarDialog? = null
    private var retryView: RetryView? = null
    /**
     * All four statuses start as STARTED, so the first setLoadingStatus call in initData2 finds
     * requests pending and shows the progress dialog.
     */
    private var headerStatus = RequestStatus.STARTED
    private var toolsStatus = RequestStatus.STARTED
    private var categoryStatus = RequestStatus.STARTED
    private var topMsgStatus = RequestStatus.STARTED
    /**
     * Tags hold what the presenter returned for the last send of each request; they start at 0 and
     * are nullable because the assignment goes through mPresenter?.
     */
    private var categoryRequestTag: Int? = 0
    private var toolsRequestTag: Int? = 0
    private var topMsgRequestTag: Int? = 0
    private var headerRequestTag: Int? = 0
    /**
     * Set once the content has been revealed and never reset, so every later setLoadingStatus call
     * returns at once.
     */
    private var isLoadingDone = false
    /**
     * Set in onDestroyView; onSuccess and setLoadingStatus check it so callbacks that arrive after
     * the view is gone do not touch views or show dialogs.
     */
    private var isDestroyed = false
    private var toastUtils: Toast2Utils? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_main_mine
    }

    /**
     * Makes the status bar translucent, then grows the placeholder view to at least the status bar
     * height; a placeholder already taller than the bar keeps its height.
     */
    private fun initView2() {
        UtilExport.STATUS_BAR.initStatusBarTranslated(mActivity, true)
        val statusBarViewLayoutParams = statusBarView?.layoutParams
        if (statusBarViewLayoutParams != null) {
            val statusBarHeight = UtilExport.STATUS_BAR.statusBarHeight
            if (statusBarHeight > statusBarViewLayoutParams.height) {
                statusBarViewLayoutParams.height = statusBarHeight
            }
        }
    }

    override fun isHomeFragment(): Boolean {
        return true
    }

    override fun initView(view: View?) {
        statusBarView = view?.findViewById(R.id.v_status_bar)
        headerLayout = view?.findViewById(R.id.ll_header)
        scoreLayout = view?.findViewById(R.id.ll_score)
        toolsLayout = view?.findViewById(R.id.ll_tools)
        mineHeaderView = view?.findViewById(R.id.view_mine_header)
        topBannerView = view?.findViewById(R.id.view_top_banner)
        mainBannerView = view?.findViewById(R.id.view_main_banner)
        categoryScoreView = view?.findViewById(R.id.view_mine_score)
        mineToolsView = view?.findViewById(R.id.view_mine_tools)
        retryView = view?.findViewById(R.id.view_retry)
    }

    override fun initArgs() {
        // The presenter is created here and every request method calls it through mPresenter?, so
        // a request sent before this runs does nothing and its tag becomes null.
        mPresenter = MinePresenterImpl(mContext)
    }

    override fun initEvent() {
    }

    /**
     * The retry listener has to be registered before the first requests go out, because a header
     * failure can show the retry view as soon as its callback arrives.
     */
    override fun initData2() {
        initView2()
        retryView?.setState(2, object : OnRequestRetryListener {
            override fun onRequestRetry() {
                // The FAILED flags are read before any status is reset, so the later send step
                // still knows which requests to repeat after the statuses become STARTED.
                val isToolsRetry = toolsStatus == RequestStatus.FAILED
                val isHeaderRetry = headerStatus == RequestStatus.FAILED
                val isCategoryRetry = categoryStatus == RequestStatus.FAILED
                val isTopMsgRetry = topMsgStatus == RequestStatus.FAILED
                if (isToolsRetry) {
                    toolsStatus = RequestStatus.STARTED
                }
                if (isHeaderRetry) {
                    headerStatus = RequestStatus.STARTED
                }
                if (isCategoryRetry) {
                    categoryStatus = RequestStatus.STARTED
                }
                if (isTopMsgRetry) {
                    topMsgStatus = RequestStatus.STARTED
                }
                // Running this before the requests are re-sent puts the screen back into loading:
                // the header is now STARTED, so the dialog is shown and the content and retry view
                // are hidden.
                setLoadingStatus()
                if (isToolsRetry) {
                    toolsRequest()
                }
                if (isHeaderRetry) {
                    merchantInfoRequest()
                }
                if (isCategoryRetry) {
                    cateScoreRequest()
                }
                if (isTopMsgRetry) {
                    topMsgRequest()
                }
            }
        })
        setLoadingStatus()
        toolsRequest()
        merchantInfoRequest()
        topMsgRequest()
        cateScoreRequest()
    }

    private fun toolsRequest() {
        // Returns early when hasPendingRequest reports the stored tag; a null tag is passed as 0,
        // the same value the tag starts with.
        if (hasPendingRequest(toolsRequestTag ?: 0)) {
            return
        }
        val request = HashMap<String, String>()
        toolsRequestTag = mPresenter?.getRecommendToolList(40002, request)
    }

    private fun merchantInfoRequest() {
        if (hasPendingRequest(headerRequestTag ?: 0)) {
            return
        }
        val request = HashMap<String, String>()
        // The header response drives the page's main state: its failure alone switches the screen
        // to the retry view.
        headerRequestTag = mPresenter?.headerInfo(40005, request)
        // A LinkedHashMap keeps "desc" as the first entry; a cookie whose key is also "desc" would
        // replace that value, because putAll runs after it.
        val report: MutableMap<String, String> = LinkedHashMap()
        report["desc"] = "请求头部商家信息-我的"
        report.putAll(CookieFactory.createWebViewCookieMap())
        ApmReporter.report("EVENT_LOGIN_STATUE", report)
    }

    private fun topMsgRequest() {
        if (hasPendingRequest(topMsgRequestTag ?: 0)) {
            return
        }
        val request = HashMap<String, String>()
        // Asks for top messages of type "2"; the same request serves both the top banner and the
        // main banner.
        request["type"] = "2"

        topMsgRequestTag = mPresenter?.topMsg(40006, request)
        val report: MutableMap<String, String> = LinkedHashMap()
        report["desc"] = "公告栏数据-我的"
        report.putAll(CookieFactory.createWebViewCookieMap())
        ApmReporter.report("EVENT_LOGIN_STATUE", report)
    }

    /**
     * 隐藏公告栏
     */
    private fun hideTopMsg() {
        // Recorded as FAILED rather than empty, so a later retry from the retry view sends the top
        // message request again.
        topMsgStatus = RequestStatus.FAILED
        topBannerView?.visibility = View.GONE
        mainBannerView?.visibility = View.GONE
    }

    private fun cateScoreRequest() {
        if (hasPendingRequest(categoryRequestTag ?: 0)) {
            return
        }
        val request = HashMap<String, String>()
        categoryRequestTag = mPresenter?.requestCategorySource(40001, request)
    }

    /**
     * On bus event 8193 three sections are refreshed; the header info is not requested again.
     * Because isLoadingDone may already be true, these refreshes change only the views that
     * onSuccess updates directly.
     */
    override fun onBusEvent(rxBusEvent: RxBusEvent?) {
        if (rxBusEvent?.eventType == 8193) {
            toolsRequest()
            cateScoreRequest()
            topMsgRequest()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a fragment that is both shown and visible refreshes its top messages;
        // hasPendingRequest stops a second send while one is still in flight.
        if (!isHidden && isVisible) {
            topMsgRequest()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers switching back to this fragment in the host while it stays resumed, the case
        // where onResume does not run.
        if (!hidden && isResumed) {
            topMsgRequest()
        }
    }

    override fun onError(respInfo: RespInfo<Any>?, reqTag: Int) {

        // The request tag is appended to the message in brackets, so a response message "x" for
        // the header request shows as "x[40005]".
        showToast((respInfo?.businessMsg ?: "请求错误") + "[" + reqTag + "]")
        when (reqTag) {
            // Only the header case calls setLoadingStatus here, so its failure switches to the
            // retry view at once; the other tags just record FAILED and affect the screen the next
            // time setLoadingStatus runs, for example from onFinish.
            40005 -> {
                headerStatus = RequestStatus.FAILED
                setLoadingStatus()
            }

            40002 -> {
                toolsStatus = RequestStatus.FAILED
            }

            40001 -> {
                categoryStatus = RequestStatus.FAILED
            }

            40006 -> {
                hideTopMsg()
            }

            else -> {
            }
        }
    }

    override fun onFailed(failedResp: RespInfo<Any>?, reqTag: Int) {
        showToast((failedResp?.businessMsg ?: "请求失败") + "[" + reqTag + "]")
        when (reqTag) {
            40005 -> {
                headerStatus = RequestStatus.FAILED
                setLoadingStatus()
            }

            40002 -> {
                toolsStatus = RequestStatus.FAILED
            }

            40001 -> {
                categoryStatus = RequestStatus.FAILED
            }

            40006 -> {
                hideTopMsg()
            }

            else -> {
            }
        }
    }

    /**
     * Handles a cancelled request like a failed one but shows no toast, so a cancelled header
     * request still leads to the retry view.
     */
    override fun onCancel(reqTag: Int) {
        when (reqTag) {
            40005 -> {
                headerStatus = RequestStatus.FAILED
                setLoadingStatus()
            }

            40002 -> {
                toolsStatus = RequestStatus.FAILED
            }

            40001 -> {
                categoryStatus = RequestStatus.FAILED
            }

            40006 -> {
                hideTopMsg()
            }

            else -> {
            }
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        showToast("暂无网络连接，请检查网络后重试！")
        when (reqTag) {
            40005 -> {
                headerStatus = RequestStatus.FAILED
                setLoadingStatus()
            }

            40002 -> {
                toolsStatus = RequestStatus.FAILED
            }

            40001 -> {
                categoryStatus = RequestStatus.FAILED
            }

            40006 -> {
                hideTopMsg()
            }

            else -> {
            }
        }
    }

    override fun onSuccess(respInfo: RespInfo<Any>?, reqTag: Int) {
        // Late results are dropped once the view is destroyed or the fragment is detached, before
        // any parsing or view update.
        if (isDestroyed || !isAdded) {
            return
        }
        when (reqTag) {
            40005 -> {
                // SUCCESSFUL is set even when respData is null, so a header response without data
                // still counts as finished; the entry dialog helper is handed the possibly null
                // bean.
                headerStatus = RequestStatus.SUCCESSFUL
                val responseBean =
                    parseData<BaseResponseBean<HeaderInfoBean>>(respInfo)
                val infoBean = responseBean?.respData
                EntryDialogHelper.showEntryDialog(mContext, infoBean)
                //商家头像
                if (mineHeaderView != null && infoBean != null) {
                    mineHeaderView!!.updateMine(infoBean)
                }
            }

            40002 -> {
                // Tools are always marked SUCCESSFUL here, never SUCCESSFUL_EMPTY, so the tools
                // layout stays visible even when respData is null.
                toolsStatus = RequestStatus.SUCCESSFUL
                val toolsBaseResponseBean =
                    parseData<BaseResponseBean<RecommendToolBean>>(respInfo)

                //推荐工具
                if (mineToolsView != null) {
                    mineToolsView!!.updataTools(toolsBaseResponseBean?.respData)
                }

            }

            40001 -> {
                categoryStatus = RequestStatus.SUCCESSFUL
                val baseResponseBean =
                    parseData<BaseResponseBean<CategorySourceBean>>(respInfo)
                val categorySourceBean = baseResponseBean?.respData
                val cateScoreDetails =
                    categorySourceBean?.cateScoreDetails
                // An empty or missing score list is recorded as SUCCESSFUL_EMPTY, which makes
                // setLoadingStatus hide the score layout once loading ends.
                if (cateScoreDetails?.isNotEmpty() == true) {
                    //品类评分
                    if (categoryScoreView != null) {
                        categoryScoreView!!.updateScore(categorySourceBean)
                    }
                    // The mask dialog appears only the first time: the stored flag defaults to
                    // true, is cleared before the dialog is shown, and is only consulted while the
                    // score view itself is visible.
                    if (ZljUtils.getMmkvUtil().getBoolean("key_category_source_first", true) && categoryScoreView?.visibility == View.VISIBLE) {
                        ZljUtils.getMmkvUtil().putBoolean("key_category_source_first", false)
                        val dialog: BaseDialogFragment = CateSourceMaskFragment.newInstance()
                        dialog.show(childFragmentManager, "CateSourceMaskFragment")
                    }
                } else {
                    categoryStatus = RequestStatus.SUCCESSFUL_EMPTY

                }
            }

            40006 -> {
                topMsgStatus = RequestStatus.SUCCESSFUL
                val topMsgBaseResponse = parseData<BaseResponseBean<AppTopMsgBean>>(respInfo)
                val topMsgResponse = topMsgBaseResponse?.respData
                // A null payload hides both banners and returns early, and SUCCESSFUL_EMPTY makes
                // setLoadingStatus keep them hidden when the content is revealed.
                if (topMsgResponse == null) {
                    topMsgStatus = RequestStatus.SUCCESSFUL_EMPTY
                    topBannerView?.visibility = View.GONE
                    mainBannerView?.visibility = View.GONE
                    return
                }
                // The top banner is shown whenever its item list exists, even an empty one, while
                // the main banner below needs at least one item.
                if (topMsgResponse.topMsg?.items != null) {
                    topBannerView?.visibility = View.VISIBLE
                    topBannerView?.updateMessage(topMsgResponse.topMsg)
                } else {
                    topBannerView?.visibility = View.GONE
                }

                val isEmpty = topMsgResponse.commonMsg?.items.isNullOrEmpty()
                if (!isEmpty) {
                    mainBannerView?.visibility = View.VISIBLE
                    mainBannerView?.updateMessage(topMsgResponse.commonMsg)
                } else {
                    mainBannerView?.visibility = View.GONE
                }
            }

            else -> {
            }
        }
    }

    override fun onFinish(reqTag: Int) {
        // The screen state is recomputed after every request ends, whatever its outcome, so the
        // loading dialog closes once the last pending section finishes.
        setLoadingStatus()
    }

    private fun setLoadingStatus() {
        if (isDestroyed || isLoadingDone) {
            return
        }
        // A single dialog is created lazily and reused, so a show after a retry and the dismiss in
        // onDestroyView act on the same instance.
        if (progressDialog == null) {
            progressDialog = ProgressBarDialog(mContext, false)
        }
        // A failed header wins over everything else: the dialog closes and only the retry view is
        // shown, even while other requests are still running.
        if (headerStatus == RequestStatus.FAILED) {
            progressDialog?.dismiss()
            setContentVisibility(View.GONE, View.VISIBLE)
            return
        }
        var isHeaderFinish = false
        if (headerStatus == RequestStatus.SUCCESSFUL || headerStatus == RequestStatus.SUCCESSFUL_EMPTY) {
            isHeaderFinish = true
        }
        // Content appears only after the header has succeeded and no section is STARTED. Example:
        // header SUCCESSFUL, tools FAILED, category SUCCESSFUL, top message SUCCESSFUL_EMPTY
        // reveals the content with the tools layout and both banners hidden.
        if (isHeaderFinish && toolsStatus != RequestStatus.STARTED && categoryStatus != RequestStatus.STARTED && topMsgStatus != RequestStatus.STARTED) {
            progressDialog?.dismiss()
            setContentVisibility(View.VISIBLE, View.GONE)

            //品类评分为空
            if (categoryStatus == RequestStatus.SUCCESSFUL_EMPTY) {
                scoreLayout?.visibility = View.GONE
            }
            if (toolsStatus == RequestStatus.SUCCESSFUL_EMPTY || toolsStatus == RequestStatus.FAILED) {
                toolsLayout?.visibility = View.GONE
            }
            if (topMsgStatus == RequestStatus.FAILED || topMsgStatus == RequestStatus.SUCCESSFUL_EMPTY) {
                topBannerView?.visibility = View.GONE
                mainBannerView?.visibility = View.GONE
            }
            // From here on the sections keep their current visibility; setLoadingStatus never
            // shows or hides them again.
            isLoadingDone = true
        } else if (headerStatus == RequestStatus.STARTED || toolsStatus == RequestStatus.STARTED || categoryStatus == RequestStatus.STARTED || topMsgStatus == RequestStatus.STARTED) {
            // The dialog is shown and the content hidden only when the dialog is not already
            // showing, so repeated calls while loading do not re-show it.
            if (progressDialog != null && !progressDialog!!.isShowing) {
                progressDialog?.show()
                setContentVisibility(View.GONE, View.GONE)
            }
        }
    }

    /**
     * The first argument sets the three content layouts and the second sets the retry view; the
     * banners keep their own visibility when content is shown, so a banner that onSuccess hid
     * stays hidden, but any other value forces them to GONE.
     */
    private fun setContentVisibility(visibility: Int, viewType: Int) {
        retryView?.visibility = viewType
        headerLayout?.visibility = visibility
        scoreLayout?.visibility = visibility
        toolsLayout?.visibility = visibility
        topBannerView?.let {
            it.visibility = if (visibility == View.VISIBLE) it.visibility else View.GONE
        }
        mainBannerView?.let {
            it.visibility = if (visibility == View.VISIBLE) it.visibility else View.GONE
        }
    }

    private fun showToast(msg: String) {
        // The previous toast is cancelled before the next one is shown, so the error messages from
        // several failing requests replace each other instead of queueing.
        toastUtils?.cancelToast()
        toastUtils = Toast2Utils.getInstance()
        toastUtils?.showToast(mContext, msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Raised before the dialog is dismissed, so callbacks that arrive from now on stop at the
        // isDestroyed checks and do not show the dialog again.
        isDestroyed = true
        progressDialog?.dismiss()
    }
}
