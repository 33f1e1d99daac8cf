/*
 * Defines the hooks a page helper implements to hear about a host activity's lifecycle, results,
 * new intents and permission answers, with every hook an empty default. Each event has an older
 * short-named hook (onCreate, onResume, onPause, onDestroy) and a newer past-tense hook. The
 * past-tense forms for these four events call the older form, so subclasses built on either set
 * still receive them.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Abstract only so that it must be subclassed; subclasses override just the hooks they use.
 */
abstract class ActivityEventCallback {

    open fun onCreate(activity: Activity, savedInstanceState: Bundle?) {

    }

    open fun onResume(activity: Activity) {

    }

    open fun onDestroy(activity: Activity) {

    }

    open fun onPause(activity: Activity) {

    }

    open fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

    }

    open fun onNewIntent(activity: Activity, data: Intent?) {

    }

    // The dispatchers of BaseActivity call these; the created, resumed, paused and destroyed
    // events reach the older hooks above, so subclasses of either form are told.
    open fun onCreated(activity: Activity, savedInstanceState: Bundle?) {
        onCreate(activity, savedInstanceState)
    }

    /**
     * Started, restarted, stopped and saved-state events have no older form, so nothing is
     * forwarded for them.
     */
    open fun onStarted(activity: Activity) {

    }

    open fun onRestarted(activity: Activity) {

    }

    open fun onResumed(activity: Activity) {
        onResume(activity)
    }

    open fun onPaused(activity: Activity) {
        onPause(activity)
    }

    open fun onStopped(activity: Activity) {

    }

    open fun onDestroyed(activity: Activity) {
        onDestroy(activity)
    }

    open fun onSaveInstanceState(activity: Activity, outState: Bundle?) {

    }

    open fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

    }

}
