// Stand-in for the vivo push SDK, which no registry here serves: initialize() makes a registration id
// and keeps it; turnOnPush() reports success and hands the id to the app's
// OpenClientPushMessageReceiver with a broadcast, as the push service would. Alias and topic
// calls are kept and answered with state 0 (success), or 1 before initialize().
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    private static PushClient instance;
    private final Context context;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
    }

    public boolean isSupport() {
        // This stub answers true on every device, whereas the vivo SDK's isSupport answers false
        // on phones its push service does not support.
        return true;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null || !config.isAgreePrivacyStatement()) {
            throw new VivoPushException("privacy statement not agreed");
        }
        if (sp().getString("regId", null) == null) {
            sp().edit().putString("regId", "vivo-" + UUID.randomUUID()).apply();
        }
        initialized = true;
    }

    public void getRegId(IPushQueryActionListener listener) {
        String regId = initialized ? sp().getString("regId", null) : null;
        if (regId == null) {
            listener.onFail(1);
        } else {
            listener.onSuccess(regId);
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        sp().edit().putBoolean("on", true).apply();
        listener.onStateChanged(initialized ? 0 : 1);
        if (initialized) {
            Intent intent = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                    .putExtra("regId", sp().getString("regId", null));
            context.sendBroadcast(intent);
        }
    }

    public void turnOffPush(IPushActionListener listener) {
        sp().edit().putBoolean("on", false).apply();
        listener.onStateChanged(initialized ? 0 : 1);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        if (initialized) {
            sp().edit().putString("alias", alias).apply();
        }
        listener.onStateChanged(initialized ? 0 : 1);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        if (initialized) {
            sp().edit().remove("alias").apply();
        }
        listener.onStateChanged(initialized ? 0 : 1);
    }

    public void setTopic(String topic, IPushActionListener listener) {
        if (initialized) {
            sp().edit().putBoolean("topic_" + topic, true).apply();
        }
        listener.onStateChanged(initialized ? 0 : 1);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        if (initialized) {
            sp().edit().remove("topic_" + topic).apply();
        }
        listener.onStateChanged(initialized ? 0 : 1);
    }
}
