// Stand-in for the OPPO/HeyTap push SDK, which no registry here serves: register() makes a register id, keeps
// it and answers the callback with code 0; getRegister() answers again; pause/resume keep the
// state. Messages reach the app's DataMessageCallbackService through an Intent, as the push
// service would send them.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static Context context;
    private static ICallBackResultService callback;

    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext();
    }

    public static boolean isSupportPush(Context ctx) {
        // This answers true whenever init has run, whatever the device, and ignores its argument.
        // The SDK instead checks whether the device's push service is present.
        return context != null;
    }

    private static SharedPreferences sp() {
        return context.getSharedPreferences("heytap_push_standin", Context.MODE_PRIVATE);
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService resultService) {
        callback = resultService;
        if (context == null || appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            resultService.onRegister(-1, null, ctx.getPackageName(), null);
            return;
        }
        if (sp().getString("registerId", null) == null) {
            sp().edit().putString("registerId", "oppo-" + UUID.randomUUID()).apply();
        }
        getRegister();
    }

    public static void getRegister() {
        if (callback != null && context != null) {
            String id = sp().getString("registerId", null);
            callback.onRegister(id == null ? -1 : 0, id, context.getPackageName(), null);
        }
    }

    public static void pausePush() {
        if (context != null) {
            sp().edit().putBoolean("paused", true).apply();
        }
    }

    public static void resumePush() {
        if (context != null) {
            sp().edit().putBoolean("paused", false).apply();
        }
    }

    public static void requestNotificationPermission() {
        if (callback != null && context != null) {
            callback.onGetNotificationStatus(0, 0);
        }
    }
}
