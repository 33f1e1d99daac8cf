// Stand-in for the Honor push SDK, which no registry here serves: init() makes a device token,
// keeps it, and hands it to the app's HonorMessageService the way the push service would, with an
// Intent of action com.hihonor.push.action.MESSAGING_EVENT.
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class HonorPushClient {
    static final String ACTION = "com.hihonor.push.action.MESSAGING_EVENT";
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean isAutoInitToken) {
        if (!isAutoInitToken) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("honor_push_standin", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = "honor-" + UUID.randomUUID();
            sp.edit().putString("token", token).apply();
        }
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtra("token", token);
        context.startService(intent);
    }
}
