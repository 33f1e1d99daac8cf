/*
 * Runs the staff-identity login screen, where the user enters a main phone number, a sub phone
 * number and an SMS code, and must tick a privacy checkbox. Text watchers and the checkbox call
 * checkLoginViewStatus, which recolors the login button and enables the get-code view. Requests go
 * through the presenter with a numeric tag, and onSuccess routes each tag to its handler. Sending
 * a code (10002) may first detour through a slide captcha (10006, then an activity result with
 * request code 3) and is then resent. Login is two requests in sequence: 10003 saves the returned
 * login data, then 10004 confirms it before leaving the screen.
 */
package com.ralsavex.zztong.mvp.login.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.util.ParamsMap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.coreutils.interf.StatusBarUtil
import com.ralsavex.module.renew.http.JsonUtils
import com.ralsavex.zzrouter.annotation.Route
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.common.util.ColorTools
import com.ralsavex.zztong.common.util.DrawableTools
import com.ralsavex.zztong.common.util.Toast2Utils
import com.ralsavex.zztong.module.push.MultiPushManager
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.login.bean.GetCodeBean
import com.ralsavex.zztong.mvp.login.bean.LoginBean
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.login.presenter.LoginAthena
import com.ralsavex.zztong.mvp.login.presenter.LoginPresenterImpl
import com.ralsavex.zztong.mvp.login.presenter.contract.LoginContract
import com.ralsavex.zztong.mvp.login.span.PrivacyProtocolSimplifyURLSpan
import com.ralsavex.zztong.mvp.login.span.SpanClickListener
import com.ralsavex.zztong.mvp.login.view.LoginCodeCountDownView
import com.ralsavex.zztong.mvp.login.view.LoginHeaderView
import com.ralsavex.zztong.mvp.main.helper.HomeMsgForeBackgroundHelper
import com.ralsavex.zztong.router.GlobalZZRouteUri
import com.ralsavex.zztong.webview.wrapper.utils.ZZTongUriUtils

import java.util.HashMap

/**
 * Log tag used by the captcha and login steps; other logs use "log_zzt".
 */
private const val TAG = "LoginStuffActivity"

/**
 * @Description 员工身份登录Activity
 */
@Route(action = "jump", pageType = "stuff", tradeLine = "login")
@NBSInstrumented
class LoginStuffActivity : BaseMvpActivity<LoginContract.ILoginPresenter>(), LoginContract.ILoginView {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private lateinit var mHeader: LoginHeaderView
    private lateinit var mTvFreeEnter: TextView
    private lateinit var mIvPrivacy: ImageView
    private lateinit var mTvLogin: View
    private lateinit var mEtCode: TextView
    private lateinit var mVPhoneNumberDelete: View
    private lateinit var mVPhoneNumberDeleteSun: View
    private lateinit var mEtPhoneNumber: EditText
    private lateinit var mEtPhoneNumberSun: EditText
    private lateinit var mViewGetCode: LoginCodeCountDownView

    /**
     * Non-cancelable progress dialog shown before each request; the completion and error callbacks
     * must dismiss it, since the user cannot.
     */
    private lateinit var mLoadingView: ProgressBarDialog

    /**
     * Compared with "TRUE" in judgeComplete: "TRUE" opens the home page after login, and any other
     * value only notifies LoginInfo. initData replaces the value from the launching intent.
     */
    private var mNeedGoMain = "TRUE"

    /**
     * 获取验证码bean
     */
    private var mGetCodeBean: GetCodeBean? = null

    override fun getLayout(): Int {
        return R.layout.activity_login_stuff
    }

    override fun createPresenter() {
        // When a patch redirect is installed and PatchProxy reports the call as supported, the
        // patched code has handled it and this body is skipped. Every method here starts with the
        // same guard, each with its own numeric id.
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16449, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // The presenter gets this activity as its view, so every request it makes reports back
        // through onSuccess, onFailed, onError, onNetworkUnreachable, onCancel and onFinish with
        // the request tag passed in.
        mPresenter = LoginPresenterImpl(this)
    }

