/*
 * Defines veto hooks that the base activity asks before it acts on a resume, back press, key
 * event, finish or activity start. A return of true means the event is consumed, and every default
 * returns false. The newer back, key-down and start-for-result hooks call the older intercept
 * hooks, so subclasses overriding either name take part.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

abstract class ActivityEventIntercept {

    /**
     * Has no newer counterpart in this class; a subclass that overrides it alone controls resume
     * interception.
     */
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

    // The intercept actions of BaseActivity call these; back, key down and starts reach the
    // older hooks above.
    open fun onFinish(activity: Activity): Boolean = false

    open fun onBackPressed(activity: Activity): Boolean = interceptBackPress(activity)

    open fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean =
        interceptKeyDown(activity, keyCode, event)

    open fun onKeyUp(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean = false

    open fun onKeyLongPress(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean = false

    open fun onKeyMultiple(activity: Activity, keyCode: Int, count: Int, event: KeyEvent?): Boolean = false

    /**
     * Receives the requestCode and options unchanged, so the older hook sees the same values as
     * the newer one.
     */
    open fun onStartActivityForResult(
        activity: Activity,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean = interceptStartActivity(activity, intent, requestCode, options)
}
