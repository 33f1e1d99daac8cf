package com.ralsavex.zztong.module.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.coreutils.impl.UtilExport.APP
import com.ralsavex.module.coreutils.impl.UtilExport.ARRAY

/**
 * Creates the app's fixed notification channels and reports notification state to the log.
 * createNotificationChannel adds the "default" and "msg" channels if they are missing. It then
 * logs the main switch state from isMainSwitchOn together with the channels listed by
 * channelDetails.
 */
object NotificationUtils {

    /**
     * 初始化通知通道
     */
    fun createNotificationChannel() {
        val context = APP.context
        // Ids and names are paired by index: "default" is shown as 活动 and "msg" as 消息, both at
        // high importance.
        val CHANNEL_IDS = arrayListOf("default", "msg")
        val CHANNEL_NAMES = arrayListOf("活动", "消息")
        // Failures are printed and swallowed, so the status log below still runs.
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            for (i in CHANNEL_IDS.indices) {
                // Only missing channels are created; an existing one keeps its current settings.
                if (notificationManager.getNotificationChannel(CHANNEL_IDS[i]) == null) {
                    val notificationChannel = NotificationChannel(CHANNEL_IDS[i], CHANNEL_NAMES[i], NotificationManager.IMPORTANCE_HIGH)
                    notificationChannel.setShowBadge(true)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val channelDetails = channelDetails()
        ZLog.logFormat("NotificationStatus switchOn=%s details=%s",
                isMainSwitchOn(),
                ARRAY.join(channelDetails, ","))
    }


    /**
     * 通知渠道详情，格式为 id|name|importance
     */
    fun channelDetails(): List<String> {
        val list = ArrayList<String>()
        val notificationManager = APP.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannels = notificationManager.notificationChannels
        for (i in 0 until notificationChannels.size) {
            // Null entries are skipped; a channel with id msg, name 消息 and importance 4 becomes
            // "msg|消息|4".
            val notificationChannel = notificationChannels[i] ?: continue
            val s = String.format("%s|%s|%s",
                    notificationChannel.id,
                    notificationChannel.name,
                    notificationChannel.importance).also {
                list.add(it)
            }
        }
        return list
    }

    /**
     * 是否打开了主开关
     */
    fun isMainSwitchOn(): Boolean {
        // Stays false if the check throws, so an error reads as notifications being off.
        var result = false
        try {
            val managerCompat = NotificationManagerCompat.from(APP.context)
            result = managerCompat.areNotificationsEnabled()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }

}
