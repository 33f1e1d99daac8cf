/*
 * Declares a listener contract that receives TestEvent instances through onEvent.
 */
package com.ralsavex.module.manager.config.center.api

import com.ralsavex.remotecaller.interfaces.IListenerCaller

interface MAPITestEventListener : IListenerCaller {

    fun onEvent(event: TestEvent)
}
