/*
 * Pairs a tab type with its fragment class and hands out the stored fragment or a newly built one.
 */
package com.ralsavex.module.media.store.picker.business

import androidx.fragment.app.Fragment

import com.ralsavex.base.page.BaseFragment

class TabModel(
    val tabType: Int,
    private val fragmentClazz: Class<out BaseFragment>,
    private var fragment: BaseFragment? = null,
) {
    fun ensureFragment(): Fragment {
        // Without a stored fragment, reflection builds one, which needs a public no-argument
        // constructor.
        return fragment ?: fragmentClazz.newInstance()
    }
}
