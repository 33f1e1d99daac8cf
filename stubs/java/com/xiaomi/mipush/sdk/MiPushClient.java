// Stand-in for the Xiaomi push SDK (MiPush), which no registry here serves: registerPush() makes a
// registration id for the app id and keeps it; like the push service, each command (register,
// alias, account, topic) is answered with a broadcast of action com.xiaomi.mipush.RECEIVE_MESSAGE to
// the app's PushMessageReceiver: result code 0, or 70000001 before registration. Pause/resume and
// the accept time are kept.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public abstract class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final long ERROR_NOT_REGISTERED = 70000001L;

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            sendCommandResult(context, COMMAND_REGISTER, 70000002L, "appId or appKey is empty");
            return;
        }
        SharedPreferences sp = sp(context);
        // The registration id is a random local value, made anew only when the app id changes or
        // none is stored, and kept in the "mipush_standin" preferences; the real MiPush SDK
        // instead gets the id from the Xiaomi push server, asynchronously.
        if (!appId.equals(sp.getString("appId", null)) || sp.getString("regId", null) == null) {
            sp.edit().putString("appId", appId).putString("regId", "mi-" + UUID.randomUUID()).apply();
        }
        sendCommandResult(context, COMMAND_REGISTER, 0L, null, sp.getString("regId", null));
    }

    public static String getRegId(Context context) {
        return sp(context).getString("regId", null);
    }

    public static void setAlias(Context context, String alias, String category) {
        keep(context, "set-alias", "alias_" + alias, true, alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        keep(context, "unset-alias", "alias_" + alias, false, alias);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        keep(context, "set-account", "account_" + userAccount, true, userAccount);
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        keep(context, "unset-account", "account_" + userAccount, false, userAccount);
    }

    public static void subscribe(Context context, String topic, String category) {
        keep(context, "subscribe-topic", "topic_" + topic, true, topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        keep(context, "unsubscibe-topic", "topic_" + topic, false, topic);
    }

    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        String time = startHour + ":" + startMin + "-" + endHour + ":" + endMin;
        if (getRegId(context) != null) {
            sp(context).edit().putString("acceptTime", time).apply();
        }
        sendCommandResult(context, "accept-time", getRegId(context) == null ? ERROR_NOT_REGISTERED : 0L, null, time);
    }

    public static void pausePush(Context context, String category) {
        sp(context).edit().putBoolean("paused", true).apply();
    }

    public static void resumePush(Context context, String category) {
        sp(context).edit().putBoolean("paused", false).apply();
    }

    /**
     * Alias, account and topic changes are only stored as local preference flags, and only once a
     * registration id exists; the real SDK sends each command to the push server, and its answer
     * follows the server's reply.
     */
    private static void keep(Context context, String command, String key, boolean set, String argument) {
        boolean registered = getRegId(context) != null;
        if (registered) {
            if (set) {
                sp(context).edit().putBoolean(key, true).apply();
            } else {
                sp(context).edit().remove(key).apply();
            }
        }
        sendCommandResult(context, command, registered ? 0L : ERROR_NOT_REGISTERED,
                registered ? null : "not registered", argument);
    }

    private static void sendCommandResult(Context context, String command, long resultCode, String reason,
            String... arguments) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("message_type", "command")
                .putExtra("command", command)
                .putExtra("result_code", resultCode)
                .putExtra("reason", reason)
                .putStringArrayListExtra("command_arguments", new ArrayList<>(Arrays.asList(arguments)));
        context.sendBroadcast(intent);
    }
}
