/*
 * Sets up vendor push for the app and clears this device's push registration on logout. initialize
 * builds a PushConfig from the device id, the current uid and a cookie header, and hands it to
 * PushManager. It then makes sure the notification channels exist, using NotificationUtils and the
 * local resource arrays. pushLogout sends the same normalized device token to the server's logout
 * endpoint. Both methods read the token from DEVICE_TOKEN the same way, so the value registered at
 * startup is the one cleared at logout.
 */
package com.ralsavex.zztong.module.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralsavex.module.deviceutil.impl.UtilExport.DEVICE_TOKEN
import com.ralsavex.module.push.PushConfig
import com.ralsavex.module.push.PushManager
import com.ralsavex.module.push.core.ZZLogImpl
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.login.bean.PushLogoutBean
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.login.presenter.service.LoginService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.HashMap

/**
 * 多厂商推送
 */
object MultiPushManager {

    /**
     * 初始化推送
     */
    fun initialize(context: Context, canInitMobSdk: Boolean) {
        // A token starting with "not_get_imei" has that 12-character prefix cut off, so
        // "not_get_imeiabc" becomes "abc"; the result is used as both the device id and the alias.
        var deviceToken = DEVICE_TOKEN.getDeviceId()
        if (deviceToken.startsWith("not_get_imei")) {
            deviceToken = deviceToken.substring(12)
        }
        val builder: PushConfig.Builder = PushConfig.newBuilder(context)
                .setDebug(false)
                // 设置获取设备唯一标识符
                .setDevicesID(deviceToken)
                // 设置别名
                .setAlias(deviceToken)
                // 设置包名
                .setApplicationId("com.ralsavex.zztong")
                .setUid(LoginInfo.getCurrentUid())
                .setAppType("189")
                .setPushAppId("14")
                // 厂商推送sdk的配置
                .setMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .setOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                // 添加请求头
                .setRequestHeader {
                    // The cookie is read when this lambda runs, not when the builder is set up, so
                    // the header carries whatever login cookie is current at that time.
                    val requestHeader: MutableMap<String, String> = HashMap(1)
                    requestHeader["Cookie"] = CookieFactory.getCookieString()
                    // Only the header names are logged, never the cookie value.
                    ZljUtils.getLogUtil().d("log_zzt", "cookie -> ${requestHeader.keys}")
                    return@setRequestHeader requestHeader
                }
        // Mob push keys are added only when the caller asks for them; MultiPushBoot passes true.
        if (canInitMobSdk) {
            builder.setMobPush("YOUR_MOB_PUSH_APP_KEY", "YOUR_MOB_PUSH_APP_SECRET")
        }
        PushManager.setLogger(context, object : ZZLogImpl() {
            override fun trace(where: String, msg: String) {

            }

            override fun trace(where: String, msg: Throwable) {

            }

            override fun log(tag: String, msg: String) {

            }

            override fun log(content: String, msg: Throwable) {

            }

            override fun trace(actionType: String, map: MutableMap<String, String>) {

            }
        })
        PushManager.initialize(context, builder.build(), true)
        NotificationUtils.createNotificationChannel()
        initOppoChannel(context)
        ZljUtils.getLogUtil().d("log_zzt", "初始化推送")
    }

    /**
     * 初始化OPPO渠道
     */
    private fun initOppoChannel(context: Context) {
        // Channel ids and names are paired by index, so notification_name must have at least as
        // many entries as notification_id or the loop throws.
        val channels = context.resources.getStringArray(R.array.notification_id)
        val channels_name = context.resources.getStringArray(R.array.notification_name)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (i in channels.indices) {
            // Existing channels are left untouched, so calling this again does not reset settings
            // the user has changed.
            if (notificationManager.getNotificationChannel(channels[i]) == null) {
                val notificationChannel = NotificationChannel(channels[i], channels_name[i], NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.setShowBadge(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }


    /**
     * 退出登录时，清除设备的推送信息
     */
    fun pushLogout() {
        val params = ParamsMap()
        // The token is normalized the same way as in initialize, so the server removes the same id
        // that was registered.
        var deviceToken = DEVICE_TOKEN.getDeviceId()
        if (deviceToken != null && deviceToken.startsWith("not_get_imei")) {
            deviceToken = deviceToken.substring(12)
        }
        params.putParamsWithNotNull("deviceToken", deviceToken)

        val loginObservable: Observable<BaseResponseBean<PushLogoutBean>> = HttpServicesFactory.getInstance()
                .getService(LoginService::class.java)
                .logoutBehavior(params)
                .compose(RxObservableLoader.doUiObserve())
        loginObservable.compose(RxObservableLoader.doUiObserve())
                .subscribe(object : Observer<BaseResponseBean<PushLogoutBean>> {
                    override fun onSubscribe(disposable: Disposable) {
                    }

                    // The response is only logged; errors and completion are ignored, so callers
                    // get no outcome from this request.
                    override fun onNext(pushLogoutBeanBaseResponseBean: BaseResponseBean<PushLogoutBean>) {
                        ZljUtils.getLogUtil().d("log_zzt", "onNextzt -> $pushLogoutBeanBaseResponseBean")
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })

    }
}
