// Stand-in for the Xiaomi push SDK (MiPush), which no registry here serves: the receiver base class
// reads the broadcast of action com.xiaomi.mipush.RECEIVE_MESSAGE. Extra "message_type" says what it
// carries: "command" (extras command, command_arguments, result_code, reason; a register result
// goes to onReceiveRegisterResult, then every result to onCommandResult), or a message (extras
// content, notify_id, alias, topic) that is "pass_through", "arrived" or "clicked", as the push
// service delivers it.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("message_type");
        if ("command".equals(type)) {
            MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("command_arguments"), intent.getLongExtra("result_code", 0L),
                    intent.getStringExtra("reason"));
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        MiPushMessage message = new MiPushMessage(intent.getIntExtra("notify_id", 0), intent.getStringExtra("content"),
                intent.getStringExtra("alias"), intent.getStringExtra("topic"));
        if ("pass_through".equals(type)) {
            onReceivePassThroughMessage(context, message);
        } else if ("arrived".equals(type)) {
            onNotificationMessageArrived(context, message);
        } else if ("clicked".equals(type)) {
            onNotificationMessageClicked(context, message);
        }
    }

    /**
     * Nothing in this stub calls onRequirePermissions, whereas the MiPush SDK calls it when the
     * app lacks permissions the push service needs.
     */
    public void onRequirePermissions(Context context, String[] permissions) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
