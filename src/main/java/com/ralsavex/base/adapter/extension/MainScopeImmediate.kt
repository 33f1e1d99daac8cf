/*
 * A single shared scope on Dispatchers.Main.immediate, which runs work at once when already on the
 * main thread.
 */
package com.ralsavex.base.adapter.extension

import com.meituan.robust.ChangeQuickRedirect
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public class MainScopeImmediate private constructor() : CoroutineScope {
    /**
     * Read on each access because instance is built before context is assigned in the companion; a
     * copy stored at construction would hold null.
     */
    public override val coroutineContext: CoroutineContext
        get() = Companion.context

    public companion object {
        public var changeQuickRedirect: ChangeQuickRedirect? = null
        public val instance: MainScopeImmediate = MainScopeImmediate()
        public val context: CoroutineContext =
            SupervisorJob() + Dispatchers.Main.immediate
    }
}
