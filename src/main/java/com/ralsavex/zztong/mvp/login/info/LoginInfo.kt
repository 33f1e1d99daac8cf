/*
 * Holds the process-wide login session: a LoginBean kept in memory and backed by MMKV keys, plus
 * one listener that is told when login succeeds. When the object is first accessed it restores the
 * stored login data. updateLoginData refreshes the session and pushes the current and main UIDs
 * into the Lego tracing objects. Logout clears the bean, stored keys and HTTP cookies, syncs the
 * WebView cookies and unbinds push. The navigation helpers pair logout with routing to the login
 * page.
 */
package com.ralsavex.zztong.mvp.login.info

import android.content.Context
import android.content.Intent
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr
import com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory
import com.ralbenor.platformsdk.logic.core.http.cookie.ZztCookie
import com.ralsavex.module.lego.logic.Lego4Apm
import com.ralsavex.module.lego.logic.Lego4Biz
import com.ralsavex.module.renew.http.JsonUtils
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.apm.ApmReporter
import com.ralsavex.zztong.common.dialog.ZzBusinessDialog
import com.ralsavex.zztong.module.push.MultiPushManager
import com.ralsavex.zztong.mvp.login.bean.LoginBean
import com.ralsavex.zztong.mvp.main.helper.HomeMsgForeBackgroundHelper
import com.ralsavex.zztong.router.GlobalZZRouteUri
import com.ralsavex.zztong.webview.wrapper.utils.WebViewCookieHelper

object LoginInfo {
    /**
     * Only a constant's name string is used, as the key_extra_need_go_main route parameter.
     */
    enum class NeedGoMain {
        TRUE, FALSE
    }

    @JvmField
    var loginBean: LoginBean? = null
    @JvmField
    var loginListener: LoginListener? = null

    /**
     * Runs when the object is first accessed, so the persisted session is in place before any
     * getter answers.
     */
    init {
        updateLoginData()
    }

    fun updateLoginData(loginBean: LoginBean? = null) {
        // With no argument, the bean is re-read from the key_login_data JSON. A passed bean is
        // kept in memory, but only its ppu and uid fields are written back, not key_login_data
        // itself.
        this.loginBean = loginBean
            ?: JsonUtils.fromJson(ZljUtils.getMmkvUtil().getString("key_login_data"),
                LoginBean::class.java)
        this.loginBean?.let { bean ->
            ZljUtils.getMmkvUtil().putString("key_ppu", bean.ppu)
            ZljUtils.getMmkvUtil().putString("key_uid", bean.uid)
            ZljUtils.getMmkvUtil().putString("key_child_ppu", bean.childPpu)
            ZljUtils.getMmkvUtil().putString("key_child_uid", bean.childUid)
        }
        // The tracing uid is the effective account, child first, while sellerUID always carries
        // the main UID. For example, uid "100" with childUid "200" gives uid 200 and sellerUID
        // 100.
        Lego4Biz.setUid(getCurrentUid())
        Lego4Biz.appendCommonTraceParam("sellerUID", getUid())
        Lego4Apm.setUid(getCurrentUid())
        Lego4Apm.appendCommonTraceParam("sellerUID", getUid())
    }

    /**
     * 获取当前 UID，判断是子账号 则优先返回 子账号UID，否则返回主账号UID
     */
    fun getCurrentUid(): String {
        // If childUid is null or empty, the main uid is returned. A missing bean or a null uid
        // yields "".
        return loginBean?.let {
            if (hasChildAccount()) {
                it.childUid ?: ""
            } else {
                it.uid ?: ""
            }
        } ?: ""
    }

    /**
     * 获取用户UID
     */
    fun getUid(): String {
        return loginBean?.uid ?: ""
    }

    /**
     * 商户昵称，工作台的商户信息返回后记下
     */
    private var nickName: String? = null

    fun getNickName(): String = nickName ?: ""

    fun setNickName(name: String?) {
        nickName = name
    }

    /**
     * 获取子用户UID
     */
    fun getChildUid(): String {
        return loginBean?.childUid ?: ""
    }


    /**
     * 是否已登录
     */
    fun isLoggedIn(): Boolean {
        return loginBean != null
    }

