/*
 * Shows a settings screen whose list comes from a single presenter request tagged 40003.
 * initEventAndData sets things up in order: the RecyclerView gets a vertical layout and an adapter
 * with no data, the back, logout and retry listeners are attached, and then startRequest runs.
 * startRequest hides the list and the logout button, shows a progress dialog and asks the
 * presenter to load. On success the response becomes groups of SettingTab and the list is shown.
 * On failure, error, no network or cancel for that tag, the dialog is dismissed and the retry view
 * appears, and its listener starts the same request again.
 */
package com.ralsavex.zztong.mvp.mine

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.meituan.robust.ChangeQuickRedirect
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.zzrouter.annotation.Route
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.common.util.ColorTools
import com.ralsavex.zztong.common.util.Toast2Utils
import com.ralsavex.zztong.common.util.WidgetUtils
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.main.interfaces.OnRequestRetryListener
import com.ralsavex.zztong.mvp.main.view.RetryView
import com.ralsavex.zztong.mvp.mine.adapter.SettingRvAdapter
import com.ralsavex.zztong.mvp.mine.bean.SettingInfoBean
import com.ralsavex.zztong.mvp.mine.bean.SettingTab
import com.ralsavex.zztong.mvp.mine.net.contract.MineContract
import com.ralsavex.zztong.mvp.mine.net.presenter.MinePresenterImpl

@NBSInstrumented
@Route(
    action = "jump",
    pageType = "setting",
    tradeLine = "mine"
)
class MineSettingActivity : BaseMvpActivity<MineContract.IMinePresenter?>(), MineContract.IMineView {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * The lateinit views are assigned in initView, which bindView calls. Reading any of them
     * before that runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mRvSetting: RecyclerView
    private lateinit var mRetryView: RetryView
    /**
     * This is kept between calls so showToast can cancel the previous toast before it shows the
     * next one.
     */
    private var mToastUtil: Toast2Utils? = null
    private lateinit var mTvLogout: TextView
    /**
     * The dialog is created on the first startRequest and reused on every retry.
     */
    private var mLoadingView: ProgressBarDialog? = null
    private lateinit var mAdapter: SettingRvAdapter
    private lateinit var mLlRoot: ConstraintLayout

    override fun bindView() {
        initView()
    }

    private fun initView() {
        mRvSetting = findViewById<RecyclerView>(R.id.rv_settings)
        mRetryView = findViewById<RetryView>(R.id.view_retry)
        mTvLogout = findViewById<TextView>(R.id.tv_logout)
        mLlRoot = findViewById<ConstraintLayout>(R.id.cl_root)
    }

    override fun createPresenter() {
        mPresenter = MinePresenterImpl(this)
    }

    override fun getLayout(): Int {
        return R.layout.activity_mine_setting
    }

    override fun initEventAndData() {
        initData()
        initEvent()
        setRetryEvent()
        startRequest()
    }

    private fun initData() {
        mRvSetting.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // The adapter starts with null data. Its rows come only from setNewData in
        // handleSettingRequestSuccessful.
        mAdapter = SettingRvAdapter(null)
        mRvSetting.setAdapter(mAdapter)
    }

    private fun initEvent() {
        findViewById<View>(R.id.iv_back)
            .setOnClickListener(OnClickListener { view: View? -> finish() })
        mTvLogout.setOnClickListener(OnClickListener { view: View? ->
            if (WidgetUtils.isFastDoubleClick(view)) return@OnClickListener
            LoginInfo.logOutDialog(this, 2)
        })
    }

    private fun setRetryEvent() {
        // The retry listener calls startRequest again, and startRequest hides this retry view
        // before loading.
        mRetryView.setState(3,
            object : OnRequestRetryListener {
                override fun onRequestRetry() {
                    startRequest()
                }
            })
    }

    private fun startRequest() {
        // The list, the logout button and the retry view are all hidden while loading. Only the
        // dialog is visible until a callback for tag 40003 arrives.
        setViewVisibility(RecyclerView.GONE)
        mRetryView.setVisibility(View.GONE)
        if (mLoadingView == null) {
            mLoadingView = ProgressBarDialog(this, false)
        }
        // The isShowing check avoids calling show a second time if a retry starts while the dialog
        // is still up.
        if (mLoadingView != null && !mLoadingView!!.isShowing()) {
            mLoadingView!!.show()
        }
        // The tag 40003 must match the when branches in onSuccess and the failure callbacks. A
        // result with any other tag changes nothing on this screen.
        mPresenter?.startLoad(40003, HashMap())
    }

    private fun setViewVisibility(visibility: Int) {
        mRvSetting.setVisibility(visibility)
        mTvLogout.setVisibility(visibility)
    }

    override fun onSuccess(respInfo: RespInfo<Any>?, reqTag: Int) {
        when (reqTag) {
            40003 -> handleSettingRequestSuccessful(
                respInfo
            )
        }
    }

