/*
 * Service contract whose doSomething takes a TestEvent and reports a Boolean.
 */
package com.ralsavex.module.subsamplingscaleimageview.api

import com.ralsavex.remotecaller.interfaces.IServiceCaller

interface MAPITestService : IServiceCaller {
    fun doSomething(event: TestEvent): Boolean;
}
