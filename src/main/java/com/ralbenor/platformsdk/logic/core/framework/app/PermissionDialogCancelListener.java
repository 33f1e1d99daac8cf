/*
 * Dialog button listener that reports the click to AutoTrackClick and then dismisses the dialog,
 * whichever button was pressed.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.content.DialogInterface;

import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
        dialog.dismiss();
    }
}
