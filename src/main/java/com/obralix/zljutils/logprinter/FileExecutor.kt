/*
 * Groups a nested Runnable worker class, annotated for NBS instrumentation, inside an otherwise
 * empty outer class.
 */
package com.obralix.zljutils.logprinter

import com.networkbench.agent.impl.instrumentation.NBSInstrumented

class FileExecutor {

    @NBSInstrumented
    class Worker: Runnable {
        override fun run() {
            throw NullPointerException()
        }

    }

}
