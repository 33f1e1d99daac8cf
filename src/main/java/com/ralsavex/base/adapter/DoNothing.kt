/*
 * A singleton ActionHandler whose handle ignores every action: after offering the call to the
 * Robust PatchProxy, it returns with no effect.
 */
package com.ralsavex.base.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 描述： 处理意图为不执行任何动作
 */
object DoNothing : ActionHandler {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun handle(action: Action) {
        if (PatchProxy.proxy(arrayOf<Any?>(action), this, changeQuickRedirect, false, 104, arrayOf(
                        Action::class.java), Void.TYPE).isSupported) {
            return
        }
    }
}
