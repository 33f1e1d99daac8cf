package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

/**
 * Each method returns true to consume the event and false to let the normal handling run; the
 * defaults never intercept.
 */
abstract class ActivityEventIntercept {

    open fun interceptResume(activity: Activity): Boolean {
        return false
    }

    open fun interceptBackPress(activity: Activity): Boolean {
        return false
    }

    open fun interceptKeyDown(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    open fun interceptStartActivity(
        activity: Activity,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean {
        return false
    }
}
