package com.ralsavex.module.warningdialog

/**
 * Type codes checked by DialogData.invalidString; a new value is rejected until handled there.
 */
object DialogType {

    /**
     * 仅试用于 [Warning.thw]
     */
    const val DIALOG_TYPE_WARNING_THROW = 1

    /**
     * 仅试用于 [Warning.log]
     */
    const val DIALOG_TYPE_WARNING_LOG = 2

    /**
     * 仅试用于 [Warning.notice]
     */
    const val DIALOG_TYPE_WARNING_NOTICE = 3

}
