/*
 * Records the button click with the auto-tracking SDK, then closes the dialog and does nothing
 * else.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.DialogInterface;

import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
        dialog.dismiss();
    }
}
