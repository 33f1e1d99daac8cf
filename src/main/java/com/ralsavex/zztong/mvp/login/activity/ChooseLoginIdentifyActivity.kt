/*
 * Presents a page where the user chooses shop-owner or staff login and routes to the matching
 * login page. On create it jumps to the home route when a login already exists. Otherwise
 * initEventAndData fills the header and two identity cards, wires their clicks, then starts an
 * update check and a link fetch. A go-main flag read from the launching intent is passed on to
 * both login routes and also decides whether Back works. Presenter callbacks only log their
 * request tag.
 */
package com.ralsavex.zztong.mvp.login.activity

import android.os.Bundle
import android.view.View

import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.zzrouter.annotation.Route
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.login.info.InvestmentPromotionInfo
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.login.view.LoginHeaderView
import com.ralsavex.zztong.mvp.login.view.LoginIdentifyView
import com.ralsavex.zztong.mvp.main.update.CheckUpdateBoot
import com.ralsavex.zztong.mvp.net.contract.AppContract
import com.ralsavex.zztong.mvp.net.presenter.PresenterImpl
import com.ralsavex.zztong.router.GlobalZZRouteUri

/**
 * Route metadata for reaching this page through ZZRouter by action, page type and trade line.
 */
@Route(action = "jump", pageType = "choose_identify", tradeLine = "login")
class ChooseLoginIdentifyActivity : BaseMvpActivity<AppContract.IBatteryPresenter>(),
    AppContract.IBatteryView {
    /**
     * Starts as "TRUE" and is replaced only by the launching intent's extra; only the exact value
     * "FALSE" blocks Back.
     */
    private var mNeedGo2Main: String = "TRUE"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Already logged in: go straight to the main page.
        if (LoginInfo.isLoggedIn()) {
            ZZRouter.parseUrl(GlobalZZRouteUri.MAIN.homeUri).navigation(this)
            // Removes this page from the back stack, so Back from home does not return to identity
            // selection.
            finish()
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_choose_login_identity
    }

    override fun enableReceiveEvent(): Boolean {
        return true
    }

    override fun useNightMode(isNight: Boolean) {
        ZljUtils.getLogUtil().d("log_zzt", "useNightMode ==> $isNight")
    }

    override fun setStatusBar() {
        UtilExport.STATUS_BAR.run {
            initStatusBarTranslated(this@ChooseLoginIdentifyActivity, true)
            // Sizes the placeholder view to the status bar height, so the layout below it clears
            // the translucent bar.
            findViewById<View>(R.id.v_status_bar)
                .layoutParams.height = getStatusBarHeight()
        }
    }

    /**
     * Must run before initData and initListener, which use these lateinit views; using them
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun bindView() {
        mHeader = findViewById(R.id.view_login_header)
        mShopper = findViewById(R.id.view_login_shopper)
        mStuff = findViewById(R.id.view_login_stuff)
    }

    override fun createPresenter() {
        // The presenter is handed this activity as its view, so results arrive in the callbacks at
        // the end of this class.
        mPresenter = PresenterImpl(this)
    }

    override fun initEventAndData() {
        initData()
        initListener()


        autoUpdate()
        getLink()
    }

    private fun autoUpdate() {
        val u = CheckUpdateBoot()
        u.skipUpdate(this)
    }

    private fun getLink() {
        InvestmentPromotionInfo.netGetUrl(this, false, null)
    }

    private fun initData() {
        mHeader.setData("请选择您的登录身份")

        mShopper.setData(
            LoginIdentifyView.IdentifyBean(
                R.mipmap.icon_login_shop_keeper,
                "我是店主",
                "示例主账号登录"
            )
        )

        mStuff.setData(
            LoginIdentifyView.IdentifyBean(
                R.mipmap.icon_login_stuff,
                "我是员工",
                "小店子账号登录"
            )
        )

        // A missing extra keeps "TRUE"; an empty string or "false" replaces it and still leaves
        // Back working, since the check is exact and case-sensitive.
        intent.getStringExtra("key_extra_need_go_main")?.let {
            mNeedGo2Main = it
        }
    }

    /**
     * Both cards forward the same go-main value, so the next login page gets whatever this page
     * received.
     */
    private fun initListener() {
        mShopper.setOnClickListener {
            ZZRouter.parseUrl(GlobalZZRouteUri.LOGIN.shopperUri)
                .putParams("key_extra_need_go_main", mNeedGo2Main)
                .navigation(this)
        }
        mStuff.setOnClickListener {
            ZZRouter.parseUrl(GlobalZZRouteUri.LOGIN.stuffUri)
                .putParams("key_extra_need_go_main", mNeedGo2Main)
                .navigation(this)
        }
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        // Event 8193 closes this page.
        when (event?.eventType) {
            8193 -> {
                finish()
            }

            else -> {}
        }
    }

    /**
     * With "FALSE", Back is only logged and the page stays open; with "TRUE" or any other value,
     * normal Back handling runs.
     */
    override fun onBackPressed() {
        if (mNeedGo2Main == "FALSE") ZljUtils.getLogUtil().d("log_zzt", "不给返回")
        else super.onBackPressed()
    }

    /**
     * Assigned in bindView; lateinit lets them be non-null without a value at construction.
     */
    private lateinit var mHeader: LoginHeaderView
    private lateinit var mShopper: LoginIdentifyView
    private lateinit var mStuff: LoginIdentifyView

    /**
     * Each presenter result callback below only logs the request tag under log_zzt and changes
     * nothing on this page.
     */
    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onSuccess ==> $reqTag")
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onFailed ==> $reqTag")
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onError ==> $reqTag")
    }

    override fun onCancel(reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onCancel ==> $reqTag")
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onNetworkUnreachable ==> $reqTag")
    }

    override fun onFinish(reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onFinish ==> $reqTag")
    }
}
