/*
 * Shows a non-cancelable alert dialog built from a DialogData passed in the launching intent, with
 * a positive button whose action depends on the data's type. onCreate reads the data and shows the
 * dialog; onDestroy dismisses it if it is still open.
 */
package com.ralsavex.module.warningdialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.ralsavex.autotrack.sdk.AutoTrackClick

/**
 * 异常对话框展示界面
 *
 */
internal class DialogContainerActivity : Activity() {

    companion object {
        private const val KEY_PREFIX = "com.ralsavex.module.warningdialog.DialogContainerActivity"

        /**
         * Callers put a Bundle under this extra name and place the DialogData inside it under
         * KEY_INTENT_DATA_DIALOG_DATA.
         */
        const val KEY_INTENT_EXTRA_DATA = "$KEY_PREFIX.data"
        const val KEY_INTENT_DATA_DIALOG_DATA = "${KEY_INTENT_EXTRA_DATA}.dialogData"
    }

    private var dialog: AlertDialog? = null

    private fun getDialogData(intent: Intent?): DialogData {
        val bundle = intent?.getBundleExtra(KEY_INTENT_EXTRA_DATA)
        // The !! throws NullPointerException from onCreate when either the bundle or the
        // parcelable is missing.
        return bundle?.getParcelable<DialogData>(KEY_INTENT_DATA_DIALOG_DATA)!!
    }

    private fun prepareShow(intent: Intent?) = showDialog(getDialogData(intent))

    private fun showDialog(dialogData: DialogData) {
        val builder = AlertDialog.Builder(this)
            .setTitle(dialogData.title)
            .setMessage(dialogData.msg)
            .setCancelable(false)
            .setOnDismissListener {
                // Clears the reference so onDestroy does not dismiss a dialog that is already
                // gone.
                dialog = null
            }
        setDialogPositiveButton(dialogData, builder)
        dialog = builder.show()
    }

    private fun setDialogPositiveButton(
        dialogData: DialogData,
        builder: AlertDialog.Builder,
    ) {
        // Any type other than 1, 2 or 3 adds no positive button.
        when (dialogData.type) {
            // 抛出异常
            1 -> {
                builder.setPositiveButton("抛出异常") { di, i ->
                    AutoTrackClick.autoTrackDialogOnClick(di, i)
                    // Throws the carried throwable out of the click callback, or a
                    // NullPointerException when none is attached; the activity is not finished
                    // here.
                    dialogData.throwable?.apply {
                        throw this
                    } ?: throw NullPointerException()
                }
            }

            // 打印堆栈
            2 -> {
                builder.setPositiveButton("打印堆栈") { di, i ->
                    AutoTrackClick.autoTrackDialogOnClick(di, i)
                    // On a null throwable the NullPointerException is thrown before finish, so the
                    // activity stays open.
                    dialogData.throwable?.apply {
                        printStackTrace()
                    } ?: throw NullPointerException()
                    finish()
                }
            }

            // 仅关闭
            3 -> {
                builder.setPositiveButton("我知道了") { di, i ->
                    AutoTrackClick.autoTrackDialogOnClick(di, i)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareShow(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing when the activity is destroyed.
        dialog?.dismiss()
    }

}
