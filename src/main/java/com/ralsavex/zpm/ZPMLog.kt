/*
 * Logs a message at info level only while ZPMManager.enabled is set.
 */
package com.ralsavex.zpm

import android.util.Log

object ZPMLog {

    fun log(s: String?) {
        if (ZPMManager.enabled) {
            Log.i("_ZPM_", s ?: "")
        }
    }


}
