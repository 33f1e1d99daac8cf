/*
 * Listener contract that receives each TestEvent through onEvent, built on IListenerCaller.
 */
package com.ralsavex.module.subsamplingscaleimageview.api

import com.ralsavex.remotecaller.interfaces.IListenerCaller

interface MAPITestEventListener : IListenerCaller {
    fun onEvent(event: TestEvent);
}
