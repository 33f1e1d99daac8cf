/*
 * Keeps a bounded set of trace keys with null values; once more than capacity keys are held, the
 * earliest-inserted key is evicted.
 */
package com.ralsavex.module.privacy.information

import java.util.LinkedHashMap

internal object LruTraceCache {
    private var capacity = 5000
    private val map = object : LinkedHashMap<String, Any?>() {
        // 超出容量时移除最早加入的记录
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Any?>): Boolean {
            return size > capacity
        }
    }

    @Synchronized
    fun add(key: String) {
        // The map keeps insertion order, so re-adding a key already present does not move it or
        // protect it from eviction.
        map[key] = null
    }

    operator fun contains(key: String): Boolean = map.containsKey(key)

    fun size(): Int = map.size
}
