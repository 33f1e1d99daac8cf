/*
 * Declares a configuration type whose only member is the static changeQuickRedirect field.
 */
package com.ralsavex.baymax.core

import com.meituan.robust.ChangeQuickRedirect

class BaymaxConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
