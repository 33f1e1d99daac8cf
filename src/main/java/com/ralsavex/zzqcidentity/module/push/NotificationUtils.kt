/*
 * Reports and prepares the app's notification state. createNotificationChannel registers two
 * high-importance channels that show badges, but only the ones that are missing. It then logs
 * whether notifications are enabled, along with each channel's id, name and importance.
 * isMainSwitchOn and channelDetails both read through the application context from UtilExport.
 * They are called after registration, so the log includes the channels just created. Every method
 * first passes the call to PatchProxy with changeQuickRedirect and returns early when the proxy
 * reports support.
 */
package com.ralsavex.zzqcidentity.module.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.coreutils.impl.UtilExport

object NotificationUtils {
    /**
     * Patch redirect handed to every PatchProxy.proxy call in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isMainSwitchOn(): Boolean {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 11808, arrayOf<Class<*>>(), Boolean::class.java)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Stays false if reading the setting throws, so a failure is reported as notifications
        // being off.
        var result = false
        try {
            result = NotificationManagerCompat.from(UtilExport.APP.context).areNotificationsEnabled()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }

    fun channelDetails(): List<String> {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 11809, arrayOf<Class<*>>(), List::class.java)
        if (proxy.isSupported) {
            return proxy.result as List<String>
        }
        val details: MutableList<String> = ArrayList()
        val notificationManager = UtilExport.APP.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Yields one entry per non-null channel, for example "msg|消息|4" once the high-importance
        // msg channel exists; with no channels the list is empty.
        val channels = notificationManager.notificationChannels
        val size = channels.size
        for (i in 0 until size) {
            val channel = channels[i]
            if (channel != null) {
                details.add(String.format("%s|%s|%s", channel.id, channel.name, channel.importance))
            }
        }
        return details
    }

    fun createNotificationChannel() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 11810, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        val context = UtilExport.APP.context
        // 注册通道，重要性高，展示角标
        val channelId = arrayListOf(
                "default",
                "msg"
        )
        // Names pair with channelId by index, so both lists must keep the same length and order.
        val channelName = arrayListOf("活动", "消息") // 对用户展示的名称
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val size = channelId.size
            for (i in 0 until size) {
                // Only missing channels are created, so repeated calls leave existing channels
                // untouched.
                if (notificationManager.getNotificationChannel(channelId[i]) == null) {
                    val channel = NotificationChannel(channelId[i], channelName[i],
                            NotificationManager.IMPORTANCE_HIGH)
                    channel.setShowBadge(true)
                    notificationManager.createNotificationChannel(channel)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val details = UtilExport.ARRAY.join(channelDetails(), ",")
        ZLog.c("NotificationStatus switchOn=%s details=%s", isMainSwitchOn(), details)
    }
}
