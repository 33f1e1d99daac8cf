/*
 * Receives Honor push token updates, keeps the last non-empty token in storage through
 * CommonsUtil, and passes the token on to the rest of the app as a broadcast limited to this
 * package. On the first callback of a service instance it may also count down the shared
 * CommonsUtil latch.
 */
package com.ralsavex.module.push.honor

import android.content.Intent
import com.hihonor.push.sdk.HonorMessageService
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.push.core.CommonsUtil
import com.ralsavex.module.push.core.PushConstants
import com.ralsavex.module.push.core.PushLogger

/**
 * Description: 荣耀token消息广播
 *
 */
class ZZHonorMessageService : HonorMessageService() {
    /**
     * Per-instance flag, so one service object counts the latch down at most once even when
     * onNewToken fires repeatedly.
     */
    var first = true

    override fun onNewToken(newToken: String?) {
        var token = newToken
        ZLog.log("${PushLogger.TAG}ZZHonorMessageService onNewToken newToken=${newToken}")

        // An empty or null token falls back to the cached "honor_token"; if nothing was cached,
        // the default null is kept and broadcast as is.
        if (token.isNullOrEmpty()) {
            token =
                CommonsUtil.getString(
                    this,
                    "honor_token", null
                )
            ZLog.printLog(
                30,
                "${PushLogger.TAG}ZZHonorMessageService onNewToken " +
                        "采用上次缓存cacheToken=${token}"
            )
        } else {
            // Only non-empty tokens are written, so an empty callback never overwrites a good
            // cached value.
            CommonsUtil.putString(
                this,
                "honor_token",
                newToken
            )
        }

        val countDownLatch = CommonsUtil.countDownLatch

        if (null != countDownLatch && first) {
            first = false
            // The PUSH_HONOR bit of CHANNEL_TYPE marks this channel as one the latch waits for;
            // without the bit the latch is left untouched.
            if (0 != (CommonsUtil.CHANNEL_TYPE and PushConstants.PUSH_HONOR)) {
                countDownLatch.countDown()
                ZLog.printLog(
                    30,
                    "${PushLogger.TAG}ZZHonorMessageService onNewToken countDown -1, token=${token}"
                )
            }
        }

        val intent = Intent("com.dortefen.ralsavex.push.common")
        intent.setPackage(packageName)
        intent.putExtra("push_type", 2)
        intent.putExtra("push_action", 2)
        intent.putExtra("push_ext_channel", PushConstants.PUSH_HONOR)
        intent.putExtra("push_value", token)
        sendBroadcast(intent, "${packageName}.permission.ZZPUSH_RECEIVE")
    }

}
