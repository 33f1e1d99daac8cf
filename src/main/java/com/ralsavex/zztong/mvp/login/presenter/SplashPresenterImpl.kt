/*
 * Runs the splash-screen logic: it records where the launch came from, either a push payload or a
 * deep link, into a shared launch model, and it decides whether to show the privacy consent text
 * or go straight home. The consent text is a SpannableString whose three bracketed agreement
 * titles get link, underline, style and color spans at fixed character offsets. Each link span
 * calls a listener, and that listener passes one fixed agreement URL to the view through clickUrl.
 * The view is reached through mView from PresenterHelper.
 */
package com.ralsavex.zztong.mvp.login.presenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.lifecycle.ViewModelStoreOwner

import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralsavex.module.gsonutil.impl.UtilExport
import com.ralsavex.module.push.PushVo
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zztong.mvp.login.presenter.contract.SplashContract
import com.ralsavex.zztong.mvp.login.presenter.model.SplashModelImpl
import com.ralsavex.zztong.mvp.login.span.PrivacyProtocolSimplifyURLSpan
import com.ralsavex.zztong.mvp.login.span.SpanClickListener

class SplashPresenterImpl(context: Context) : PresenterHelper<SplashContract.ISplashView, SplashContract.ISplashModel>(context),
    SplashContract.ISplashPresenter {
    /**
     * Supplies the model stored in mModel; no method in this class reads mModel.
     */
    override fun initModel() {
        mModel = SplashModelImpl()
    }

    /**
     * A push payload wins over a deep link. With a null intent, or with neither source present,
     * launchModel is left unchanged.
     */
    override fun dispatchLaunchIntent(viewModelStoreOwner: ViewModelStoreOwner, intent: Intent?) {
        val launchModel = ZPMManager.getAppStart().getLaunchModel(viewModelStoreOwner)
        val pushVo = intent?.getParcelableExtra<PushVo>("PUSH_VO_KEY")
        var link: Uri? = null
        // Only ACTION_VIEW intents count as deep links, so data on any other action is ignored.
        if (intent?.action == Intent.ACTION_VIEW) {
            link = intent.data
        }
        if (pushVo != null) {
            // A push launch stores the whole PushVo as JSON and sets state 1; a link launch stores
            // the URI text and sets state 2.
            launchModel.fromPage = UtilExport.GSON.toJson(pushVo)
            launchModel.launchState = 1
        } else if (link != null) {
            launchModel.fromPage = link.toString()
            launchModel.launchState = 2
        }
    }

    /**
     * 检查隐私政策协议
     */
    override fun checkPrivacyAgreement() {
        // A missing key falls back to an empty string, which never equals the fixed value below,
        // so first-time users see the consent text.
        val lastCheckVersion = ZljUtils.getMmkvUtil().getString("key_privacy_version_code") ?: ""
        // True only on an exact match with the fixed string; any other stored value, older or
        // newer, makes the consent text show again.
        val smaller =
            TextUtils.equals(lastCheckVersion, "ZLJSZ20240329")
        ZljUtils.getLogUtil().d(
            "log_zzt",
            "lastVersion = $lastCheckVersion , currentVersion = 1.9.24 , smaller = $smaller"
        )
        if (!smaller) {
            mView.showPrivacyText(preparePrivacyText())
        } else {
            mView.navigateToHome()
        }
    }

    /**
     * 准备隐私政策文本
     */
    private fun preparePrivacyText(): SpannableString {
        val style = Color.parseColor("#FF4A90E2")
        val jump = SpannableString("欢迎使用云帆宝，请您务必审慎阅读和充分理解《用户服务协议》《隐私政策》《隐私政策<简要版>》，以帮助您充分了解云帆宝提供的产品和服务，以及了解您在使用云帆宝过程中我们会如何收集、处理个人信息，为了给您提供更好的服务，我们向您申请以下权限和信息：\n\n1.在您同意《隐私政策》后，我们将进行集成SDK的初始化工作，会收集您的AndroidId、Mac地址、IMEI、IMSI、IP、设备序列号，以保障App正常数据统计和安全风控。\n2.上述权限以及摄像头、相册等权限均不会默认或强制开启收集信息。您有权拒绝开启拒绝授权，不会影响App提供基本功能服务。\n\n您需充分阅读并理解上述内容，若同意，请点击下方按钮开始接受我们的服务。")
        // Offset of the first "《" in the text: 7 name characters, 1 comma and 13 more characters
        // come before it, which gives 21. The offsets are hard-coded, so editing the text ahead of
        // the titles shifts every span.
        val firstIndex = 21
        // The length is 8, so the first title covers [21, 29). Each range is end-exclusive, as
        // setSpan expects.
        val firstLen = "《用户服务协议》".length
        jump.setSpan(
            PrivacyProtocolSimplifyURLSpan(mContext, firstSpanClickListener),
            firstIndex,
            firstIndex + firstLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        jump.setSpan(
            StyleSpan(Typeface.NORMAL), firstIndex, firstIndex + firstLen,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        jump.setSpan(UnderlineSpan(), firstIndex, firstIndex + firstLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        jump.setSpan(
            ForegroundColorSpan(style),
            firstIndex,
            firstIndex + firstLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The titles sit back to back, so each one starts where the previous one ends: the second
        // covers [29, 35), because "《隐私政策》" is 6 characters.
        val secondIndex = firstIndex + firstLen
        val secondLen = "《隐私政策》".length
        jump.setSpan(
            PrivacyProtocolSimplifyURLSpan(mContext, secondSpanClickListener),
            secondIndex,
            secondIndex + secondLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        jump.setSpan(
            StyleSpan(Typeface.NORMAL), secondIndex,
            secondIndex + secondLen,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        jump.setSpan(UnderlineSpan(), secondIndex, secondIndex + secondLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        jump.setSpan(
            ForegroundColorSpan(style),
            secondIndex,
            secondIndex + secondLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // "《隐私政策<简要版>》" is 11 characters, so the third title covers [35, 46).
        val thirdIndex = secondIndex + secondLen
        val thirdLen = "《隐私政策<简要版>》".length
        jump.setSpan(
            PrivacyProtocolSimplifyURLSpan(mContext, thirdSpanClickListener),
            thirdIndex,
            thirdIndex + thirdLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        jump.setSpan(
            StyleSpan(Typeface.NORMAL), thirdIndex,
            thirdIndex + thirdLen,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        jump.setSpan(UnderlineSpan(), thirdIndex, thirdIndex + thirdLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        jump.setSpan(
            ForegroundColorSpan(style),
            thirdIndex,
            thirdIndex + thirdLen,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return jump
    }

    /**
     * The three listeners are set up at construction, so they already exist when
     * preparePrivacyText runs later from checkPrivacyAgreement. Each one opens a different
     * agreement page through the view.
     */
    private val firstSpanClickListener = object : SpanClickListener {
        override fun onSpanClick(v: View) {
            mView.clickUrl("https://m.yunfan.example/Myunfan/yunfan/yfactivity/magic/661e32190a34fd007e1183f1/index.html?magicplatform=common&needNewWebview=1")
        }
    }

    /**
     * Bound to the second title, the privacy policy.
     */
    private val secondSpanClickListener = object : SpanClickListener {
        override fun onSpanClick(v: View) {
            mView.clickUrl("https://m.yunfan.example/Myunfan/yunfan/yfactivity/magic/661e314eaabec90078cc2316/index.html?magicplatform=common&needNewWebview=1")
        }
    }

    /**
     * Bound to the third title, the short version of the privacy policy.
     */
    private val thirdSpanClickListener = object : SpanClickListener {
        override fun onSpanClick(v: View) {
            mView.clickUrl("https://m.yunfan.example/Myunfan/yunfan/yfactivity/magic/6620d9bfaabec90078cc2378/index.html?magicplatform=common&needNewWebview=1")
        }
    }

    companion object
}
