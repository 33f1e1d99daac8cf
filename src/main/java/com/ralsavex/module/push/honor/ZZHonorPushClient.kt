/*
 * Starts the Honor push SDK when the channel is registered and returns a PushInterface whose
 * methods are all empty, so alias, account, topic, pause and accept-time calls have no effect for
 * Honor. The appId, appSecret and bundle arguments are not used.
 */
package com.ralsavex.module.push.honor

import android.content.Context
import android.os.Bundle
import com.hihonor.push.sdk.HonorPushClient
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.push.core.IPushClient
import com.ralsavex.module.push.core.PushInterface
import com.ralsavex.module.push.core.PushLogger

class ZZHonorPushClient : IPushClient {
    override fun register(context: Context, appId: String?, appSecret: String?, bundle: Bundle?): PushInterface {
        // Calls init on the SDK singleton with the context and true; register returns right after,
        // without fetching a token itself.
        HonorPushClient.getInstance().init(context, true)
        ZLog.printLog(30, "${PushLogger.TAG}ZZHonorPushClient#register，reflect register honor")
        return clientInterface
    }

    /**
     * Initialized when the client is constructed, before register can run, so register never
     * returns null even though this property is declared after it.
     */
    private val clientInterface: PushInterface = object : PushInterface {
        override fun setAlias(context: Context?, alias: String?, category: String?) {}

        override fun unsetAlias(context: Context?, alias: String?, category: String?) {}

        override fun pausePush(context: Context?, category: String?) {}

        override fun resumePush(context: Context?, category: String?) {}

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
