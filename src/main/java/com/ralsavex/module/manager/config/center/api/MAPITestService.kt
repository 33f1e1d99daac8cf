/*
 * Declares a service contract whose doSomething takes a TestEvent and returns a Boolean.
 */
package com.ralsavex.module.manager.config.center.api

import com.ralsavex.remotecaller.interfaces.IServiceCaller

interface MAPITestService : IServiceCaller {

    fun doSomething(event: TestEvent): Boolean
}
