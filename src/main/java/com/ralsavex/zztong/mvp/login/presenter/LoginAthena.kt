/*
 * Calls the unionLogin endpoint and turns its response into a fixed set of extra cookies.
 * loginAthena sends the request with an empty ParamsMap. On success it logs the data, hands it to
 * saveAthenaCookies, and then stores its JSON form in MMKV under key_login_athena; a failure is
 * only logged. saveAthenaCookies first reports an APM event that carries the current WebView
 * cookies. It then writes all eight keys in cookieKeys on every path, filling them from the
 * response only when success equals "true".
 */
package com.ralsavex.zztong.mvp.login.presenter

import com.meituan.robust.ChangeQuickRedirect
import android.text.TextUtils

import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoaderTransformer
import com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralsavex.module.renew.http.JsonUtils
import com.ralsavex.zztong.apm.ApmReporter
import com.ralsavex.zztong.mvp.login.bean.LoginAthenaBean
import com.ralsavex.zztong.mvp.login.presenter.service.LoginService

import java.util.HashMap
import java.util.LinkedHashMap

object LoginAthena {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * These are the cookie names written on every save; any key absent from the response is saved
     * as an empty string.
     */
    val cookieKeys: List<String> = mutableListOf(
        "store_id",
        "gsso_uid",
        "zzsctoken",
        "kid",
        "store_sv",
        "ginfo",
        "athena_login_completed",
        "token"
    )

    fun saveAthenaCookies(loginAthenaBean: LoginAthenaBean?) {
        ApmReporter.report(
            "EVENT_LOGIN_STATUE",
            LinkedHashMap<String, String>().apply {
                put("desc", "登录雅典娜系统 成功")
                putAll(CookieFactory.createWebViewCookieMap())
            })

        // every known key starts empty so stale cookies are cleared
        val cookies = HashMap<String, String>(8)
        cookieKeys.forEach {
            cookies.put(it, "")
        }

        if (loginAthenaBean == null) {
            CookieFactory.saveExtraCookies(cookies)
            return
        }
        if (TextUtils.equals(loginAthenaBean.success, "true")) {
            val map = loginAthenaBean.athenaCookieMap
            if (map != null) {
                cookieKeys.forEach {
                    if (map.containsKey(it)) {
                        // A key that is present but maps to null gets the fallback text rather
                        // than an empty string, so gsso_uid->null saves
                        // gsso_uid=zzt_android_default_value.
                        val str = map.get(it) ?: "zzt_android_default_value"
                        cookies.put(it, str)
                    }
                }
            }
            CookieFactory.saveExtraCookies(cookies)
        } else {
            // A success flag other than "true", including null, still saves the all-empty map,
            // which clears earlier cookies before the error is logged.
            CookieFactory.saveExtraCookies(cookies)
            ZljUtils.getLogUtil().e("log_zzt", "雅典娜登录数据不正确")
        }
    }

    fun loginAthena() {
        HttpServicesFactory.getInstance()
            .getService(LoginService::class.java)
            .unionLogin(ParamsMap())
            .compose(RxObservableLoaderTransformer())
            .subscribe({
                ZljUtils.getLogUtil().d("log_zzt", "雅典娜接口调用成功 data => ${it.respData}")
                saveAthenaCookies(it.respData)
                ZljUtils.getMmkvUtil()
                    .putString("key_login_athena", JsonUtils.toJson(it.respData))
            }, { error: Throwable ->
                ZljUtils.getLogUtil().e("log_zzt", "雅典娜接口调用失败 ${error.message}")
            })
    }
}
