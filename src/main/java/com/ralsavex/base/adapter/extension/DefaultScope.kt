/*
 * Every instance shares the companion's one context, a SupervisorJob on Dispatchers.Default. One
 * failing child leaves its siblings running, but cancelling through any instance cancels them all.
 */
package com.ralsavex.base.adapter.extension

import com.meituan.robust.ChangeQuickRedirect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public class DefaultScope : CoroutineScope {
    public override val coroutineContext: CoroutineContext
        get() = Companion.context

    public companion object {
        public var changeQuickRedirect: ChangeQuickRedirect? = null
        public val context: CoroutineContext = SupervisorJob() + Dispatchers.Default
    }
}