    private fun handleSettingRequestSuccessful(respInfo: RespInfo<Any>?) {
        // respData.settingList is a list of groups, and each non-empty group becomes one inner
        // list in settingInfo. For example, groups [[A, null], [], null] become [[A, "-"]]. The
        // empty group and the null group are dropped, and the null tab becomes SettingTab("-",
        // null, null).
        val baseResponseBean = getDataBean(respInfo) as BaseResponseBean<SettingInfoBean?>?
        val settingInfo = ArrayList<Any>()
        if (baseResponseBean != null && baseResponseBean.respData != null) {
            val tabList = baseResponseBean.respData!!.settingList
            if (tabList != null) {
                for (tab in tabList) {
                    val settingTabs = ArrayList<SettingTab?>()
                    if (tab != null) {
                        for (settingTab in tab) {
                            // tabs without a title are shown as "-"
                            settingTabs.add(
                                SettingTab(
                                    (if (settingTab == null || settingTab.title.isNullOrEmpty()) "-" else settingTab.title),
                                    settingTab?.route,
                                    settingTab?.logOff
                                )
                            )
                        }
                    }
                    if (!settingTabs.isEmpty()) {
                        settingInfo.add(settingTabs)
                    }
                }
            }
        }
        // The root background is set only on this success path. The failure path leaves it as it
        // was.
        mLlRoot.setBackgroundColor(ColorTools.parseColor("#FFF8F8F8"))
        mLoadingView?.dismiss()
        setViewVisibility(RecyclerView.VISIBLE)
        // If the response or its data is null, settingInfo stays empty. The list is then shown
        // with no rows and the retry view stays hidden.
        mAdapter.setNewData(settingInfo)
    }

    override fun onFailed(respInfo: RespInfo<Any>?, reqTag: Int) {
        // The toast adds the tag in brackets, such as the business message followed by "[40003]".
        // It falls back to a fixed text when respInfo or businessMsg is null.
        showToast((respInfo?.businessMsg ?: "请求失败") + "[" + reqTag + "]")
        when (reqTag) {
            40003 -> handleSettingRequestFailed()
        }
    }

    override fun onError(respInfo: RespInfo<Any>?, reqTag: Int) {
        showToast((respInfo?.businessMsg ?: "请求错误") + "[" + reqTag + "]")
        when (reqTag) {
            40003 -> handleSettingRequestFailed()
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        showToast("暂无网络连接，请检查网络后重试！")
        when (reqTag) {
            40003 -> handleSettingRequestFailed()
        }
    }

    /**
     * A cancel shows no toast, but it still leads to the retry view like the other failure paths.
     */
    override fun onCancel(reqTag: Int) {
        when (reqTag) {
            40003 -> handleSettingRequestFailed()
        }
    }

    /**
     * Nothing happens here. All UI changes are made in the success and failure handlers.
     */
    override fun onFinish(reqTag: Int) {
    }

    /**
     * The list and the logout button stay hidden, since startRequest hid them, so the retry view
     * is the only content left visible.
     */
    private fun handleSettingRequestFailed() {
        if (mLoadingView != null) {
            mLoadingView!!.dismiss()
        }
        mRetryView.setVisibility(View.VISIBLE)
    }

    /**
     * The earlier toast, if any, is cancelled first, so fast repeated failures do not queue up
     * messages.
     */
    private fun showToast(msg: String) {
        if (mToastUtil != null) {
            mToastUtil!!.cancelToast()
        }
        mToastUtil = Toast2Utils.getInstance()
        mToastUtil?.showToast(mContext, msg)
    }

    override fun setStatusBar() {
        val statusBarUtil = UtilExport.STATUS_BAR
        statusBarUtil.initStatusBarTranslated(this, true)
        // The spacer view's height is set to the status bar height so the content starts below the
        // translucent status bar.
        val relativeLayout = findViewById<View>(R.id.v_status_bar)
        val layoutParams = relativeLayout.getLayoutParams()
        layoutParams.height = statusBarUtil.statusBarHeight
    }

    override fun onStop() {
        // The stop is reported to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance()
            .activityStopped(MineSettingActivity::class.java.getName())
        super.onStop()
    }

    override fun useNightMode(isNight: Boolean) {
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Each touch event goes to the gesture instrument first, then to normal dispatch. The
        // result of the normal dispatch is what gets returned.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super@MineSettingActivity.dispatchTouchEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the base class's setup, including its layout
        // and view binding, runs inside the trace.
        NBSTraceEngine.startTracing(MineSettingActivity::class.java.getName())
        super@MineSettingActivity.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // This only delegates, so the back key behaves as it does in the base activity.
        return super@MineSettingActivity.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MineSettingActivity::class.java.getName())
        super@MineSettingActivity.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance()
            .activityStarted(MineSettingActivity::class.java.getName())
        super@MineSettingActivity.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onResume() {
        // The begin and end hooks bracket super.onResume, so the time spent in the base resume is
        // what gets measured.
        NBSAppInstrumentation.activityResumeBeginIns(MineSettingActivity::class.java.getName())
        super@MineSettingActivity.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