    override fun bindView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16447, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Assigns every lateinit view that the listeners and handlers read, and then builds the
        // loading dialog. Touching any of these fields before bindView runs throws
        // UninitializedPropertyAccessException.
        mHeader = findViewById(R.id.view_login_header)

        mTvFreeEnter = findViewById(R.id.tv_privacy)

        mIvPrivacy = findViewById(R.id.iv_privacy)

        mTvLogin = findViewById(R.id.tv_login)

        mEtCode = findViewById(R.id.et_code)

        mVPhoneNumberDelete = findViewById(R.id.iv_phone_number_delete)
        mVPhoneNumberDeleteSun = findViewById(R.id.iv_phone_number_delete_sun)

        mEtPhoneNumber = findViewById(R.id.et_phone_number)
        mEtPhoneNumberSun = findViewById(R.id.et_phone_number_sun)

        mViewGetCode = findViewById(R.id.view_code_count_down)

        initLoadingVIew()
    }

    override fun initEventAndData() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16450, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Sets the header title, then runs the setup steps in order. initPrivacy must set the
        // checkbox tag before any click can cast it, and initListener runs before initData so the
        // watchers react to the prefilled numbers.
        mHeader.setData("登录员工身份")
        initLogin()
        initPrivacy()
        initListener()
        // Runs last on purpose: setting the phone fields here fires the text watchers registered
        // just above, which show the delete icons and refresh the button state for the restored
        // numbers.
        initData()
    }

    private fun initData() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16451, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // With no "key_extra_need_go_main" extra the method returns here, so mNeedGoMain stays
        // "TRUE" and the phone fields are not prefilled.
        val needGoMain = intent.getStringExtra("key_extra_need_go_main") ?: return
        mNeedGoMain = needGoMain

        // Prefills both numbers from MMKV. A missing key yields "", which leaves the field empty.
        mEtPhoneNumber.text = Editable.Factory.getInstance().newEditable(ZljUtils.getMmkvUtil().getString("key_main_phone_number", ""))
        mEtPhoneNumberSun.text = Editable.Factory.getInstance().newEditable(ZljUtils.getMmkvUtil().getString("key_sub_phone_number", ""))
    }

    private fun initListener() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16454, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        findViewById<View>(R.id.iv_back).setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // The instrumentation exit call is made on this early-return path too, so each
            // onClickEventEnter stays paired with an exit.
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(this, view), null, changeQuickRedirect, true, 16472, arrayOf<Class<*>>(LoginStuffActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(view)
            finish()
            NBSActionInstrumentation.onClickEventExit()
        }

        mIvPrivacy.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(this, view), null, changeQuickRedirect, true, 16473, arrayOf<Class<*>>(LoginStuffActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(view)
            // The tag must already hold a Boolean (initPrivacy sets false), or this cast throws.
            // Each click flips both the tag and the icon, then rechecks the button state.
            val isSelected = mIvPrivacy.tag as Boolean
            mIvPrivacy.setImageResource(if (isSelected) R.mipmap.icon_login_un_choose else R.mipmap.icon_login_choossed)
            mIvPrivacy.tag = !isSelected

            checkLoginViewStatus()
            NBSActionInstrumentation.onClickEventExit()
        }

        mVPhoneNumberDelete.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(this, view), null, changeQuickRedirect, true, 16474, arrayOf<Class<*>>(LoginStuffActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(view)
            mEtPhoneNumber.setText("")
            NBSActionInstrumentation.onClickEventExit()
        }

        mEtPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 16480, arrayOf<Class<*>>(Editable::class.java), Void.TYPE).isSupported) return
                // The delete icon is visible only while the main number is non-empty, and any edit
                // recomputes the login button state.
                mVPhoneNumberDelete.visibility = if (mEtPhoneNumber.text.isNotEmpty()) View.VISIBLE else View.GONE
                checkLoginViewStatus()
            }
        })


        mVPhoneNumberDeleteSun.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(this, view), null, changeQuickRedirect, true, 16475, arrayOf<Class<*>>(LoginStuffActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(view)
            mEtPhoneNumberSun.setText("")
            NBSActionInstrumentation.onClickEventExit()
        }

        mEtPhoneNumberSun.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 16481, arrayOf<Class<*>>(Editable::class.java), Void.TYPE).isSupported) return
                checkLoginViewStatus()
                // Same handling as the main number, for the sub number field and its delete icon.
                mVPhoneNumberDeleteSun.visibility = if (mEtPhoneNumberSun.text.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        mEtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 16482, arrayOf<Class<*>>(Editable::class.java), Void.TYPE).isSupported) return
                // Code edits only affect the button color and get-code enablement; the code is
                // validated again on the login click.
                checkLoginViewStatus()
            }
        })

        mViewGetCode.mOnClickGetCode = object : LoginCodeCountDownView.OnClickGetCode {
            override fun onGetCodeClick() {
                // Checks run in order: if either number is shorter than 11 characters, a toast
                // asks for a correct number; otherwise an unchecked privacy box shows the
                // agreement toast. Only when both pass does getCode send the request.
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16483, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
                // 发送验证码
                if (mEtPhoneNumber.text.length < 11 || mEtPhoneNumberSun.text.length < 11) {
                    Toast2Utils.getInstance().showToast(this@LoginStuffActivity, "请输入正确的手机号")
                } else if (mIvPrivacy.tag == false) {
                    Toast2Utils.getInstance().showToast(this@LoginStuffActivity, "请先阅读并同意用户协议和隐私协议！")
                } else {
                    getCode()
                }
            }
        }

        mTvLogin.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(this, view), null, changeQuickRedirect, true, 16476, arrayOf<Class<*>>(LoginStuffActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(view)
            // The first failing check shows its toast and stops. Main number under 11, sub number
            // under 11, code under 4 characters, then an unchecked privacy box. For example, 11,
            // 11 and a 3-character code stop at the code toast, and clickLogin is never reached.
            when {
                mEtPhoneNumber.text.length < 11 -> {
                    Toast2Utils.getInstance().showToast(this@LoginStuffActivity, "请输入正确的父手机号")
                }
                mEtPhoneNumberSun.text.length < 11 -> {
                    Toast2Utils.getInstance().showToast(this@LoginStuffActivity, "请输入正确的子手机号")
                }
                mEtCode.text.length < 4 -> {
                    Toast2Utils.getInstance().showToast(this@LoginStuffActivity, "请输入正确的验证码")
                }
                mIvPrivacy.tag == false -> {
                    Toast2Utils.getInstance().showToast(this@LoginStuffActivity, "请先阅读并同意用户协议和隐私协议！")
                }
                else -> {
                    clickLogin()
                }
            }
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    private fun initLoadingVIew() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16448, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // The false argument and setCancelable(false) keep the dialog from being dismissed by the
        // user. Only the code paths that call dismiss close it.
        mLoadingView = ProgressBarDialog(this, false)
        mLoadingView.setCancelable(false)
    }

    /**
     * 登录相关
     */
    private fun initLogin() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16452, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Starts with the translucent "#8F" alpha variant, the same color checkLoginViewStatus
        // uses while the form is incomplete.
        mTvLogin.background = DrawableTools.createGradientDrawable(this, ColorTools.parseColor("#8FFF483C"), 20f)
    }

    /**
     * 隐私相关处理
     */
    private fun initPrivacy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16453, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // 隐私
        val privacySpannableStringBuilder = SpannableStringBuilder("我已阅读并同意示例商用户协议以及示例商隐私政策")
        // Character indices in the 23-character sentence: [7,14) is the user-agreement phrase and
        // [16,23) the privacy-policy phrase. Each gets a blue color span and a clickable span. The
        // two characters at [14,16) keep a normal style between them.
        privacySpannableStringBuilder.setSpan(ForegroundColorSpan(ColorTools.parseColor("#FF4A90E2")), 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacySpannableStringBuilder.setSpan(PrivacyProtocolSimplifyURLSpan(this, mSpanClickListenerFront), 7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacySpannableStringBuilder.setSpan(StyleSpan(Typeface.NORMAL), 14, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacySpannableStringBuilder.setSpan(ForegroundColorSpan(ColorTools.parseColor("#FF4A90E2")), 16, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacySpannableStringBuilder.setSpan(PrivacyProtocolSimplifyURLSpan(this, mSpanClickListenerAfter), 16, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvFreeEnter.text = privacySpannableStringBuilder
        // LinkMovementMethod is what routes taps on the TextView to the clickable spans; without
        // it the span listeners never fire.
        mTvFreeEnter.movementMethod = LinkMovementMethod.getInstance()
        mIvPrivacy.setImageResource(R.mipmap.icon_login_un_choose)
        // The unchecked icon and tag false are the starting state. Both click handlers and
        // checkLoginViewStatus read this tag.
        mIvPrivacy.tag = false
    }

    /**
     * 检查登录相关View的状态
     */
    private fun checkLoginViewStatus() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16458, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        val phoneNumber = mEtPhoneNumber.text
        val phoneNumberSun = mEtPhoneNumberSun.text
        val code = mEtCode.text
        // The button is bright only when both numbers are exactly 11 characters, the code is
        // exactly 6, and the tag is true. For example, 11, 11 and a 5-character code with the box
        // ticked gives false, so the button stays translucent.
        val color = phoneNumber.length == 11 && phoneNumberSun.length == 11 && code.length == 6 && mIvPrivacy.tag == true
        mTvLogin.background = DrawableTools.createGradientDrawable(this, if (color) ColorTools.parseColor("#FFFF483C") else ColorTools.parseColor("#8FFF483C"), 20f)
        // Get-code enablement depends only on both numbers being exactly 11 characters; the
        // privacy box and code field do not affect it.
        mViewGetCode.setGetCodeEnabled(phoneNumber.length == 11 && phoneNumberSun.length == 11)
    }

    override fun setStatusBar() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16446, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Makes the status bar translucent and then sizes the v_status_bar placeholder view to the
        // status bar height, so the content starts below the bar.
        val statusBarUtil: StatusBarUtil = UtilExport.STATUS_BAR
        val statusBarHeight = statusBarUtil.run {
            initStatusBarTranslated(this@LoginStuffActivity, true)
            getStatusBarHeight()
        }
        val lp = findViewById<View>(R.id.v_status_bar).layoutParams
        lp.height = statusBarHeight
    }

    override fun useNightMode(isNightMode: Boolean) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(isNightMode), this, changeQuickRedirect, false, 16471, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) return
        // Night mode changes are only logged; this screen does not restyle itself.
        ZljUtils.getLogUtil().d("log_zzt", "useNightMode ==> $isNightMode")
    }

    /**
     * Click handler for the user-agreement span; it opens that agreement page through clickUrl.
     */
    private val mSpanClickListenerFront: SpanClickListener = object : SpanClickListener {
        override fun onSpanClick(view: View) {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 16485, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
            clickUrl("https://m.shop.example/activity/magic/661e32190a34fd007e1183f1/index.html?magicplatform=common&needNewWebview=1")
        }
    }
    /**
     * Click handler for the privacy-policy span; it opens that policy page through clickUrl.
     */
    private val mSpanClickListenerAfter: SpanClickListener = object : SpanClickListener {
        override fun onSpanClick(view: View) {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 16484, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
            clickUrl("https://m.shop.example/activity/magic/661e314eaabec90078cc2316/index.html?magicplatform=common&needNewWebview=1")
        }
    }

    /**
     * Hands the page to whatever activity handles ACTION_VIEW for the URI. FLAG_ACTIVITY_NEW_TASK
     * starts it in a separate task rather than on this screen's stack.
     */
    private fun clickUrl(url: String) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 16445, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
        val mIntent = Intent()
        mIntent.action = Intent.ACTION_VIEW
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mIntent.data = Uri.parse(url)
        startActivity(mIntent)
    }

    /**
     * 滑动验证码回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 16465, arrayOf<Class<*>>(Int::class.java, Int::class.java, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 matches setRequestCode(3) in getSmsCodeComplete. Result 1 carries the
        // captcha session id and token, and result 2 reports a failed check. Any other result, or
        // a missing extra, does nothing.
        if (requestCode == 3) {
            when (resultCode) {
                1 -> {
                    if (data == null) {
                        ZljUtils.getLogUtil().d(TAG, "data == null from SlideCaptchaAbility")
                        return
                    }
                    val sessionId = data.getStringExtra("extra_session_id")
                    val successToken = data.getStringExtra("extra_success_token")
                    if (sessionId != null && successToken != null) {
                        // Resends the SMS request with the captcha proof. Its response arrives
                        // again under tag 10002, so getCodeComplete runs a second time.
                        getCodeAfterSms(sessionId, successToken)
                    }
                }
                2 -> Toast2Utils.getInstance().showToast(this, "图形验证码验证失败，请稍后重试！")
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun getCode() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16455, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // The code is sent to the sub number, which is used as both "tel" and "uuid". The response
        // is handled by getCodeComplete under tag 10002.
        mLoadingView.show()
        val paramsMap = ParamsMap()
        paramsMap.putParamsWithNotNull("tel", mEtPhoneNumberSun.text.toString())
        paramsMap.putParamsWithNotNull("channel", "sms")
        paramsMap.putParamsWithNotNull("action", "207")
        paramsMap.putParamsWithNotNull("type", "4")
        paramsMap.putParamsWithNotNull("uuid", mEtPhoneNumberSun.text.toString())
        mPresenter.validateAccount(paramsMap, 10002)
    }

    private fun getCodeAfterSms(sessionId: String, successToken: String) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(sessionId, successToken), this, changeQuickRedirect, false, 16456, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) return
        ZljUtils.getLogUtil().d(TAG, "== getCodeAfterSms ==")
        mLoadingView.show()
        val paramsMap = ParamsMap()
        paramsMap.putParamsWithNotNull("tel", mEtPhoneNumberSun.text.toString())
        // Differs from getCode in its channel value and in carrying codeid and codetoken from the
        // captcha result. It is otherwise the same request under the same tag.
        paramsMap.putParamsWithNotNull("channel", "smsslg")
        paramsMap.putParamsWithNotNull("action", "207")
        paramsMap.putParamsWithNotNull("type", "4")
        paramsMap.putParamsWithNotNull("codeid", sessionId)
        paramsMap.putParamsWithNotNull("codetoken", successToken)
        paramsMap.putParamsWithNotNull("uuid", mEtPhoneNumberSun.text.toString())
        mPresenter.validateAccount(paramsMap, 10002)
    }

    // 验证码获取完成
    private fun getCodeComplete(info: RespInfo<*>?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 16462, arrayOf<Class<*>>(RespInfo::class.java), Void.TYPE).isSupported) return
        mLoadingView.dismiss()
        // respData may be null. The safe calls below treat a null bean as a send failure.
        val getCodeBean = (getDataBean(info) as BaseResponseBean<GetCodeBean>).respData
        ZljUtils.getLogUtil().d("log_zzt", "验证码数据：$getCodeBean")
        // An alertCode of "111" means the server wants the slide captcha, per the log line below.
        // The dialog is shown again and the captcha request for the sub number goes out under tag
        // 10006, so no code-sent toast appears yet.
        if (getCodeBean?.alertCode != null && TextUtils.equals("111", getCodeBean.alertCode)) {
            // 触发滑动验证码
            ZljUtils.getLogUtil().d(TAG, "命中滑动验证码")
            mLoadingView.show()
            val paramsValidate = HashMap<String, String>()
            paramsValidate["mobile"] = mEtPhoneNumberSun.text.toString()
            mPresenter.validateVerifyCode(paramsValidate, 10006)
            return
        }
        // A bean without extendsMap counts as a failed send. mGetCodeBean is kept only when this
        // map is present, because clickLogin reads the "id" entry from it.
        if (getCodeBean?.extendsMap == null) {
            Toast2Utils.getInstance().showToast(this, "发送失败，请稍后重试")
            return
        }
        mGetCodeBean = getCodeBean
        mViewGetCode.setStatus(false)
        Toast2Utils.getInstance().showToast(this, "验证码已发送至手机，请注意查收")
    }

    // 获取图片验证码完成
    private fun getSmsCodeComplete(info: RespInfo<*>?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 16460, arrayOf<Class<*>>(RespInfo::class.java), Void.TYPE).isSupported) return
        mLoadingView.dismiss()
        // Only a non-empty string starting with "zztong" is routed; anything else is logged or
        // silently dropped, and the captcha never opens.
        val zzRouterUrl = (getDataBean(info) as BaseResponseBean<String>).respData
        ZljUtils.getLogUtil().d(TAG, "图片验证码数据：$zzRouterUrl")
        if (zzRouterUrl == null) return
        if (TextUtils.isEmpty(zzRouterUrl)) {
            ZljUtils.getLogUtil().d(TAG, "zzRouterUrl == null")
            return
        }
        if (!zzRouterUrl.startsWith("zztong")) {
            ZljUtils.getLogUtil().d(TAG, "当前url，不是zztong开头")
            return
        }
        val routerRequest = ZZRouter.parseUrl(zzRouterUrl)
        val params = routerRequest.getParams()
        // The router URL's "url" parameter holds the captcha page address. Its query is inspected
        // so that display defaults are added only when missing.
        val realUrl = params.getString("url")
        ZljUtils.getLogUtil().d(TAG, "realUrl $realUrl")
        if (realUrl == null) return
        val realUrlParams = ZZTongUriUtils.parseQuery(realUrl)
        val params2 = HashMap<String, String>()
        // The presence checks use lowercase names, while the added keys are camel case. For
        // example, a query lacking "needhidehead" gains needHideHead=1; hiddenProgress and bgARGB
        // are handled the same way.
        if (!realUrlParams.containsKey("needhidehead")) {
            params2["needHideHead"] = "1"
        }
        if (!realUrlParams.containsKey("hiddenprogress")) {
            params2["hiddenProgress"] = "1"
        }
        if (!realUrlParams.containsKey("bgargb")) {
            params2["bgARGB"] = "50000000"
        }
        val safeUrl = ZZTongUriUtils.mergeQueryParams(realUrl, params2)
        // Opens the captcha page with request code 3, so its result comes back through
        // onActivityResult.
        ZZRouter.parseUrl(safeUrl).setRequestCode(3).navigation(mContext)
    }

    /**
     * 登录事件点击
     */
    private fun clickLogin() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16457, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        mLoadingView.show()
        val paramsMap = ParamsMap()
        paramsMap.putParamsWithNotNull("tel", mEtPhoneNumber.text.toString())
        paramsMap.putParamsWithNotNull("childTel", mEtPhoneNumberSun.text.toString())
        paramsMap.putParamsWithNotNull("loginType", "2")
        // Uses the "id" that the send-code response returned. If no code was sent successfully on
        // this screen, an empty string is sent instead.
        val id = mGetCodeBean?.extendsMap?.get("id") ?: ""
        paramsMap.putParamsWithNotNull("id", id)
        paramsMap.putParamsWithNotNull("code", mEtCode.text.toString())
        paramsMap.putParamsWithNotNull("businessId", "5")
        // The handler is loginComplete under tag 10003, and the dialog stays up until the
        // follow-up 10004 request finishes.
        mPresenter.validateRegisterForm(paramsMap, 10003)
    }

    // 校验登录结果
    private fun judgeComplete(info: RespInfo<*>?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 16461, arrayOf<Class<*>>(RespInfo::class.java), Void.TYPE).isSupported) return
        mLoadingView.dismiss()
        // The 10004 response must be exactly the string "true"; null or any other value shows the
        // error toast, and the screen stays open.
        val isSuccess: String? = (getDataBean(info) as BaseResponseBean<String>).respData
        if (isSuccess != "true") {
            Toast2Utils.getInstance().showToast(this, "登录异常！")
            return
        }
        Toast2Utils.getInstance().showToast(this, "登录成功")
        // With mNeedGoMain equal to "TRUE", the home route is opened; otherwise only LoginInfo is
        // notified, which presumably hands control back to the caller.
        if (TextUtils.equals(mNeedGoMain, "TRUE")) {
            val routerRequest = ZZRouter.parseUrl(GlobalZZRouteUri.MAIN.homeUri)
            routerRequest.navigation(this)
        } else {
            LoginInfo.notifyLoginSuccess()
        }
        HomeMsgForeBackgroundHelper.reportLoginImStatus(true)
        // 初始化推送相关
        MultiPushManager.initialize(this, true)
        LoginAthena.loginAthena()
        val rxBusEvent = RxBusEvent()
        // Broadcasts an RxBus event with type 8193 so other subscribers learn of the login before
        // this screen finishes.
        rxBusEvent.eventType = 8193
        RxBus.post(rxBusEvent)
        finish()
    }

    // 登录完成
    private fun loginComplete(info: RespInfo<*>?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 16463, arrayOf<Class<*>>(RespInfo::class.java), Void.TYPE).isSupported) return
        // Both a null bean and an unsuccessful one end here with the dialog closed. Only a
        // successful bean continues, and the dialog stays visible for the next request.
        val loginBean = (getDataBean(info) as BaseResponseBean<LoginBean>).respData
        if (loginBean == null) {
            mLoadingView.dismiss()
            Toast2Utils.getInstance().showToast(this, "登录异常！")
            return
        }
        // An unsuccessful bean hides the loading dialog and shows the generic error.
        if (!loginBean.success) {
            mLoadingView.dismiss()
            Toast2Utils.getInstance().showToast(this, "登录异常！")
            return
        }
        loginSuccess(loginBean)
    }

    /**
     * 登录成功
     */
    private fun loginSuccess(loginBean: LoginBean) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(loginBean), this, changeQuickRedirect, false, 16464, arrayOf<Class<*>>(LoginBean::class.java), Void.TYPE).isSupported) return
        // 去除Ppu的首尾字符
        loginBean.ppu?.let {
            // Drops the first and last characters of the token. For example, a 5-character value
            // like "[abc]" becomes "abc".
            loginBean.ppu = it.substring(1, it.length - 1)
        }
        // 记录是子账户
        ZljUtils.getMmkvUtil().putBoolean("key_is_child", true)

        // 保存用户数据
        ZljUtils.getMmkvUtil().putString("key_login_data", JsonUtils.toJson(loginBean))
        // Updates LoginInfo with the same bean just written to MMKV under "key_login_data",
        // together with the child-account flag set above.
        LoginInfo.updateLoginData(loginBean)

        // 保存用户手机号
        LoginInfo.savePhoneNumbers(mEtPhoneNumber.text.toString(), mEtPhoneNumberSun.text.toString())
        // The confirmation request runs only after the login data is saved. A success goes to
        // judgeComplete, and a failure is handled by the 10004 branch of onFailed.
        mPresenter.validatePassword(HashMap<String, String>(), 10004)
    }

    /**
     * Any transport error closes the dialog and shows the tag in a toast, whichever step failed.
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(info, reqTag), this, changeQuickRedirect, false, 16467, arrayOf<Class<*>>(RespInfo::class.java, Int::class.java), Void.TYPE).isSupported) return
        ZljUtils.getLogUtil().d("log_zzt", "onError ==> $reqTag")
        mLoadingView.dismiss()
        Toast2Utils.getInstance().showToast(this, "请求出错了，请稍后重试! reqTag=$reqTag")
    }

    /**
     * For 10003, the toast shows the bean's tip when a bean came back. For 10004, the login data
     * saved by loginSuccess already exists, so LoginInfo.logOut(false) is called after the toast.
     * Every branch falls through to the single dismiss at the end.
     */
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(info, reqTag), this, changeQuickRedirect, false, 16466, arrayOf<Class<*>>(RespInfo::class.java, Int::class.java), Void.TYPE).isSupported) return
        ZljUtils.getLogUtil().d("log_zzt", "onFailed ==> $reqTag")
        when (reqTag) {
            10003 -> {
                val loginBean = (getDataBean(info) as BaseResponseBean<LoginBean>).respData
                if (null != loginBean) {
                    Toast2Utils.getInstance().showToast(this, loginBean.tip.toString())
                } else {
                    Toast2Utils.getInstance().showToast(this, "接口请求失败，请稍后重试! reqTag=$reqTag")
                }
            }
            10004 -> {
                if (!TextUtils.isEmpty(info?.businessMsg)) {
                    Toast2Utils.getInstance().showToast(this, info?.businessMsg)
                } else {
                    Toast2Utils.getInstance().showToast(this, "接口请求失败，请稍后重试! reqTag=$reqTag")
                }
                LoginInfo.logOut(false)
            }
            else -> {
                if (!TextUtils.isEmpty(info?.businessMsg)) {
                    Toast2Utils.getInstance().showToast(this, info?.businessMsg)
                } else {
                    Toast2Utils.getInstance().showToast(this, "接口请求失败，请稍后重试! reqTag=$reqTag")
                }
            }
        }
        mLoadingView.dismiss()
    }

    /**
     * Maps each request tag to its handler. A tag not listed is ignored, and the dialog is then
     * left to the handler or another callback to close.
     */
    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(info, reqTag), this, changeQuickRedirect, false, 16459, arrayOf<Class<*>>(RespInfo::class.java, Int::class.java), Void.TYPE).isSupported) return
        ZljUtils.getLogUtil().d("log_zzt", "onSuccess ==> $reqTag")
        when (reqTag) {
            10002 -> getCodeComplete(info)
            10003 -> loginComplete(info)
            10004 -> judgeComplete(info)
            10006 -> getSmsCodeComplete(info)
        }
    }

    /**
     * Closes the dialog and reports the unreachable network with the request tag.
     */
    override fun onNetworkUnreachable(reqTag: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(reqTag), this, changeQuickRedirect, false, 16469, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) return
        ZljUtils.getLogUtil().d("log_zzt", "onNetworkUnreachable ==> $reqTag")
        mLoadingView.dismiss()
        Toast2Utils.getInstance().showToast(this, "网络错误，请稍后重试! reqTag=$reqTag")
    }

    /**
     * A cancelled request only closes the dialog; no toast is shown.
     */
    override fun onCancel(reqTag: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(reqTag), this, changeQuickRedirect, false, 16468, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) return
        ZljUtils.getLogUtil().d("log_zzt", "onCancel ==> $reqTag")
        mLoadingView.dismiss()
    }

    /**
     * Only logs; closing the dialog is left to the success and failure callbacks.
     */
    override fun onFinish(reqTag: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(reqTag), this, changeQuickRedirect, false, 16470, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) return
        ZljUtils.getLogUtil().d("log_zzt", "onFinish ==> $reqTag")
    }

    /**
     * Starts an NBS trace before super.onCreate, which runs the base class setup, and marks its
     * end afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    companion object {
        /**
         * Patch redirect read by every guard at the top of each method; while it is null, all the
         * original bodies run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val PRIVACY_FLAG_CHOOSE = true

        const val PRIVACY_FLAG_UN_CHOOSE = false
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Passes each touch event to the NBS gesture instrumentation before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)

        return super.dispatchTouchEvent(ev)
    }

    override fun onStop() {
        // Reports the stop to the NBS state monitor before the activity stops.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    override fun onStart() {
        // Reports the start to the state monitor, then brackets super.onStart with the start-end
        // instrumentation call.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onRestart() {
        // Brackets super.onRestart with begin and end instrumentation calls.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        // Brackets super.onResume with begin and end instrumentation calls, matching the other
        // lifecycle overrides.
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

}
