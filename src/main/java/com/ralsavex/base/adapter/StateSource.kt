/*
 * Contract for any object that publishes a stream of State values for one type.
 */
package com.ralsavex.base.adapter

import kotlinx.coroutines.flow.Flow

interface StateSource<T> {
    val state: Flow<State<T>>
}
