// Stand-in for MobTech MobPush, which no registry here serves: once MobSDK.init ran it makes a
// registration id and keeps it, binds the alias and tells the added receivers, and keeps the
// stopped state. Notifications reach the app through its MobPushActivity (a URI with payload).
package com.mob.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();

    private static SharedPreferences sp() {
        Context context = MobSDK.getContext();
        return context == null ? null : context.getSharedPreferences("mob_push_standin", Context.MODE_PRIVATE);
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
        SharedPreferences sp = sp();
        String regId = null;
        if (sp != null) {
            regId = sp.getString("regId", null);
            if (regId == null) {
                // The id is made locally from a random UUID, not issued by the MobPush service as
                // in the real SDK.
                regId = "mob-" + UUID.randomUUID();
                sp.edit().putString("regId", regId).apply();
            }
        }
        callback.onCallback(regId);
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void setAlias(String alias) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putString("alias", alias).apply();
        }
        for (MobPushReceiver receiver : receivers) {
            receiver.onAliasCallback(MobSDK.getContext(), alias, 0, sp == null ? -1 : 0);
        }
    }

    public static void deleteAlias() {
        SharedPreferences sp = sp();
        String alias = sp == null ? null : sp.getString("alias", null);
        if (sp != null) {
            sp.edit().remove("alias").apply();
        }
        for (MobPushReceiver receiver : receivers) {
            receiver.onAliasCallback(MobSDK.getContext(), alias, 2, sp == null ? -1 : 0);
        }
    }

    public static void stopPush() {
        SharedPreferences sp = sp();
        if (sp != null) {
            // Only a flag is stored; no delivery stops, unlike MobPush's stopPush.
            sp.edit().putBoolean("stopped", true).apply();
        }
    }

    public static void restartPush() {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putBoolean("stopped", false).apply();
        }
    }
}
