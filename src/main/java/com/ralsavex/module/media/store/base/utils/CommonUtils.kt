/*
 * A stateless fragment check to run before touching UI; a null fragment, or one with no activity,
 * counts as destroyed.
 */
package com.ralsavex.module.media.store.base.utils

import androidx.fragment.app.Fragment

object CommonUtils {

    /**
     * Fragment 已脱离 Activity，或所在 Activity 正在结束/已销毁
     */
    fun isDestroyed(fragment: Fragment?): Boolean {
        val activity = fragment?.activity ?: return true
        return !fragment.isAdded || fragment.isDetached || activity.isFinishing || activity.isDestroyed
    }
}
