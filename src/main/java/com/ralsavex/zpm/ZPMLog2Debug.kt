/*
 * IZPMLog2 that logs at info level under a tag-suffixed name while enabled.
 */
package com.ralsavex.zpm

import android.util.Log

class ZPMLog2Debug(val tag: String) : IZPMLog2 {
    override fun d(msg: String?) {
        if (ZPMManager.enabled) {
            Log.i("_ZPM_" + tag, msg ?: "")
        }
    }
}
