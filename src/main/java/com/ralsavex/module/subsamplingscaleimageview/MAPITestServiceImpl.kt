/*
 * Implements MAPITestService with a doSomething that returns false for every TestEvent, unless a
 * Robust redirect in changeQuickRedirect handles the call, in which case the redirect's Boolean is
 * returned.
 */
package com.ralsavex.module.subsamplingscaleimageview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.subsamplingscaleimageview.api.MAPITestService
import com.ralsavex.module.subsamplingscaleimageview.api.TestEvent

class MAPITestServiceImpl : MAPITestService {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun doSomething(event: TestEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 7142, arrayOf(TestEvent::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return false
    }

}
