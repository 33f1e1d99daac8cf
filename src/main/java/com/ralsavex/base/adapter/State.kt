/*
 * Result type for a screen's data. Loading, Empty and Error hold nothing and are reached through
 * their companion instance, while Success carries an optional payload and compares by it.
 */
package com.ralsavex.base.adapter

sealed class State<out T> {

    class Loading : State<Nothing>() {
        companion object {
            val instance = Loading()
        }
    }

    class Empty : State<Nothing>() {
        companion object {
            val instance = Empty()

        }
    }

    class Error : State<Nothing>() {
        companion object {
            val instance = Error()

        }
    }

    class Success<T>(private val data: T? = null) : State<T>() {

        @Suppress("UNCHECKED_CAST")
        val value: T get() = data as T

        override fun toString(): String {
            return "Success(data=$data)"
        }


        override fun hashCode(): Int {
           return data?.hashCode() ?: 0
        }

        /**
         * Equality ignores the type argument, so Success("a") equals any Success whose data equals
         * "a", in line with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            return data == other.data
        }

    }


}
