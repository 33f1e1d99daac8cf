/*
 * Turns a dialog button callback into one of two supplied lambdas, chosen by the clicked position.
 */
package com.ralsavex.module.media.store.web_ability

import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity
import com.ralsavex.uilib.dialog.framework.DialogCallBack

internal class RetryDialogCallBack(
    private val positiveButtonAction: () -> Unit,
    private val negativeButtonAction: () -> Unit,
) : DialogCallBack<Any>() {

    /**
     * Each callback runs exactly one of the two actions.
     */
    override fun callback(dialogCallBackEntity: DialogCallBackEntity) {
        // Position 1001 is the positive button; any other position counts as negative.
        if (dialogCallBackEntity.position == 1001) {
            positiveButtonAction()
        } else {
            negativeButtonAction()
        }
    }
}
