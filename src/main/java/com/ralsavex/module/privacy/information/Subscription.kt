/*
 * Contract for cancelling something and for checking whether it is already cancelled.
 */
package com.ralsavex.module.privacy.information

interface Subscription {
    fun unsubscribe()
    fun isUnsubscribed(): Boolean
}