    /**
     * 显示登出弹窗，closeAction 为 1 时表示注销账号
     */
    fun logOutDialog(context: Context, closeAction: Int) {
        // Any value other than 1, such as 0, picks the logout title. Both cases run the same
        // logout when confirmed.
        val title = if (closeAction == 1) {
            "确认要注销账号吗？"
        } else {
            "确认要退出登录吗？"
        }
        val dialog = ZzBusinessDialog(context, "退出登录弹窗")
        dialog.contentVisible = false
        dialog.confirmText = "确认"
        dialog.cancelText = "取消"
        dialog.title = title
        dialog.callback = object : ZzBusinessDialog.ICallback {
            override fun onConfirm(action: Int) {
                // IM status is reported offline first, and the calling thread then blocks for 20
                // ms before the session is cleared.
                HomeMsgForeBackgroundHelper.reportLoginImStatus(false)
                Thread.sleep(20)
                // Uses the default isUnBind = true, so push is unbound too.
                logOut()
                // 清空任务栈后重新打开登录页
                ZZRouter.parseUrl(GlobalZZRouteUri.LOGIN.chooseIdentifyUri)
                    .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(context)
            }

            // Cancelling only leaves the session untouched.
            override fun onCancel(action: Int) {

            }

        }
        dialog.show()
    }

    /**
     * 退出登录，清除登录信息与 cookie
     *
     * @param isUnBind 是否解绑推送
     */
    fun logOut(isUnBind: Boolean = true) {
        ApmReporter.report(
            "EVENT_LOGIN_STATUE",
            linkedMapOf("desc" to "退出登录")
        )
        // From here on, isLoggedIn is false and every UID getter returns "".
        loginBean = null
        // removeKeys keeps only the keys it names: the privacy consent and phone numbers stay,
        // while key_login_data and the ppu and uid keys go, so the next start finds no login.
        ZljUtils.getMmkvUtil().removeKeys(
            "key_privacy_version_code", "KEY_PRIVACY_STATUS",
            "key_category_source_first", "key_main_phone_number",
            "key_sub_phone_number"
        )
        ((RetrofitMgr.getInstance().cookieJar as ZztCookie?) ?: ZztCookie())
            .apply { this.cookieStore.clear() }
        // Runs after the cookie store is cleared, so the WebView sync sees the emptied store.
        WebViewCookieHelper.syncCookies()
        // Passing false keeps the push binding while the rest of the session is still cleared.
        if (isUnBind) {
            MultiPushManager.pushLogout()
        }
        // Null values clear the trace identity set in updateLoginData.
        Lego4Biz.setUid(null)
        Lego4Biz.appendCommonTraceParam("sellerUID", null)
        Lego4Apm.setUid(null)
        Lego4Apm.appendCommonTraceParam("sellerUID", null)
        ApmReporter.report(
            "EVENT_LOGIN_STATUE",
            linkedMapOf("desc" to "退出登录结束")
        )
    }

    /**
     * 通知登录成功
     */
    fun notifyLoginSuccess() {
        // The linked map keeps "desc" first, followed by the WebView cookie entries, in the
        // reported event.
        val info = linkedMapOf<String, String>()
        info["desc"] = "登录成功"
        val cookie: Map<String, String> = CookieFactory.createWebViewCookieMap()
        info.putAll(cookie)
        ApmReporter.report(
            "EVENT_LOGIN_STATUE",
            info
        )
        // Only the single registered listener is notified. With none set, the event is only
        // reported.
        loginListener?.onLoginSuccess()
    }

    /**
     * 登录信息监听
     */
    interface LoginListener {
        fun onLoginSuccess()
    }

    private fun hasChildAccount(): Boolean {
        // A null bean or a null or empty childUid counts as having no child account.
        return loginBean?.childUid?.isNotEmpty() ?: false
    }

    /**
     * 保存手机号信息
     *
     * @param mainPhone 主号
     * @param subPhone  子号
     */
    fun savePhoneNumbers(mainPhone: String, subPhone: String) {
        // These keys are written apart from the login bean, so updateLoginData never overwrites
        // them.
        ZljUtils.getMmkvUtil().putString(
            "key_main_phone_number",
            mainPhone
        )
        ZljUtils.getMmkvUtil().putString(
            "key_sub_phone_number",
            subPhone
        )
    }

    /**
     * 跳转登录页面
     */
    fun toNavigateLogin(context: Context) {
        // Unlike the dialog path, this does not clear the task stack. It also passes
        // NeedGoMain.FALSE by name to the login page.
        HomeMsgForeBackgroundHelper.reportLoginImStatus(false)
        logOut()
        ZZRouter.parseUrl(GlobalZZRouteUri.LOGIN.chooseIdentifyUri)
            .putParams("key_extra_need_go_main", NeedGoMain.FALSE.name)
            .navigation(context)
    }
}
