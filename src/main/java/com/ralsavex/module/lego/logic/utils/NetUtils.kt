/*
 * Reads the device's active network through ConnectivityManager, either as a type label or as a
 * connected flag. Both methods first call PatchProxy with changeQuickRedirect and, when it reports
 * isSupported, return its result instead of running their own body. Neither method throws: any
 * failure, missing service or absent network becomes an empty string or false.
 */
package com.ralsavex.module.lego.logic.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.lego.logic.logger.Logger

/**
 * 描述：获取网络相关信息，网络类型、网络连接状态
 */
object NetUtils {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val TAG = Logger.makeLogTag(NetUtils::class.java)

    /**
     * 描述：获取网路接入类型 NetType
     */
    @SuppressLint("MissingPermission")
    fun getNetType(context: Context): String {
        val checkProxy = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 4138, arrayOf(Context::class.java), String::class.java)
        if ( checkProxy.isSupported) {
            return checkProxy.result as String
        }
        return try {
            // The as? cast turns a missing or differently typed service into null, which ends in
            // an empty string.
            val cm: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE).let { it as? ConnectivityManager }
            val info = cm?.activeNetworkInfo
            var type: String? = null
            if(info != null && info.isAvailable){
                type = info.typeName
                // A mobile network is reported by its extraInfo instead of its type name, and
                // falls back to typeName plus "#[]", e.g. "MOBILE#[]", when extraInfo is null.
                // Other networks such as Wi-Fi keep their typeName, e.g. "WIFI".
                if("MOBILE".equals(type, true)){
                    type = info.extraInfo
                    if(type == null){
                        type = info.typeName + "#[]"
                    }
                }
            }
            type
        } catch (e: Throwable) {
            // Any throwable, like the null result when no network is available, reaches the elvis
            // below and yields an empty string.
            null
        } ?: ""
    }

    /**
     * 描述：网络是否处于可用状态,状态为 NetworkInfo.State.CONNECTED
     */
    @SuppressLint("MissingPermission")
    fun isConnect(context: Context): Boolean {
        val checkProxy = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 4139, arrayOf(Context::class.java), Boolean::class.javaPrimitiveType)
        if ( checkProxy.isSupported) {
            return checkProxy.result as Boolean
        }
        try {
            val connectManager: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE).let { it as? ConnectivityManager }
            if(connectManager != null){
                // True only when the active network reports both isConnected and state CONNECTED;
                // no active network gives false.
                return connectManager.getActiveNetworkInfo()?.let {
                    it.isConnected
                            && it.state == NetworkInfo.State.CONNECTED
                } ?: false
            }
        } catch (e: Throwable) {
        }
        // Reached when the service is missing or the lookup threw.
        return false
    }
}
