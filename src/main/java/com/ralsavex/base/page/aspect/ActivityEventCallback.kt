package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Every hook is an empty no-op, so a subclass overrides only the lifecycle events it needs and
 * ignores the rest.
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

}
