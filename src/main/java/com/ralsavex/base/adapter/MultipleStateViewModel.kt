/*
 * A ViewModel that exposes a list-of-models state as a read-only StateFlow starting at Loading,
 * together with a shared effects flow; handle ignores every action.
 */
package com.ralsavex.base.adapter

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class MultipleStateViewModel : ViewModel(), MultipleModelStateSource, UIEffect, ActionHandler {
    /**
     * There is no replay or buffer, so emit suspends until collectors take the value, and values
     * emitted with no collector are lost.
     */
    val effects: MutableSharedFlow<Effect> = MutableSharedFlow()

    private val stateFlow = MutableStateFlow<State<List<Model>>>(State.Loading.instance)

    override val state: StateFlow<State<List<Model>>>
        get() = stateFlow

    override fun handle(action: Action) {
    }

    override fun onCleared() {

    }
}
