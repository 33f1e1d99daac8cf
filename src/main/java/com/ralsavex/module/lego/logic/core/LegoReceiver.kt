/*
 * Listens for connectivity-change broadcasts and, when the active network reports connected, asks
 * every client in LegoClient.allClients to send, so logs gathered while offline are uploaded. Null
 * intents, empty actions and other actions are ignored.
 */
package com.ralsavex.module.lego.logic.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import com.ralsavex.module.lego.logic.logger.Logger

class LegoReceiver : BroadcastReceiver() {
    private val tag = Logger.makeLogTag(LegoReceiver::class.java)
    private fun connectiveChanged(context: Context) {
        // 获取网络连接通信服务对象
        val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        // Any error from the service lookup or from a client's send is caught, so onReceive never
        // throws.
        try {
            val manager = systemService as? ConnectivityManager
            val activeNetwork = manager?.activeNetworkInfo
            @Suppress("DEPRECATION")
            if (activeNetwork != null && activeNetwork.isConnected) {
                for (legoClient in LegoClient.allClients) {
                    legoClient.send(24)
                }
            }
        } catch (t: Throwable) {
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        if (TextUtils.isEmpty(action)) return
        if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
            connectiveChanged(context)
        }
    }
}
