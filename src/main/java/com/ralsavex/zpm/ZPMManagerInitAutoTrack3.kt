/*
 * Reports a multi-choice dialog item toggle by finding the item's row in the framework or AndroidX
 * AlertDialog's ListView and passing it to ZPMManager.handleViewClick; isChecked is not forwarded.
 */
package com.ralsavex.zpm

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import com.ralsavex.autotrack.sdk.AutoTrackDialogOnMultiChoiceClickListener

class ZPMManagerInitAutoTrack3 : AutoTrackDialogOnMultiChoiceClickListener {
    override fun onClick(
        dialogInterface: DialogInterface?,
        whichButton: Int,
        isChecked: Boolean
    ) {
        var listView: ListView? = null
        when (dialogInterface) {
            is Dialog -> {
                when (dialogInterface) {
                    is AlertDialog -> {
                        listView = dialogInterface.listView
                    }
                    is androidx.appcompat.app.AlertDialog -> {
                        listView = dialogInterface.listView
                    }
                }
            }
        }
        // whichButton is an adapter position, so the first visible position is subtracted: item 7
        // with item 5 first on screen gives child 2; an item scrolled off screen yields null and
        // no report.
        val view: View? = listView?.getChildAt(whichButton - listView.firstVisiblePosition)
        ZPMManager.handleViewClick(view)
    }
}
