/*
 * Captures a fragment, intent, request code and optional options bundle so one
 * FragmentEventIntercept can be asked, via invoke, whether to intercept this start-for-result
 * call.
 */
package com.ralsavex.base.page.aspect

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

class InterceptStartActivityForResultAction(
    private val fragment: Fragment,
    private val intent: Intent,
    private val requestCode: Int,
    private val options: Bundle?
) : (FragmentEventIntercept) -> Boolean {

    override fun invoke(intercept: FragmentEventIntercept): Boolean {
        return intercept.interceptStartActivityForResult(fragment, intent, requestCode, options)
    }
}
