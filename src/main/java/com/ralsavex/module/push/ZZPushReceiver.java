/*
 * Abstract broadcast receiver that apps extend to get push callbacks; only
 * onNotificationMessageClicked must be implemented. onReceive is final: it wraps the intent and
 * this receiver in a MessageJob, queues it with MessageHandleService and starts that service. The
 * other callbacks log by default. onMediaMessage also posts a notification and reports the arrival
 * to the push server on a background thread.
 */
package com.ralsavex.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.MediaMessage;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushEvent;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused", "EmptyMethod"})
public abstract class ZZPushReceiver extends BroadcastReceiver {

    /**
     * do something when click notify message
     */
    public abstract void onNotificationMessageClicked(Context context, ZZPushMessage message);

    /**
     * do something when received message
     */
    public void onNotificationMessageArrived(Context context, ZZPushMessage message) {
        ZLog.logFormat(PushLogger.TAG + "pushMessage = %s", message);
    }

    /**
     * do something when received message
     */
    public void onReceivePassThroughMessage(Context context, ZZPushMessage message) {
        ZLog.logFormat(PushLogger.TAG + "context = %s,pushMessage = %s", context, message);
    }

    /**
     * do something when received token
     */
    public void onToken(int channel, Context context, final String token, Bundle msg) {
        ZLog.logFormat(PushLogger.TAG + "channel = %s, token = %s", channel, token);
    }

    /**
     * do something when received media push message.
     *
     * @param context      Context
     * @param message      MediaMessage
     */
    public void onMediaMessage(Context context, MediaMessage message) {
        if (null != message) {
            ZLog.logFormat(PushLogger.TAG + "receive media message = %s", message.toString());
            // The notification id is the hash of the message's string form, so messages with
            // identical text get identical ids.
            message.setNotificationId(message.toString().hashCode());
            NotificationUtil.notify(context, message);
            // The arrival report is sent only after the notification has been posted.
            messageArrivedCallback(context, message.getChannel(), message.getBusinessCode(), message.getToken());
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ZLog.logFormat(PushLogger.TAG + "context = %s,intent = %s", context, intent.toString());
        // The job is queued before the service is started, so it is already waiting when the
        // service runs.
        MessageHandleService.MessageJob job = new MessageHandleService.MessageJob(this, intent);
        MessageHandleService.addJob(job);
        // startService can throw, for example when the platform refuses a background service
        // start; the error is only logged and the job has already been added.
        try {
            Intent intent2 = new Intent(context, MessageHandleService.class);
            context.startService(intent2);
        } catch (Throwable e) {
            ZLog.printLogThrowable(30, PushLogger.TAG, e);
        }
    }

    /**
     * do something when received command result
     *
     * @param context       Context
     * @param event         command result intent
     */
    public void onCommandResult(Context context, ZZPushEvent event) {
        // none default interface
    }

    /**
     * arrived callback
     */
    private void messageArrivedCallback(final Context context, final int channel, final String businessCode, final String token) {
        // The HTTP post runs on a fresh thread per message, keeping network work off the
        // broadcast's main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZLog.log(PushLogger.TAG + "arrived media message callback to server");
                try {
                    final Map<String, String> params = new HashMap<>();
                    // A stored "push_id" wins; otherwise the package name is used, with three
                    // known package names mapped to fixed numeric ids and any other package sent
                    // as its own name.
                    String appId = CommonsUtil.getString(context, "push_id", null);
                    if (TextUtils.isEmpty(appId)) {
                        appId = context.getPackageName();
                        if ("com.dortefen".equals(appId)) {
                            appId = "1";
                        } else if ("com.dortefen.ralsavex".equals(appId)) {
                            appId = "7";
                        } else if ("com.dortefen.bangjob".equals(appId)) {
                            appId = "5";
                        }
                    }
                    String msgToken = token;
                    // An empty token falls back to the stored "alias", or "" if none is stored.
                    if (TextUtils.isEmpty(token)) {
                        msgToken = CommonsUtil.getString(context, "alias", "");
                    }
                    params.put("appid", appId);
                    params.put("type", "1");
                    params.put("biz", TextUtils.isEmpty(businessCode) ? "" : businessCode);
                    params.put("channel", Integer.toString(channel));
                    params.put("token", msgToken);
                    // The time is the device's local clock in "yyyy-MM-dd HH:mm:ss" form.
                    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                    params.put("time", format.format(new Date()));
                    PushNetHelper.post(PushConstants.PUSH_URL_CALLBACK, params);
                } catch (Exception e) {
                    ZLog.printLogThrowable(30, PushLogger.TAG, e);
                }
            }
        }).start();
    }

}
