/*
 * Login screen for the shop-owner identity, using a phone number and an SMS code. Views are bound
 * in bindView and listeners are set in initEventAndData. The two action buttons check input
 * locally and then send requests through the presenter, each tagged with a number that onSuccess
 * dispatches on. The flow is: 10002 sends the code, or is answered with a 10006 lookup for a
 * verification route whose result returns in onActivityResult (request code 3) and retries 10002.
 * Then 10003 logs in, and 10004 is a follow-up check before the page closes. mGetCodeBean carries
 * the id from the code step into the login request.
 */
package com.ralsavex.zztong.mvp.login.activity

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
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
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.renew.http.JsonUtils
import com.ralsavex.zzrouter.annotation.Route
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.util.ColorTools
import com.ralsavex.zztong.common.util.Toast2Utils
import com.ralsavex.zztong.module.push.MultiPushManager
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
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

/**
 * 店主身份登录：店主手机号 + 短信验证码
 */
@Route(action = "jump", pageType = "shopper", tradeLine = "login")
class LoginShopperActivity : BaseMvpActivity<LoginContract.ILoginPresenter>(), LoginContract.ILoginView {

    private lateinit var mHeader: LoginHeaderView
    private lateinit var mEtPhoneNumber: EditText
    private lateinit var mEtCode: EditText
    private lateinit var mIvPrivacy: ImageView
    private lateinit var mViewGetCode: LoginCodeCountDownView
    private lateinit var mLoadingView: ProgressBarDialog
    /**
     * Compared with the string TRUE. Any other value from the intent extra means the page skips
     * the home page and calls notifyLoginSuccess instead.
     */
    private var mNeedGoMain = "TRUE"
    /**
     * Starts unchecked. Both buttons refuse to proceed until the privacy icon has been tapped an
     * odd number of times.
     */
    private var mPrivacyChecked = false
    /**
     * Set only when a code was sent successfully. clickLogin reads its extendsMap id from here,
     * and sends an empty id if no code was sent on this screen.
     */
    private var mGetCodeBean: GetCodeBean? = null

    override fun getLayout(): Int = R.layout.activity_login_shopper

    override fun createPresenter() {
        mPresenter = LoginPresenterImpl(this)
    }

    override fun bindView() {
        mHeader = requireViewById(R.id.view_login_header)
        mEtPhoneNumber = requireViewById(R.id.et_phone_number)
        mEtCode = requireViewById(R.id.et_code)
        mIvPrivacy = requireViewById(R.id.iv_privacy)
        mViewGetCode = requireViewById(R.id.view_code_count_down)
        // Created once. Every request shows it, and every result callback except onFinish
        // dismisses it.
        mLoadingView = ProgressBarDialog(this, false)
    }

    override fun setStatusBar() {
        UtilExport.STATUS_BAR.run {
            initStatusBarTranslated(this@LoginShopperActivity, true)
            // Sizes the placeholder view to the real status-bar height, so the content below
            // starts under the bar after initStatusBarTranslated.
            requireViewById<View>(R.id.v_status_bar).layoutParams.height = getStatusBarHeight()
        }
    }

    override fun initEventAndData() {
        mHeader.setData("登录店主身份")
        // The default changes only when the extra is present.
        intent.getStringExtra("key_extra_need_go_main")?.let { mNeedGoMain = it }
        // Prefilled from the MMKV key key_main_phone_number, or empty if nothing is saved there.
        mEtPhoneNumber.setText(ZljUtils.getMmkvUtil().getString("key_main_phone_number", ""))
        mViewGetCode.setGetCodeEnabled(true)
        requireViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        requireViewById<View>(R.id.iv_phone_number_delete).setOnClickListener { mEtPhoneNumber.setText("") }
        mIvPrivacy.setOnClickListener {
            // Each tap flips the flag and swaps the icon to match.
            mPrivacyChecked = !mPrivacyChecked
            mIvPrivacy.setImageResource(if (mPrivacyChecked) R.mipmap.icon_login_choossed else R.mipmap.icon_login_un_choose)
        }
        initPrivacy()
        mViewGetCode.mOnClickGetCode = object : LoginCodeCountDownView.OnClickGetCode {
            override fun onGetCodeClick() {
                when {
                    // Only the length is checked, so any 11 or more characters pass. Ten digits
                    // show the phone error, while 11 go on to the privacy check.
                    mEtPhoneNumber.text.length < 11 -> Toast2Utils.getInstance().showToast(this@LoginShopperActivity, "请输入正确的手机号")
                    !mPrivacyChecked -> Toast2Utils.getInstance().showToast(this@LoginShopperActivity, "请先阅读并同意用户协议和隐私协议！")
                    else -> getCode(null, null)
                }
            }
        }
        requireViewById<View>(R.id.tv_login).setOnClickListener {
            // The checks run in this order and only the first failure is shown: phone shorter than
            // 11, code shorter than 4, then privacy unchecked.
            when {
                mEtPhoneNumber.text.length < 11 -> Toast2Utils.getInstance().showToast(this, "请输入正确的手机号")
                mEtCode.text.length < 4 -> Toast2Utils.getInstance().showToast(this, "请输入正确的验证码")
                !mPrivacyChecked -> Toast2Utils.getInstance().showToast(this, "请先阅读并同意用户协议和隐私协议！")
                else -> clickLogin()
            }
        }
    }

