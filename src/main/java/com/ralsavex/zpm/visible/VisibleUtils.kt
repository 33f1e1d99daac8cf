/*
 * Instrumented singleton holding only a PatchProxy redirect field, with no other members.
 */
package com.ralsavex.zpm.visible

import com.meituan.robust.ChangeQuickRedirect
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
object VisibleUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
