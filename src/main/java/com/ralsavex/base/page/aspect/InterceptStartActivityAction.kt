/*
 * Wraps one fragment's startActivity arguments as a function that asks a FragmentEventIntercept
 * whether to intercept, matching the shape FragmentAspect.dispatchIntercept takes.
 */
package com.ralsavex.base.page.aspect

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

class InterceptStartActivityAction(
    private val fragment: Fragment,
    private val intent: Intent,
    private val options: Bundle?
) : (FragmentEventIntercept) -> Boolean {

    override fun invoke(intercept: FragmentEventIntercept): Boolean {
        return intercept.interceptStartActivity(fragment, intent, options)
    }
}
