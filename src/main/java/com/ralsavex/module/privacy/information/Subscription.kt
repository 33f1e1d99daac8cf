package com.ralsavex.module.privacy.information

interface Subscription {
    fun unsubscribe()
    val isUnsubscribed: Boolean
}
