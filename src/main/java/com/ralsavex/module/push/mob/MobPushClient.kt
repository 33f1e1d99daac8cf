/*
 * Registers the Mob push channel. It submits a granted privacy policy result, initializes the SDK
 * with the app credentials, then asynchronously fetches a registration id. That id is cached, used
 * to bind the common alias, and counted against the shared CommonsUtil latch. A receiver is
 * installed that only logs notifications and alias callbacks. The returned PushInterface maps
 * alias and pause/resume calls onto MobPush; the other operations are empty.
 */
package com.ralsavex.module.push.mob

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.push.core.CommonsUtil
import com.ralsavex.module.push.core.IPushClient
import com.ralsavex.module.push.core.PushConstants
import com.ralsavex.module.push.core.PushInterface
import com.ralsavex.module.push.core.PushLogTrace
import com.ralsavex.module.push.core.PushLogger

/**
 * Description: Mob推送客户端
 *
 */
@Keep
class MobPushClient : IPushClient {
    override fun register(
        context: Context,
        appId: String?,
        appSecret: String?,
        bundle: Bundle?
    ): PushInterface {
        ZLog.printLog(
            30,
            "${PushLogger.TAG}MobPushClient#register，reflect register mob"
        )
        // The policy result is submitted before MobSDK.init runs, on every register call.
        MobSDK.submitPolicyGrantResult(true)
        // Missing credentials only skip init and log; the registration id request and receiver
        // setup below still run.
        if (appId.isNullOrEmpty() || appSecret.isNullOrEmpty()) {
            ZLog.log(
                "${PushLogger.TAG}MobPush REGISTER FAIL: mob配置异常，appId=${appId} appSecret=${appId}"
            )
        } else {
            MobSDK.init(context, appId, appSecret)
            ZLog.log(
                "${PushLogger.TAG}MobPush REGISTER SUCCESS"
            )
        }

        // The lambda runs when the SDK delivers the id, which can be after register has already
        // returned; the captured context is used for the storage calls there.
        MobPush.getRegistrationId { regId ->
            ZLog.log(
                "${PushLogger.TAG}MobPush getRegistrationId=${regId}"
            )
            if (regId.isNullOrEmpty()) {
                ZLog.printLog(30, "${PushLogger.TAG}MobPush regId is null")
            } else {
                // Stored under "mob_token" only for a non-empty id.
                CommonsUtil.putString(context, "mob_token", regId)
                val alias = CommonsUtil.getCommonAlias(context)
                // Without a common alias no binding happens and a trace event records it, but the
                // id is still stored and the latch still counted.
                if (alias.isNullOrEmpty()) {
                    PushLogTrace.trace(
                        "mob_bindAlias_0", Exception("alias is empty or null")
                    )
                } else {
                    MobPush.setAlias(alias)
                }

                //countDown
                val countDownLatch = CommonsUtil.countDownLatch
                // The PUSH_MOB bit of CHANNEL_TYPE marks Mob as a channel the latch waits for;
                // other channels' bits leave it alone.
                if (null != countDownLatch && 0 != (CommonsUtil.CHANNEL_TYPE and PushConstants.PUSH_MOB)) {
                    // There is no first-call guard here, so each non-empty regId callback counts
                    // the latch down once.
                    countDownLatch.countDown()
                    ZLog.printLog(30, "${PushLogger.TAG}mob 成功回调， countDown -1")
                }

            }
        }
        // Added on every register call; only the opened, received and alias callbacks do anything,
        // and they only log.
        MobPush.addPushReceiver(object : MobPushReceiver {
            override fun onCustomMessageReceive(
                context: Context?,
                message: MobPushCustomMessage?
            ) {
            }

            override fun onNotifyMessageOpenedReceive(
                context: Context?,
                message: MobPushNotifyMessage?
            ) {
                ZLog.log(
                    "${PushLogger.TAG}MobPush onNotifyMessageOpenedReceive"
                )
            }

            override fun onNotifyMessageReceive(
                context: Context?,
                message: MobPushNotifyMessage?
            ) {
                ZLog.log(
                    "${PushLogger.TAG}MobPush onNotifyMessageReceive"
                )
            }

            override fun onTagsCallback(
                context: Context?,
                tags: Array<out String>?,
                code: Int,
                operation: Int
            ) {
            }

            override fun onAliasCallback(
                context: Context?,
                alias: String?,
                code: Int,
                operation: Int
            ) {
                ZLog.log(
                    "${PushLogger.TAG}MobPush onAliasCallback=${alias}"
                )
            }

        })
        return pushInterface
    }

    /**
     * Created at construction time, before register can return it. Every method ignores its
     * context and category arguments.
     */
    private val pushInterface = object : PushInterface {
        override fun setAlias(context: Context?, alias: String?, category: String?) {
            // A null or empty alias is ignored and leaves the current binding in place.
            if (!alias.isNullOrEmpty()) {
                MobPush.setAlias(alias)
            }
        }

        override fun unsetAlias(context: Context?, alias: String?, category: String?) {
            // Deletes whatever alias is bound; the alias argument is not consulted.
            MobPush.deleteAlias()
        }

        override fun pausePush(context: Context?, category: String?) {
            MobPush.stopPush()
        }

        override fun resumePush(context: Context?, category: String?) {
            MobPush.restartPush()
        }

        override fun setAcceptTime(
            context: Context?,
            startHour: Int,
            startMin: Int,
            endHour: Int,
            endMin: Int,
            category: String?
        ) {
        }

        override fun setUserAccount(context: Context?, userAccount: String?, category: String?) {}

        override fun unsetUserAccount(context: Context?, userAccount: String?, category: String?) {
        }

        override fun subscribe(context: Context?, topic: String?, category: String?) {}

        override fun unSubscribe(context: Context?, topic: String?, category: String?) {}
    }
}
