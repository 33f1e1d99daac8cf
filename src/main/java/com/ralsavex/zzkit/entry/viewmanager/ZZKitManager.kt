/*
 * Global registry of lifecycle records shared by the lifecycle callbacks.
 */
package com.ralsavex.zzkit.entry.viewmanager

/**
 * ZZKit 记下的全局状态
 */
object ZZKitManager {

    /**
     * 存活页面的生命周期信息，key 为页面类的 canonicalName，页面销毁时移除
     */
    @JvmField
    val activityLifecycleInfos: MutableMap<String?, ActivityLifecycleInfo> = mutableMapOf()

    class ActivityLifecycleInfo {
        var lifeCycleStatus: ZZKitLifeCycleStatus = ZZKitLifeCycleStatus.CREATE

        /**
         * 页面是否走过 onStop，即是否是返回的页面
         */
        var hasStopped: Boolean = false
    }
}
