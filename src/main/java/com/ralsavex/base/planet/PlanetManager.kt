/*
 * Holds one process-wide map from each tracked Activity to its delegate. The lifecycle callbacks
 * fill and empty it, and getDelegate reads it.
 */
package com.ralsavex.base.planet

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect

/**
 * 管理各Activity对应的[ActivityDelegate]
 */
class PlanetManager {

    companion object Instance {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 保存Activity与其ActivityDelegate的映射
         */
        @JvmField
        internal val delegates: MutableMap<Activity, ActivityDelegate> = mutableMapOf()

        /**
         * Returns null both for a null activity and for one with no entry.
         */
        internal fun getDelegate(activity: Activity?): ActivityDelegate? = delegates[activity]
    }
}
