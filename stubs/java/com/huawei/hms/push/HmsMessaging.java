// Stand-in for the Huawei HMS push SDK, which no registry here serves: with auto-init on it makes a push token,
// keeps it and hands it to the app's HmsMessageService with an Intent of action
// com.huawei.push.action.MESSAGING_EVENT, as the push service would; topic subscriptions are
// kept and their tasks complete at once.
package com.huawei.hms.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;

import java.util.UUID;

public class HmsMessaging {
    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";
    private static HmsMessaging instance;
    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging(context);
        }
        return instance;
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences("hms_push_standin", Context.MODE_PRIVATE);
    }

    public void setAutoInitEnabled(boolean enable) {
        sp().edit().putBoolean("autoInit", enable).apply();
        if (!enable) {
            return;
        }
        String token = sp().getString("token", null);
        if (token == null) {
            token = "hms-" + UUID.randomUUID();
            sp().edit().putString("token", token).apply();
        }
        context.startService(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("token", token));
    }

    public Task<Void> subscribe(String topic) {
        if (topic == null || topic.isEmpty()) {
            return Task.failed(new IllegalArgumentException("topic is empty"));
        }
        sp().edit().putBoolean("topic_" + topic, true).apply();
        return Task.succeeded(null);
    }

    public Task<Void> unsubscribe(String topic) {
        if (topic == null || topic.isEmpty()) {
            return Task.failed(new IllegalArgumentException("topic is empty"));
        }
        sp().edit().remove("topic_" + topic).apply();
        return Task.succeeded(null);
    }
}
