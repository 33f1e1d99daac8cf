/*
 * Keeps up to a maximum number of objects in insertion order. When a push or a smaller limit would
 * exceed that maximum, the oldest objects are dropped first. All operations act on one LinkedList
 * that is created the first time it is used, and subclasses can override them to add locking.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo
import java.util.LinkedList

/**
 * 对象留存池工具类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class SimplePool<T>(initMaxPoolSize: Int) : IPool<T> {
    //region properties
    private val poolDelegate = lazy {
        LinkedList<T>()
    }
    private val pool: LinkedList<T>
        get() = poolDelegate.value
    //endregion

    private var maxPoolSize: Int = initMaxPoolSize

    init {
        if (initMaxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    fun getMaxPoolSize(): Int {
        return maxPoolSize
    }

    /**
     * 非正数会被忽略；缩小容量时从最早放入的对象开始移除
     */
    open fun setMaxPoolSize(newMaxPoolSize: Int) {
        if (newMaxPoolSize <= 0) {
            return
        }
        // Example: resizing the pool [A, B, C] to 1 drops A and then B, leaving [C].
        while (newMaxPoolSize < pool.size) {
            pool.removeFirst()
        }
        maxPoolSize = newMaxPoolSize
    }

    override fun clear(): List<T> {
        // Takes a copy before emptying the pool, so the caller keeps the objects that were
        // removed.
        val list = pool.toList()
        pool.clear()
        return list
    }

    override fun find(condition: (T) -> Boolean): List<T> {
        val list = ArrayList<T>()
        pool.forEach {
            if (condition.invoke(it)) {
                list.add(it)
            }
        }
        return list
    }

    override fun push(instance: T): Boolean {
        // Each push evicts at most one object. With a maximum of 2 and contents [A, B], pushing C
        // gives [B, C]. Duplicates are allowed.
        if (pool.size >= maxPoolSize) {
            pool.removeFirst()
        }
        return pool.add(instance)
    }

    override fun remove(instance: T): Boolean {
        return pool.remove(instance)
    }

    override fun size(): Int {
        return pool.size
    }
}
