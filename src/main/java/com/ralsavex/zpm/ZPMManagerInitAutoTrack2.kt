/*
 * Turns a dialog button click into a report by fetching the Button for whichButton from a
 * framework or AndroidX AlertDialog and passing it to ZPMManager.handleViewClick.
 */
package com.ralsavex.zpm

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.widget.Button
import com.ralsavex.autotrack.sdk.AutoTrackDialogOnClickListener

class ZPMManagerInitAutoTrack2 : AutoTrackDialogOnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, whichButton: Int) {
        var button: Button? = null
        when (dialogInterface) {
            is Dialog -> {
                when (dialogInterface) {
                    is AlertDialog -> {
                        button = dialogInterface.getButton(whichButton)
                    }
                    is androidx.appcompat.app.AlertDialog -> {
                        button = dialogInterface.getButton(whichButton)
                    }
                }
            }
        }
        // Any other dialog type, or a whichButton with no matching button, leaves button null, and
        // handleViewClick then returns at once.
        ZPMManager.handleViewClick(button)
    }
}
