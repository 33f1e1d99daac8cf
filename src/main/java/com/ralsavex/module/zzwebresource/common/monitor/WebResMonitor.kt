/*
 * Forwards offline-resource and skeleton-resource hits to registered listeners, but only when
 * ZZWebResource reports debug mode. Callers report hits through the two static onHit methods. Each
 * wraps its data in a record stamped with the current time and delivers it to every listener in
 * registration order. Listeners live in one shared set that is created on first access and changed
 * through addListener and removeListener.
 */
package com.ralsavex.module.zzwebresource.common.monitor

import android.webkit.WebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.zzwebresource.ZZWebResource
import com.ralsavex.module.zzwebresource.ability.skeleton.widget.SkeletonView
import java.io.File
import java.util.LinkedHashSet

object WebResMonitor {

    /**
     * A LinkedHashSet keeps registration order for delivery and ignores a listener that is added
     * twice.
     */
    private val listenersLazy: Lazy<MutableSet<Listener>> = lazy {
        LinkedHashSet<Listener>()
    }

    @Suppress("UNCHECKED_CAST")
    private val listeners: MutableSet<Listener>
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9480,
                arrayOf<Class<*>>(),
                MutableSet::class.java
            )
            // Every access goes through PatchProxy first. Only when PatchProxy declines is the
            // lazily built set returned.
            return if (result.isSupported) result.result as MutableSet<Listener> else listenersLazy.value
        }

    @JvmStatic
    fun onHitOfflineRes(webView: WebView, resUrl: String, resDir: String, costTime: Long) {
        if (PatchProxy.proxy(
                arrayOf(
                    webView,
                    resUrl,
                    resDir,
                    costTime
                ), null, changeQuickRedirect, true, 9483, arrayOf(
                    WebView::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType!!
                ), Void.TYPE
            ).isSupported
        ) return
        if (!ZZWebResource.isDebug()) return;
        // Returning here skips the path parsing and the record creation when nobody is listening.
        if (listeners.isNullOrEmpty()) return;
        val splitResDir = resDir.split(File.separator)
        // The last two path segments of resDir are taken as bizId and version, so a/offline/shop/3
        // gives shop and 3. A resDir with fewer than two segments makes the index negative, and
        // the call throws.
        val bizId = splitResDir[splitResDir.size - 2]
        val version = splitResDir[splitResDir.size - 1]
        val hitRecord = OfflineResHitRecord(bizId, version, resUrl, costTime, System.currentTimeMillis())
        for (listener in listeners) {
            try {
                listener.onHitOfflineRes(webView, hitRecord)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun onHitSkeletonRes(skeletonView: SkeletonView, costTime: Long) {
        if (PatchProxy.proxy(
                arrayOf(skeletonView, costTime),
                null,
                changeQuickRedirect,
                true,
                9484,
                arrayOf(
                    SkeletonView::class.java,
                    Long::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        if (!ZZWebResource.isDebug()) return;
        if (listeners.isNullOrEmpty()) return;
        val hitRecord = SkeletonResHitRecord(costTime, System.currentTimeMillis())
        for (listener in listeners) {
            try {
                listener.onHitSkeletonRes(skeletonView, hitRecord)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    fun addListener(listener: Listener) {
        if(PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect,false, 9481, arrayOf<Class<*>>(Listener::class.java), Void.TYPE ).isSupported) return
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        if(PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect,false, 9482, arrayOf<Class<*>>(Listener::class.java), Void.TYPE ).isSupported) return
        listeners.remove(listener)
    }
    /**
     * Implementations receive each hit reported while debug mode is on. Both methods are called
     * synchronously, on whatever thread reported the hit.
     */
    interface Listener {
        fun onHitOfflineRes(webView: WebView, hitRecord: OfflineResHitRecord)
        fun onHitSkeletonRes(skeletonView: SkeletonView, hitRecord: SkeletonResHitRecord)
    }
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
