/*
 * A base item whose equality and hash depend only on value, with instances of different runtime
 * classes never equal.
 */
package com.ralsavex.base.adapter

@Suppress("EqualsOrHashCode")
open class Model(
    val value: Any? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Model

        return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0
}
