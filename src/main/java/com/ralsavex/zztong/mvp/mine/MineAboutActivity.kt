package com.ralsavex.zztong.mvp.mine

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.platformsdk.common.GlobalConfig
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.zzrouter.annotation.Route
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.common.util.Toast2Utils
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.main.interfaces.OnRequestRetryListener
import com.ralsavex.zztong.mvp.main.view.RetryView
import com.ralsavex.zztong.mvp.mine.adapter.AboutAdapter
import com.ralsavex.zztong.mvp.mine.bean.AboutInfoBean
import com.ralsavex.zztong.mvp.mine.bean.AboutTab
import com.ralsavex.zztong.mvp.mine.net.contract.MineContract
import com.ralsavex.zztong.mvp.mine.net.presenter.MinePresenterImpl

/**
 * 设置:关于
 */
@NBSInstrumented
@Route(
    tradeLine = "mine",
    pageType = "about",
    action = "jump"
)

/**
 * The lateinit view fields are assigned in initView, so bindView has to run before
 * initEventAndData, or the first access throws UninitializedPropertyAccessException.
 */
class MineAboutActivity : BaseMvpActivity<MineContract.IMinePresenter>(),
    MineContract.IMineView {

    private lateinit var mTvCopyRight: TextView
    private lateinit var mGroupAbout: Group
    private lateinit var mRetryView: RetryView
    private lateinit var mRvAbout: RecyclerView
    private lateinit var mTvVersion: TextView
    private lateinit var mVLine: View
    private lateinit var mTvFileNumberCheckLink: TextView
    /**
     * Holds the last toast helper so that showToast can cancel the toast still on screen before it
     * shows a new one.
     */
    private var mToastUtil: Toast2Utils? = null
    /**
     * Created on the first startRequest and reused on every retry.
     */
    private var mLoadingView: ProgressBarDialog? = null
    private lateinit var mAboutAdapter : AboutAdapter



    companion object {
        const val COPY_RIGHT = "Copyright 2015-2022 vendor.example All Right Reserved"
    }
    override fun bindView() {
        initView()
    }

    override fun createPresenter() {
        mPresenter = MinePresenterImpl(this)
    }

    override fun getLayout(): Int = R.layout.activity_mine_setting_about

    /**
     * setRetryEvent runs before startRequest so that the retry view already has its listener when
     * a failure reveals it; initData creates the adapter that the success handler fills.
     */
    override fun initEventAndData() {
        initData()
        initEvent()
        setRetryEvent()
        startRequest()
    }

    private fun initView() {
        mTvCopyRight = findViewById(R.id.tv_copy_right)
        mRvAbout = findViewById(R.id.rv_about)
        mRetryView = findViewById(R.id.view_retry)
        mGroupAbout = findViewById(R.id.group_about)
        mTvVersion = findViewById(R.id.tv_version)
        mVLine = findViewById(R.id.v_line)
        mTvFileNumberCheckLink = findViewById(R.id.tv_file_number_check_link)
    }

    private fun initData() {
        val versionNum = "当前版本: V${GlobalConfig.ZZTConfig.defaultName}"
        mTvVersion.text = versionNum
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRvAbout.layoutManager = layoutManager
        // The adapter starts with no data; handleSettingRequestSuccessful supplies the rows
        // through setNewData.
        mAboutAdapter = AboutAdapter(null)
        mRvAbout.adapter = mAboutAdapter

        //链接需要着色
        val text = "查询链接：https://beian.miit.gov.cn/"
        val content = SpannableString(text)
        // The link span starts at "http" and runs to the end of the text, so the label stays
        // plain. The label is five characters long, so index1 is 5 and the span covers 5 up to
        // text.length.
        val index1 = text.indexOf("http")
        val index2 = text.length
        content.setSpan(URLSpan("https://beian.miit.gov.cn/"), index1, index2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mTvFileNumberCheckLink.text = content
        // Without LinkMovementMethod the TextView would draw the URLSpan but not respond to taps
        // on it.
        mTvFileNumberCheckLink.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initEvent() {
        // finish() runs between the click-enter and click-exit instrumentation calls, so the
        // tracked click includes closing the screen.
        findViewById<View>(R.id.iv_back).setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            AutoTrackClick.autoTrackOnClick(it)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }
    }


    /**
     * Callbacks for any tag other than 40004 are ignored here and in the handlers below.
     */
    override fun onSuccess(info: RespInfo<Any>?, reqTag: Int) {
        if (reqTag == 40004) {
            handleSettingRequestSuccessful(info)
        }
    }

    override fun onError(info: RespInfo<Any>?, reqTag: Int) {
        // The tag is appended to the message. For example, a null info with tag 40004 shows
        // "请求错误[40004]".
        showToast((info?.businessMsg ?: "请求错误") + "[$reqTag]")
        if (reqTag == 40004) {
            handleSettingRequestFailed()
        }
    }

    override fun onFailed(info: RespInfo<Any>?, reqTag: Int) {
        showToast((info?.businessMsg ?: "请求失败") + "[$reqTag]")
        if (reqTag == 40004) {
            handleSettingRequestFailed()
        }
    }

    /**
     * Left empty because each success or failure handler dismisses the loading dialog itself.
     */
    override fun onFinish(reqTag: Int) {

    }

    /**
     * A cancelled request is treated like a failure, so the retry view appears, but no toast is
     * shown.
     */
    override fun onCancel(reqTag: Int) {
        if (reqTag == 40004) {
            handleSettingRequestFailed()
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        showToast("暂无网络连接，请检查网络后重试！")
        if (reqTag == 40004) {
            handleSettingRequestFailed()
        }
    }

    override fun useNightMode(isNightMode: Boolean) {

    }

    /**
     * Toast2Utils.getInstance() can yield null, and in that case no toast is shown.
     */
    private fun showToast(msg: String) {
        mToastUtil?.cancelToast()
        val instance = Toast2Utils.getInstance()
        mToastUtil = instance
        instance?.showToast(mContext, msg)
    }

    private fun startRequest() {
        // The content and the retry view both stay hidden while the request is running, and a
        // callback reveals one of them.
        mGroupAbout.visibility = View.GONE
        mRetryView.visibility = View.GONE
        if (mLoadingView == null) {
            mLoadingView = ProgressBarDialog(this, false)
        }
        // Stops the dialog from being shown a second time when a retry starts while it is still
        // visible.
        if (mLoadingView?.isShowing == false) {
            mLoadingView?.show()
        }
        // 40004: 关于页信息请求
        mPresenter?.startPagedLoad(40004, HashMap<String, String>())
    }

    private fun setRetryEvent() {
        // The listener calls startRequest again, which hides the retry view and shows the loading
        // dialog.
        mRetryView.setState(3, object : OnRequestRetryListener {
            override fun onRequestRetry() {
                startRequest()
            }
        })
    }

    private fun handleSettingRequestSuccessful(info: RespInfo<Any>?) {
        // A tab with a null or empty title gets "-", and a null list entry becomes AboutTab("-",
        // null). A null response or tab list gives an empty list.
        val respData = getDataBean(info) as BaseResponseBean<AboutInfoBean>?
        val aboutTabList = arrayListOf<Any>()
        respData?.respData?.tabList?.forEach {
            aboutTabList.add(AboutTab(it?.title.takeUnless { title -> title.isNullOrEmpty() } ?: "-" , it?.route))
        }
        mLoadingView?.dismiss()
        mGroupAbout.visibility = View.VISIBLE
        // The divider is hidden when no tabs are returned, so no line shows above an empty list.
        if (aboutTabList.isEmpty()) {
            mVLine.visibility = View.GONE
        }
        mAboutAdapter.setNewData(aboutTabList)
        mTvCopyRight.text =  respData?.respData?.copyrightDetail.takeUnless { it.isNullOrEmpty() } ?: "-"
    }

    /**
     * The content group stays hidden from startRequest, so on failure only the retry view is
     * visible.
     */
    private fun handleSettingRequestFailed() {
        mLoadingView?.dismiss()
        mRetryView.visibility = View.VISIBLE
    }

    /**
     * Makes the status bar translucent and sizes the placeholder view to its height, so the page
     * content starts below the bar.
     */
    override fun setStatusBar() {
        val statusBarUtil = UtilExport.STATUS_BAR
        statusBarUtil.initStatusBarTranslated(this, true)
        findViewById<View>(R.id.v_status_bar).layoutParams.height = statusBarUtil.statusBarHeight
    }

    @JvmField
    var _nbs_trace: com.networkbench.agent.impl.instrumentation.NBSTraceUnit? = null


    /**
     * Each touch event goes to the gesture instrumentation before normal dispatch, and the result
     * of normal dispatch is returned unchanged.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the trace covers the base class's setup of this
        // screen.
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(MineAboutActivity::class.java.getName())
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(i: Int, keyEvent: android.view.KeyEvent): Boolean {
        return super.onKeyDown(i, keyEvent)
    }

    override fun onRestart() {
        // The restart, resume and start overrides each call an instrumentation hook before and
        // after the super call, so the measured span covers only the base lifecycle work.
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(MineAboutActivity::class.java.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(MineAboutActivity::class.java.getName())
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        // The stop event is recorded before super.onStop, and there is no end hook after it.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(MineAboutActivity::class.java.getName());
        super.onStop()
    }

override fun onStart() {
        // The state monitor is notified that the activity started, before super.onStart and the
        // start-end hook run.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(MineAboutActivity::class.java.getName());
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()

    }

}
