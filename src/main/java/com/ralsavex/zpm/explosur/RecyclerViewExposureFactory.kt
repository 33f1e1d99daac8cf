/*
 * Holds only the static Robust redirect field that a patch can set. The class has no behavior of
 * its own.
 */
package com.ralsavex.zpm.explosur

import com.meituan.robust.ChangeQuickRedirect

class RecyclerViewExposureFactory {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