    /**
     * 隐私协议文案，同员工登录页：用户协议（第 7 到 14 个字）和隐私政策（第 16 到 23 个字）可点击，打开对应协议页
     */
    private fun initPrivacy() {
        val privacy = SpannableStringBuilder("我已阅读并同意示例商用户协议以及示例商隐私政策")
        // Indices are zero-based. Start 7 with end 14 marks characters 7 through 13, the
        // user-agreement name. Start 16 with end 23 marks characters 16 through 22, which ends
        // exactly at the text length of 23.
        mapOf(
            7 to "https://m.shop.example/activity/magic/661e32190a34fd007e1183f1/index.html?magicplatform=common&needNewWebview=1",
            16 to "https://m.shop.example/activity/magic/661e314eaabec90078cc2316/index.html?magicplatform=common&needNewWebview=1"
        ).forEach { (start, url) ->
            privacy.setSpan(ForegroundColorSpan(ColorTools.parseColor("#FF4A90E2")), start, start + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The click span covers the same range as the colour span and opens its URL with
            // ACTION_VIEW in a new task.
            privacy.setSpan(PrivacyProtocolSimplifyURLSpan(this, object : SpanClickListener {
                override fun onSpanClick(widget: View) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }), start, start + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        requireViewById<TextView>(R.id.tv_privacy).apply {
            text = privacy
            // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * 获取验证码，滑动验证通过后带上验证结果再次获取
     */
    private fun getCode(sessionId: String?, successToken: String?) {
        mLoadingView.show()
        val paramsMap = ParamsMap()
        val phone = mEtPhoneNumber.text.toString()
        paramsMap.putParamsWithNotNull("tel", phone)
        // The channel marks the round: sms for the first request, smsslg for a retry carrying a
        // verification result from onActivityResult.
        paramsMap.putParamsWithNotNull("channel", if (sessionId == null) "sms" else "smsslg")
        paramsMap.putParamsWithNotNull("action", "207")
        paramsMap.putParamsWithNotNull("type", "4")
        // Callers pass either both values (a retry after verification) or neither (the first
        // request).
        if (sessionId != null && successToken != null) {
            paramsMap.putParamsWithNotNull("codeid", sessionId)
            paramsMap.putParamsWithNotNull("codetoken", successToken)
        }
        // The phone number is also sent as uuid.
        paramsMap.putParamsWithNotNull("uuid", phone)
        // Tag 10002 routes the reply to the code branch of onSuccess.
        mPresenter.validateAccount(paramsMap, 10002)
    }

    private fun clickLogin() {
        mLoadingView.show()
        val paramsMap = ParamsMap()
        paramsMap.putParamsWithNotNull("tel", mEtPhoneNumber.text.toString())
        // Sent empty: this screen logs in only the owner number.
        paramsMap.putParamsWithNotNull("childTel", "")
        paramsMap.putParamsWithNotNull("loginType", "2")
        // Uses the id returned with the sent code. Without an earlier successful 10002 reply, this
        // is an empty string.
        paramsMap.putParamsWithNotNull("id", mGetCodeBean?.extendsMap?.get("id") ?: "")
        paramsMap.putParamsWithNotNull("code", mEtCode.text.toString())
        paramsMap.putParamsWithNotNull("businessId", "5")
        // Tag 10003 routes the reply to the login branch of onSuccess.
        mPresenter.validateRegisterForm(paramsMap, 10003)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3 is handled, which is the code given to the verification route opened
        // from the 10006 reply.
        if (requestCode != 3) {
            return
        }
        val sessionId = data?.getStringExtra("extra_session_id")
        val successToken = data?.getStringExtra("extra_success_token")
        // Result 1 with both extras retries the code request with the verification result, and
        // result 2 shows a failure toast. Any other result, including a 1 that lacks an extra,
        // does nothing.
        if (resultCode == 1 && sessionId != null && successToken != null) {
            getCode(sessionId, successToken)
        } else if (resultCode == 2) {
            Toast2Utils.getInstance().showToast(this, "图形验证码验证失败，请稍后重试！")
        }
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        // Dismissed first. Branches that start another request show the dialog again.
        mLoadingView.dismiss()
        when (reqTag) {
            10002 -> {
                val bean = (getDataBean(info) as BaseResponseBean<GetCodeBean>).respData
                // An alertCode of 111 does not count as sent. Instead the page keeps loading and
                // asks 10006 for a verification route, passing the phone as mobile.
                if (TextUtils.equals("111", bean?.alertCode)) {
                    mLoadingView.show()
                    mPresenter.validateVerifyCode(hashMapOf("mobile" to mEtPhoneNumber.text.toString()), 10006)
                } else if (bean?.extendsMap == null) {
                    Toast2Utils.getInstance().showToast(this, "发送失败，请稍后重试")
                } else {
                    // The bean is kept so its extendsMap id reaches clickLogin.
                    mGetCodeBean = bean
                    mViewGetCode.setStatus(false)
                    Toast2Utils.getInstance().showToast(this, "验证码已发送至手机，请注意查收")
                }
            }
            10006 -> {
                val route = (getDataBean(info) as BaseResponseBean<String>).respData
                // Only routes starting with zztong are opened, with request code 3 so the result
                // returns to onActivityResult. Any other reply leaves the page as it is.
                if (!route.isNullOrEmpty() && route.startsWith("zztong")) {
                    ZZRouter.parseUrl(route).setRequestCode(3).navigation(mContext)
                }
            }
            10003 -> {
                val loginBean = (getDataBean(info) as BaseResponseBean<LoginBean>).respData
                // A null payload or success false stops here and shows the server tip, or a
                // generic message when there is none.
                if (loginBean == null || !loginBean.success) {
                    Toast2Utils.getInstance().showToast(this, loginBean?.tip ?: "登录异常！")
                    return
                }
                // Drops the first and last character of ppu. For example, a five-character value
                // made of abc inside quote marks becomes abc.
                loginBean.ppu?.let { loginBean.ppu = it.substring(1, it.length - 1) }
                // Stores the session as an owner rather than a child login, saves the bean as
                // JSON, updates LoginInfo and records the phone. All of this is in place before
                // the 10004 request is sent.
                ZljUtils.getMmkvUtil().putBoolean("key_is_child", false)
                ZljUtils.getMmkvUtil().putString("key_login_data", JsonUtils.toJson(loginBean))
                LoginInfo.updateLoginData(loginBean)
                LoginInfo.savePhoneNumbers(mEtPhoneNumber.text.toString(), "")
                // Sent with an empty map. Only a respData of exactly true completes the login.
                mPresenter.validatePassword(HashMap(), 10004)
            }
            10004 -> {
                // Any other respData, including null, is treated as failure.
                if ((getDataBean(info) as BaseResponseBean<String>).respData != "true") {
                    Toast2Utils.getInstance().showToast(this, "登录异常！")
                    return
                }
                Toast2Utils.getInstance().showToast(this, "登录成功")
                // With the default TRUE the user goes to the home page. Otherwise
                // notifyLoginSuccess is called, and finish returns to the page below.
                if (TextUtils.equals(mNeedGoMain, "TRUE")) {
                    ZZRouter.parseUrl(GlobalZZRouteUri.MAIN.homeUri).navigation(this)
                } else {
                    LoginInfo.notifyLoginSuccess()
                }
                // The post-login steps run before finish: the IM status report, push init, Athena
                // login, and an RxBus event of type 8193.
                HomeMsgForeBackgroundHelper.reportLoginImStatus(true)
                MultiPushManager.initialize(this, true)
                LoginAthena.loginAthena()
                RxBus.post(RxBusEvent().apply { eventType = 8193 })
                finish()
            }
        }
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        mLoadingView.dismiss()
        // For a failed login the tip comes from the parsed LoginBean; for other tags it comes from
        // businessMsg. An empty or missing tip falls back to a generic message that includes the
        // tag.
        val tip = if (reqTag == 10003) (getDataBean(info) as BaseResponseBean<LoginBean>?)?.respData?.tip else info?.businessMsg
        Toast2Utils.getInstance().showToast(this, if (tip.isNullOrEmpty()) "接口请求失败，请稍后重试! reqTag=$reqTag" else tip)
        // A failed 10004 arrives after 10003 has already saved the login, so the session is logged
        // out again here.
        if (reqTag == 10004) {
            LoginInfo.logOut(false)
        }
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        mLoadingView.dismiss()
        // The message includes reqTag so the failing step can be told apart, for example 10003 for
        // login.
        Toast2Utils.getInstance().showToast(this, "请求出错了，请稍后重试! reqTag=$reqTag")
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        mLoadingView.dismiss()
        Toast2Utils.getInstance().showToast(this, "网络错误，请稍后重试! reqTag=$reqTag")
    }

    override fun onCancel(reqTag: Int) {
        // Cancellation only hides the loading dialog and shows no toast.
        mLoadingView.dismiss()
    }

    /**
     * Loading is already dismissed in each result callback, so nothing is left to do here.
     */
    override fun onFinish(reqTag: Int) {
    }
}
