/*
 * Shared registry of tracking listeners; being a HashSet, it drops duplicate additions.
 */
package com.ralsavex.autotrack.sdk

object AutoTrack {
    @JvmField
    val listeners: HashSet<AutoTrackClickListener?> = HashSet()
    fun addClickListener(listener: AutoTrackClickListener?) {
        listeners.add(listener)
    }
}
