// Stand-in for the vivo push SDK, which no registry here serves: the receiver base class reads the
// broadcast of action com.vivo.pushclient.action.RECEIVE: extra "regId" goes to onReceiveRegId,
// extra "message" (with "msgId") to onTransmissionMessage.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UnvarnishedMessage;

import java.util.HashMap;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("regId")) {
            onReceiveRegId(context, intent.getStringExtra("regId"));
        }
        if (intent.hasExtra("message")) {
            // Target type 0, a null target content and an empty params map are fixed here; the
            // vivo SDK fills them from the pushed message.
            onTransmissionMessage(context, new UnvarnishedMessage(intent.getLongExtra("msgId", 0),
                    intent.getStringExtra("message"), 0, null, new HashMap<>()));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }
}
