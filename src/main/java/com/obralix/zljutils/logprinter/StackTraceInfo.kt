/*
 * Carries an optional stack frame that LogPrinterBean prints as the call site, or as null when
 * unset.
 */
package com.obralix.zljutils.logprinter

class StackTraceInfo {
    @JvmField
    var element: StackTraceElement? = null
}
