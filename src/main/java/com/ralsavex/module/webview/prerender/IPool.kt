/*
 * Generic pool contract: push and remove report success as a Boolean, and find filters the pool's
 * elements by a predicate.
 */
package com.ralsavex.module.webview.prerender

interface IPool<T> {
    fun push(instance: T): Boolean
    fun remove(instance: T): Boolean
    fun clear(): List<T>
    fun size(): Int

    /**
     * 查找满足 condition 标准的元素
     */
    fun find(condition: (T) -> Boolean): List<T>
}
