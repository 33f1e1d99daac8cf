/*
 * Base activity that locks the screen to portrait after the parent's onCreate runs, and ignores
 * any error from the orientation request.
 */
package com.ralsavex.module.media.store.picker.common

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.RestrictTo
import com.ralsavex.base.page.BaseActivity

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class BasePortraitActivity : BaseActivity() {

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        //竖屏
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 忽略设置屏幕方向时抛出的异常
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Any Throwable from the platform call is discarded, so the portrait request made in
        // onCreate cannot crash the activity and the orientation simply stays unchanged.
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (ignored: Throwable) {
        }
    }


}
