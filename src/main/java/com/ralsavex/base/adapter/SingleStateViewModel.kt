/*
 * Base ViewModel that publishes one model's state through a StateFlow seeded with the shared
 * Loading instance and exposes it to collectors only as a read-only Flow.
 */
package com.ralsavex.base.adapter

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

open class SingleStateViewModel<T : Model>() : ViewModel(), SingleModelStateSource<T>,
    UIEffect, ActionHandler {
    private val stateFlow = MutableStateFlow<State<T>>(State.Loading.instance)
    private val effects = MutableSharedFlow<Effect>()


    override fun handle(action: Action) {
    }

    /**
     * Because the backing object is a StateFlow, each new collector receives the latest State
     * first.
     */
    override val state: Flow<State<T>>
        get() = stateFlow
}
