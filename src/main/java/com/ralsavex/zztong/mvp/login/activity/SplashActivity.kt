/*
 * Runs the launch screen: initEventAndData asks the presenter to check privacy agreement and hands
 * the launch intent to ZzTongPushUtils, and the presenter answers through showPrivacyText or
 * navigateToHome. The consent dialog cannot be dismissed. Confirming records the agreement,
 * initializes the application's SDKs and then goes home, while declining finishes the activity.
 * navigateToHome passes the intent to the presenter before posting SplashRedirectTask on the main
 * handler. Lifecycle and touch overrides wrap the super calls with NBS instrumentation, and the
 * request callbacks only log their tag.
 */
package com.ralsavex.zztong.mvp.login.activity

import com.meituan.robust.ChangeQuickRedirect
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.MotionEvent

import app.splash.SplashRedirectTask

import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.zztong.R
import com.ralsavex.zztong.ZZApplication
import com.ralsavex.zztong.common.dialog.ZzBusinessDialog
import com.ralsavex.zztong.common.util.ThreadUtil
import com.ralsavex.zztong.common.util.ZzTongPushUtils
import com.ralsavex.zztong.mvp.login.pravicy.ZztPrivacyUtil
import com.ralsavex.zztong.mvp.login.presenter.SplashPresenterImpl
import com.ralsavex.zztong.mvp.login.presenter.contract.SplashContract

@NBSInstrumented
class SplashActivity : BaseMvpActivity<SplashContract.ISplashPresenter>(), SplashContract.ISplashView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null


    }

    override fun showPrivacyText(spannable: SpannableString) {
        val dialog = ZzBusinessDialog(this, "隐私弹窗")
        dialog.confirmText = "同意"
        dialog.cancelText = "不同意"
        dialog.spannableContent = spannable
        dialog.title = "温馨提示"

        dialog.callback = object : ZzBusinessDialog.ICallback {
            // User agreed: store the accepted version and state, then initialize the app and continue
            override fun onConfirm(action: Int) {
                ZljUtils.getLogUtil().d("log_zzt", "权限已经被允许")
                // The version code, the granted state and the policy acceptance are all written
                // before initSdkAndModules runs, so SDK setup only happens once consent is
                // recorded.
                ZljUtils.getMmkvUtil().putString("key_privacy_version_code", "ZLJSZ20240329")
                ZljUtils.getMmkvUtil().putValue("KEY_PRIVACY_STATUS", ZztPrivacyUtil.AuthState.GRANTED.getState())
                ZZPrivacy.privacyPolicy().acceptPrivacyPolicy()
                (mContext.applicationContext as ZZApplication).initSdkAndModules()
                navigateToHome()
            }

            override fun onCancel(action: Int) {
                // Declining stores nothing, so the saved privacy state stays as it was before the
                // dialog.
                finish()
            }

        }

        dialog.show()
        // These calls come after show, and together they block back-key and outside-tap dismissal,
        // so one of the two buttons is the only way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Without LinkMovementMethod, clickable spans in the content would render but never
        // receive taps.
        dialog.contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun navigateToHome() {

        mPresenter.dispatchLaunchIntent(this, intent)
        // A 0 ms delay still queues the task, so the redirect runs after the current main-thread
        // message finishes rather than inline.
        ThreadUtil.mainHandler.postDelayed(
            SplashRedirectTask(
                this
            ), 0
        )
    }


    override fun clickUrl(url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        // NEW_TASK lets the viewer open outside this task, and if no app handles the URI,
        // startActivity throws ActivityNotFoundException.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun createPresenter() {
        mPresenter = SplashPresenterImpl(this)
    }

    override fun getLayout(): Int = R.layout.activity_splash


    override fun bindView() {

    }


    override fun setStatusBar() {
        UtilExport.STATUS_BAR.initStatusBarTranslated(this, true)
    }

    override fun initEventAndData() {
        mPresenter.checkPrivacyAgreement()
        ZzTongPushUtils.setLaunchIntent(intent)
    }

    /**
     * This and the following request callbacks only log reqTag and change no UI or state.
     */
    override fun onCancel(reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onCancel ==> $reqTag")
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onError ==> $reqTag")
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onFailed ==> $reqTag")
    }

    override fun onFinish(reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onFinish ==> $reqTag")
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onNetworkUnreachable ==> $reqTag")
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        ZljUtils.getLogUtil().d("log_zzt", "onSuccess ==> $reqTag")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and ends after it, so the measured span includes
        // the base class setup.
        NBSTraceEngine.startTracing(this::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // The stop is reported before super.onStop, mirroring onStart, which reports before
        // super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this::class.java.name)
        super.onStop()
    }
}
