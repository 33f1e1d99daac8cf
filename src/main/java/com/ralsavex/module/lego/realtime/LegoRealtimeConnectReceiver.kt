/*
 * Listens for the connectivity-change broadcast, reads the currently active network from the
 * system ConnectivityManager and hands it to LegoRealtime.onConnectStateChanged. Nothing is
 * reported when there is no active network.
 */
package com.ralsavex.module.lego.realtime

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class LegoRealtimeConnectReceiver : BroadcastReceiver() {

    companion object {
        @Suppress("PrivatePropertyName")
        private val TAG = LegoRealtimeConnectReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            this.connectiveChanged(context = context)
        }
    }

    /**
     * The lookup and the callback run inside a try block that swallows NullPointerException, so
     * such a failure ends silently here instead of escaping onReceive.
     */
    private fun connectiveChanged(context: Context) {
        try {
            val netWorkInfo = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                .let { if (it is ConnectivityManager) it else null }
                ?.activeNetworkInfo
            netWorkInfo?.let {
                LegoRealtime.onConnectStateChanged(it)
            }
        } catch (e: NullPointerException) {
        }

    }

}
