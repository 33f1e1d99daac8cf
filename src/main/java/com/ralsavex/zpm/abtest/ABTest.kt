/*
 * Carries only the static changeQuickRedirect field used for patch redirection.
 */
package com.ralsavex.zpm.abtest

import com.meituan.robust.ChangeQuickRedirect

class ABTest {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
