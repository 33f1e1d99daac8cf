/*
 * Blocks activity events while a permission flow or a dialog animation is running. It reads shared
 * state from the permission checker and the static dialog flags, which the temporary callback
 * clears on destroy. Resume is consumed when this page's pending permission intent has finished.
 * Back is consumed during any dialog animation, and the back key only while a shown dialog
 * animates. Activity starts are refused when the permission check fails, and otherwise the next
 * page is prepared before the default answer.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent

import com.ralsavex.base.page.BaseActivity
import com.ralsavex.base.permission.ZZPermissionChecker
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity
import com.ralsavex.zpm.ZPMManager

class ActivityEventInterceptForTemporary : ActivityEventIntercept() {

    override fun interceptResume(activity: Activity): Boolean {
        // TextUtils.equals also treats two null tags as a match, so a page with no tag matches a
        // checker with no tag.
        if (activity is BaseActivity
            && ZZPermissionChecker.getPermissionChecker().isPendingIntentFinish
            && TextUtils.equals(
                activity.tag,
                ZZPermissionChecker.getPermissionChecker().getMTag()
            )
        ) {
            // Marks the activity to finish after permission handling; consuming the resume stops
            // its normal resume handling this time.
            ZZPermissionChecker.getPermissionChecker().setFinishAfterPermission(true)
            return true
        }
        return super.interceptResume(activity)
    }

    override fun interceptBackPress(activity: Activity): Boolean {
        // Swallow back presses while a dialog animation is running
        if (BaseDialogEntity.isAnimaion
        ) return true
        return super.interceptBackPress(activity)
    }

    override fun interceptKeyDown(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean {
        // The back-key rule is narrower than back press: a shown dialog must also be animating.
        if (keyCode == KeyEvent.KEYCODE_BACK && BaseDialogEntity.isAnimaion && BaseDialogEntity.isShow) {
            // Back key while a shown dialog is still animating is consumed
            return true
        }
        return super.interceptKeyDown(activity, keyCode, event)
    }

    override fun interceptStartActivity(
        activity: Activity,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean {
        //当资源权限判断不行的时候，则当前的Activity不能够再进行Intent的操作
        val checker: ZZPermissionChecker = ZZPermissionChecker.getPermissionChecker()
        // The requestCode is packed into the intent's extras before the check. A false result
        // makes this method return true, so the start is cancelled.
        if (!checker
                .checkActivity(
                    activity,
                    checker.withExtras(intent, true, requestCode)
                )
        ) {
            return true
        }
        // Runs only when the start goes ahead, after the permission check has passed.
        ZPMManager.prepareOpenNextPage(activity, intent)
        return super.interceptStartActivity(activity, intent, requestCode, options)
    }
}
