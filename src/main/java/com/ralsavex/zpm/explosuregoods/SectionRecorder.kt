/*
 * Holds only the Robust redirect field that lets a patch attach to this class. The class has no
 * behavior of its own.
 */
package com.ralsavex.zpm.explosuregoods

import com.meituan.robust.ChangeQuickRedirect

/**
 * 页面节点记录器
 *
 */
class SectionRecorder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
