package com.ralsavex.base.page.aspect

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Fragment拦截
 *
 */
abstract class FragmentEventIntercept {

    /**
     * startActivity
     */
    open fun interceptStartActivity(fragment: Fragment, intent: Intent?, options: Bundle?): Boolean = false


    /**
     * startActivityForResult
     */
    open fun interceptStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int, options: Bundle?): Boolean = false
}
