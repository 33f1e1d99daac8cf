package com.ralsavex.module.warningdialog.utils

object NoOpChecker {

    // The no-op implementation is detected by whether its class is on the classpath
    fun implementationNoOp(): Boolean = try {
        // Catching Throwable also turns linkage or initializer errors into false, not just
        // ClassNotFoundException.
        Class.forName("com.ralsavex.module.warningdialog.WarningDialogNoOp")
        true
    } catch (e: Throwable) {
        false
    }

}
