/*
 * Internal class with only an empty instrumented companion and no state or behaviour.
 */
package com.ralsavex.zpm.visible

import com.networkbench.agent.impl.instrumentation.NBSInstrumented

internal class ZPMVisibleManager {
    @NBSInstrumented
    companion object
}
