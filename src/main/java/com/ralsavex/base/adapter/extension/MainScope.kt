/*
 * Works like DefaultScope but on Dispatchers.Main. All instances share one SupervisorJob, so a
 * child's failure spares its siblings, while cancelling through any instance stops every
 * instance's coroutines.
 */
package com.ralsavex.base.adapter.extension

import com.meituan.robust.ChangeQuickRedirect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public class MainScope : CoroutineScope {
    public override val coroutineContext: CoroutineContext
        get() = Companion.context

    public companion object {
        public var changeQuickRedirect: ChangeQuickRedirect? = null
        public val context: CoroutineContext = SupervisorJob() + Dispatchers.Main
    }
}
