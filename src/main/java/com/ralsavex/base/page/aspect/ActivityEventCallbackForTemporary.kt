/*
 * Links the shared page services to each activity's lifecycle: router parameter injection on
 * create and on new intents, a trace page code on create and resume, share results and busy state,
 * pending permission intents on pause, and a reset of the static dialog flags on destroy. It
 * overrides the older hooks, so the past-tense dispatchers of the base callback reach it. The
 * BaseActivity-specific steps are skipped for any other activity. The dialog flags cleared here
 * are the same ones that the intercept class checks before swallowing back presses.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair

import com.dortefen.lego.clientlog.Lego
import com.ralsavex.base.page.BaseActivity
import com.ralsavex.base.permission.ZZPermissionChecker
import com.ralsavex.base.share.framework.ZZShare
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity
import com.ralsavex.zzrouter.core.ZZRouter

class ActivityEventCallbackForTemporary : ActivityEventCallback() {

    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        super.onCreate(activity, savedInstanceState)
        // Parameters are injected before the page code is read, so any value that the page code
        // depends on has already been filled from the intent.
        ZZRouter.injectActivityParams(activity)
        if (activity is BaseActivity) {
            if (activity.autoAddLegoPageCode()) {
                // The code is sent as first_second. For example, the pair ("home", "12") becomes
                // "home_12".
                val pageNameCode: Pair<String, String> = activity.pageNameCode
                Lego.getInstance().appendTraceParam(
                    "pageCode",
                    "${pageNameCode.first}_${pageNameCode.second}"
                )
            }
        }
    }

    override fun onDestroy(activity: Activity) {
        super.onDestroy(activity)
        // These flags are static and shared by every page, so destroying any activity clears them.
        // A dialog left mid-animation therefore stops blocking back presses on the next page.
        BaseDialogEntity.isAnimaion = false
        BaseDialogEntity.isShow = false
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        if (activity is BaseActivity) {
            // Back from a running share: clear the busy state
            if (ZZShare.getInstance()?.isSharing == true) {
                activity.setOnBusy(false)
            }
            // The page code is sent again on every resume, not only at creation, so it is also
            // sent each time the user comes back to this page.
            if (activity.autoAddLegoPageCode()) {
                val pageNameCode: Pair<String, String> = activity.pageNameCode
                Lego.getInstance().appendTraceParam(
                    "pageCode",
                    "${pageNameCode.first}_${pageNameCode.second}"
                )
            }
        }
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(activity, requestCode, resultCode, data)
        ZZShare.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)
        // Runs when the page is leaving the foreground, so an intent that the permission checker
        // held back can start now.
        ZZPermissionChecker.getPermissionChecker().tryStartPendingIntent()
    }

    override fun onNewIntent(activity: Activity, data: Intent?) {
        super.onNewIntent(activity, data)
        // A null intent skips injection; extras that are null are passed to the router unchanged.
        if (data != null) ZZRouter.injectParams(activity, data.extras)
    }
}
