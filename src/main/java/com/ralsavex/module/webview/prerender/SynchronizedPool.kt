/*
 * Runs each overridden pool operation inside a block on one shared lock, so concurrent pushes,
 * removals, resizes and reads don't interleave on the underlying list.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class SynchronizedPool<T>(initMaxPoolSize: Int) : SimplePool<T>(initMaxPoolSize) {
    /**
     * The lock is public, so callers can hold it around several calls. The monitor is reentrant,
     * so the guarded methods still work inside such a block.
     */
    val lock = Any()

    override fun clear(): List<T> {
        synchronized(lock) {
            return super.clear()
        }
    }

    override fun find(condition: (T) -> Boolean): List<T> {
        synchronized(lock) {
            // The condition is evaluated while the lock is held.
            return super.find(condition)
        }
    }

    override fun push(instance: T): Boolean {
        synchronized(lock) {
            return super.push(instance)
        }
    }

    override fun remove(instance: T): Boolean {
        synchronized(lock) {
            return super.remove(instance)
        }
    }

    override fun setMaxPoolSize(newMaxPoolSize: Int) {
        synchronized(lock) {
            super.setMaxPoolSize(newMaxPoolSize)
        }
    }

    override fun size(): Int {
        synchronized(lock) {
            return super.size()
        }
    }
}
