/*
 * Keeps a process-wide list of global exposure listeners in the companion object. Register and
 * unregister functions both defer to PatchProxy first. Registering the same listener again leaves
 * the list unchanged, so each listener appears at most once when added through
 * registerGlobalExposureListener.
 */
package com.ralsavex.zpm.explosuregoods

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 商品曝光代理
 *
 */
class ExplosureGoods {
    /**
     * 用于对外分发商品曝光信息的全局曝光监听器
     */
    interface OnGlobalExposureListener {
        /**
         * 曝光事件的触发，目前仅支持String
         *
         * @param metric 曝光的商品数据
         */
        fun onGlobalExposure(metric: String?)
    }

    /**
     * An empty interface with no members.
     */
    interface OnTrackExposureListener

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val globalListeners: MutableList<OnGlobalExposureListener> = ArrayList()

        @JvmStatic
        fun registerGlobalExposureListener(listener: OnGlobalExposureListener) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(listener),
                    this,
                    changeQuickRedirect,
                    false,
                    14165,
                    arrayOf<Class<*>>(OnGlobalExposureListener::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            //如果注册的监听器没有添加过，那么就添加
            if (globalListeners.contains(listener)) {
                return
            }
            globalListeners.add(listener)
        }

        @JvmStatic
        fun unregisterGlobalExposureListener(listener: OnGlobalExposureListener) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(listener),
                    this,
                    changeQuickRedirect,
                    false,
                    14166,
                    arrayOf<Class<*>>(OnGlobalExposureListener::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // remove drops the first equal entry and does nothing when the listener is absent.
            // Since registration prevents duplicates, one call fully unregisters a listener.
            globalListeners.remove(listener)
        }
    }
}
