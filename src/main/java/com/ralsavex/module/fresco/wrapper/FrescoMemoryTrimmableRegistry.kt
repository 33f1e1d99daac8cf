/*
 * Keeps every registered MemoryTrimmable in one companion list, shared across all registry
 * instances and read by FrescoMemoryTrimHelper.
 */
package com.ralsavex.module.fresco.wrapper

import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry

class FrescoMemoryTrimmableRegistry : MemoryTrimmableRegistry {

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        // Duplicates are kept, so a trimmable registered twice is trimmed twice. Unregister
        // removes one occurrence.
        memoryTrimmableList.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        memoryTrimmableList.remove(trimmable)
    }

    companion object {
        var memoryTrimmableList : MutableList<MemoryTrimmable> = mutableListOf()

    }
}
