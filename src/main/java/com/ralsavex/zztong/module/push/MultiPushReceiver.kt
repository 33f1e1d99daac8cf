/*
 * Handles taps on push notifications by opening the app's main screen, or the splash screen when
 * nobody is logged in. When the message body is a JSON object with a "content" field, that field
 * is turned into a PushVo and tagged with the biz and channel. The PushVo is then attached to the
 * intent and reported to the server as a click before the activity starts.
 */
package com.ralsavex.zztong.module.push

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.gsonutil.impl.UtilExport
import com.ralsavex.module.push.PushManager
import com.ralsavex.module.push.PushVo
import com.ralsavex.module.push.ZZPushReceiver
import com.ralsavex.module.push.core.ZZPushMessage
import com.ralsavex.zztong.module.boot.AppLifeCycleBoot
import com.ralsavex.zztong.mvp.login.activity.SplashActivity
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.main.activity.MainActivity

/**
 * 多厂商推送
 */
class MultiPushReceiver : ZZPushReceiver() {

    /**
     * log tag
     */
    val tag: String = "MultiPushReceiver"

    /**
     * 推送 传递的参数
     */
    companion object {
        const val PUSH_VO_KEY = "PUSH_VO_KEY"
    }

    /**
     * 推送消息点击回调
     */
    override fun onNotificationMessageClicked(context: Context?, pushMessage: ZZPushMessage?) {

        // Without a context no activity can be started, so the tap is only logged.
        if (context == null) {
            ZLog.log("$tag context is null")
            return
        }

        val mainPageClassName = if (LoginInfo.isLoggedIn()) MainActivity::class.java.name else SplashActivity::class.java.name
        val intent = Intent()
        val mainPageComponentName = ComponentName("com.ralsavex.zztong", mainPageClassName)
        intent.component = mainPageComponentName

        intent.setPackage("com.ralsavex.zztong")
        // Plain assignment replaces any other flags; NEW_TASK is required because the start comes
        // from a receiver context, not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (pushMessage != null && !TextUtils.isEmpty(pushMessage.content)) {
            val pushContent: String? = pushMessage.content
            val pushBiz: String? = pushMessage.biz
            ZLog.log("$tag MessageContent:$pushContent, biz = $pushBiz")

            try {
                // Example: a body of {"content":{...}} yields a PushVo built from the inner
                // object; malformed JSON or a non-object body lands in the catch, and the screen
                // still opens without the extra.
                val pushObj: JsonObject = JsonParser().parse(pushContent).asJsonObject
                if (pushObj.has("content")) {
                    val pushVo = UtilExport.GSON.fromJson(pushObj.get("content"), PushVo::class.java)
                    pushVo.pushSource = pushBiz
                    pushVo.channel = pushMessage.getCHANNEL()
                    intent.putExtra(PUSH_VO_KEY, pushVo)
                    PushManager.postPushClickToServer(pushVo.pushId, pushMessage.getCHANNEL().toString(), pushBiz, pushVo.url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            // The URI form of the intent is built only for the log line after a successful start.
            val intentString: String = intent.toUri(Intent.URI_INTENT_SCHEME)
            context.startActivity(intent)
            ZLog.log("$tag push 启动页面 启动成功，appViewIsShow = ${AppLifeCycleBoot.getAppLaunched()}，intent = $intentString，context = $context")
        } catch (e: Exception) {
            ZLog.printLogThrowable(30, "$tag push 启动页面 启动异常", e)
        }
    }
}
