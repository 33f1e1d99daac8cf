/*
 * Dialog button handler that records the click, dismisses the dialog, and then posts an RxBus
 * event of type 6. UserTokenManager attaches it to the re-login button of its prompt.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.DialogInterface;

import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class LogoutDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
        dialog.dismiss();
        RxBusEvent event = new RxBusEvent() ;
        event.eventType = 6;
        RxBus.post(event);
    }
}
