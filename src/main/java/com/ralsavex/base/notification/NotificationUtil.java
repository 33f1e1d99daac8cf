/*
 * Shared notification settings and helpers. It fixes the small and large icon resources, provides
 * an event-logging helper that writes through the application context, and provides a builder
 * preset with the small icon on the default channel.
 */
package com.ralsavex.base.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description : 集合通知栏消息的各种配置
 */
@NBSInstrumented
public class NotificationUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int smallIconRes = R.drawable.icon_small_notification;
    public static final int largeIconRes = R.drawable.icon_large_notification;
    public static final int defaultIconRes = largeIconRes;

    /**
     * Logs through the application context, so callers need no Context of their own. The varargs
     * params are passed on to the client log unchanged.
     */
    public static void logEvent(String eventName, String actionName, String... params) {
        if (PatchProxy.proxy(new Object[]{eventName, actionName, params}, null, changeQuickRedirect, true, 675,
                new Class[]{String.class, String.class, String[].class}, void.class).isSupported) {
            return;
        }
        LegoClientLog.writeLog(UtilGetter.app().getApplicationContext(), eventName, actionName, params);
    }

    /**
     * A builder on the "default" channel with the app's small notification icon; callers set the
     * title, text and channel they post on.
     */
    public static NotificationCompat.Builder getBuilder(Context context) {
        return new NotificationCompat.Builder(context, "default").setSmallIcon(smallIconRes);
    }

    /**
     * Source-only retention means the annotation is dropped at compile time and cannot be read at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelMode {

    }

}
