/*
 * Gates a fragment's activity starts on ZZPermissionChecker. Each hook wraps the intent with
 * withExtras and asks checkFragment. It returns true, which holds the start, when the check fails,
 * and otherwise defers to the base, which returns false.
 */
package com.ralsavex.base.page.aspect

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralsavex.base.permission.ZZPermissionChecker

class FragmentEventInterceptForTemporary : FragmentEventIntercept() {

    override fun interceptStartActivity(fragment: Fragment, intent: Intent?, options: Bundle?): Boolean {
        if (!ZZPermissionChecker.getInstance().checkFragment(fragment, ZZPermissionChecker.getInstance().withExtras(intent, true, -1))) {
            return true
        }
        return super.interceptStartActivity(fragment, intent, options)
    }

    override fun interceptStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int, options: Bundle?): Boolean {
        // The real requestCode goes through here, where the plain start passes -1.
        if (!ZZPermissionChecker.getInstance().checkFragment(fragment, ZZPermissionChecker.getInstance().withExtras(intent, true, requestCode))) {
            return true
        }
        return super.interceptStartActivityForResult(fragment, intent, requestCode, options)
    }
}
