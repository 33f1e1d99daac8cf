/*
 * Lazily creates one shared ZZKitViewManager, which in turn lazily creates one
 * ZZKitViewManagerImpl and forwards its activity-change, release and removal calls to it by
 * casting. It also keeps two string-keyed maps: view info per tag, whose position is set when a
 * view is dragged, and last-position records that callers set, read and remove by key.
 */
package com.ralsavex.zzkit.entry.viewmanager

import android.app.Activity
import androidx.collection.ArrayMap
import com.ralsavex.zzkit.entry.kitview.ZZKitViewInfo

class ZZKitViewManager : ZZKitViewManagerInterface {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first getInstance call from any thread
         * builds the only instance.
         */
        private val instance: Lazy<ZZKitViewManager> = lazy { ZZKitViewManager() }

        /**
         * Lives in the companion, so the map is shared process-wide rather than held per manager
         * object.
         */
        private val viewInfos: MutableMap<String, ZZKitViewInfo> = ArrayMap()

        fun getInstance(): ZZKitViewManager {
            return instance.value
        }
    }

    private var viewManager: AbsZZKitViewManager? = null

    fun handleActivityChange(activity: Activity?) {
        ((getViewManager() as ZZKitViewManagerImpl).onActivityChanged(activity))
    }

    /**
     * Synchronized so that concurrent first calls cannot create two ZZKitViewManagerImpl objects;
     * the local copy returns the value checked or assigned under the lock.
     */
    @Synchronized
    fun getViewManager(): AbsZZKitViewManager {
        var temp = viewManager
        if (null == temp) {
            temp = ZZKitViewManagerImpl()
            viewManager = temp
        }
        return temp
    }

    fun getViewInfo(tag: String): ZZKitViewInfo? {
        return viewInfos[tag]
    }

    /**
     * 记下 tag 对应悬浮窗拖动后的位置
     */
    fun updateViewInfo(tag: String, x: Int, y: Int) {
        // getOrPut creates an info the first time a tag is seen and reuses it afterwards, so
        // updateViewInfo("a", 10, 20) then ("a", 30, 40) leaves one entry at (30, 40).
        viewInfos.getOrPut(tag) { ZZKitViewInfo() }.position.set(x, y)
    }

    private val lastPosInfos: MutableMap<String, LastZZKitViewPosInfo> = ArrayMap()


    fun getLastPosInfo(key: String): LastZZKitViewPosInfo? {
        return lastPosInfos[key]
    }

    fun setLastPosInfo(key: String, info: LastZZKitViewPosInfo) {
        lastPosInfos[key] = info
    }

    fun removeLastPosInfo(key: String) {
        lastPosInfos.remove(key)
    }

    fun releaseViews() {
        (getViewManager() as ZZKitViewManagerImpl).releaseViews()
    }

    /**
     * 释放全部 activity
     */
    fun releaseAllViews() {
        (getViewManager() as ZZKitViewManagerImpl).releaseAllViews()
    }

    fun removeActivityViews(activity: Activity?) {
        (getViewManager() as ZZKitViewManagerImpl).removeActivityViews(activity)
    }

    fun checkActivityViews(activity: Activity?) {
        (getViewManager() as ZZKitViewManagerImpl).checkActivityViews(activity)
    }

    fun ensureInitialized(activity: Activity?) {
        // only makes sure the view manager has been created
        getViewManager() as ZZKitViewManagerImpl
    }
}
