/*
 * Gives policy-gated access to NetworkInfo from the system ConnectivityManager. Both getters
 * return null before touching the service unless ZZPrivacyPolicy.isGranted(). When a NetworkInfo
 * is found, they trace its type and subtype names under one scene id. Any Throwable raised while
 * reading is printed and turned into a null result.
 */
package com.ralsavex.module.privacy.information

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

/**
 * 一些网络连接信息
 *
 * 可能需要定义系统权限
 * [android.Manifest.permission.ACCESS_NETWORK_STATE]
 */
object Connectivity {

    /**
     * 获取当前活动的网络网络
     *
     * 安全等级：低
     *
     * 所属类：API
     *
     * 关联变量：[ConnectivityManager]
     *
     * 代替方案：Web 网络相关接口或者 RN 相关接口提供
     *
     * @return null 可能无权限或者无网络，正常返回 [NetworkInfo]
     */
    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        return try {
            val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null
            manager.activeNetworkInfo?.also {
                // Tracing happens only for a non-null result, e.g. a mobile LTE network is traced
                // as "MOBILE,LTE".
                ZZPrivacyInformation.trace("G24_00", "${it.typeName},${it.subtypeName}")
            }
        } catch (ignore: Throwable) {
            // Covers anything the service throws, such as a SecurityException when
            // ACCESS_NETWORK_STATE is not declared, so callers only ever see null.
            ignore.printStackTrace()
            null
        }
    }

    /**
     * 获取当前设备指定类型网络信息
     *
     * 安全等级：低
     *
     * 所属类：API
     *
     * 关联变量：[ConnectivityManager]
     *
     * 代替方案：Web 网络相关接口或者 RN 相关接口提供
     *
     * @param networkType 网络类型，可用值见 [ConnectivityManager] 定义的类型值
     *
     * @see [ConnectivityManager.TYPE_MOBILE]
     *
     * @return null 可能无权限或无该类型网络，正常返回 [NetworkInfo]
     */
    fun getNetworkInfo(context: Context, networkType: Int): NetworkInfo? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        return try {
            val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null
            // Null means no network of that type exists, and nothing is traced in that case.
            manager.getNetworkInfo(networkType)?.also {
                ZZPrivacyInformation.trace("G24_00", "${it.typeName},${it.subtypeName}")
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
            null
        }
    }

}
