/*
 * Lists the four policies for applying a state change as plain named constants.
 */
package com.ralsavex.base.adapter

/**
 *  状态改变策略
 */
enum class StateChangePolicy {
    IMMEDIATELY,
    DELAY_LOADING,
    CHANGE_ALL_NOT_DIFF,
    SYNC_DIFF
}
