/*
 * Implements IPositionCorrector with no members other than the Robust redirect field a patch can
 * set.
 */
package com.ralsavex.zpm.explosuregoods

import com.meituan.robust.ChangeQuickRedirect

class DefaultPositionCorrector : IPositionCorrector {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
