/*
 * Handles the vivo push SDK's result callback for one requested action, choosing its effect by the
 * action code given at construction. A click listener opens ZZPushActivity with the payload parsed
 * from the message set through setUpsNotificationMessage, and falls back to a broadcast. An
 * alias-bind listener broadcasts its ext value. A turn-on listener queries the regId and passes it
 * to VIPushUtils.onReceiveRegId. Other codes are only logged, and a click listener needs its
 * message set before onStateChanged runs, or the payload is null.
 */
package com.ralsavex.module.push.vivo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.model.UPSNotificationMessage;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushActivity;

import org.json.JSONObject;

public class PushActionListener implements IPushActionListener {

    /**
     * Action codes for the which field; onStateChanged does more than log only for MSG_CLICK,
     * BIND_ALIAS and ON_TOPIC.
     */
    public static final int MSG_CLICK = 0;
    public static final int BIND_ALIAS = 1;
    public static final int UNBIND_ALIAS = 2;
    public static final int SET_TOPIC = 3;
    public static final int DEL_TOPIC = 4;
    public static final int OFF_PUSH = 5;
    public static final int ON_TOPIC = 6;

    /**
     * Static hook read by every PatchProxy.proxy check in this file; when a check reports the call
     * as supported, the method returns at once, with the proxied result where it returns one, and
     * its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int which;
    private Context context;
    /**
     * Sent as push_value by broadcastToken; null when the two-argument constructor was used.
     */
    private String ext;
    private UPSNotificationMessage upsNotificationMessage;

    public PushActionListener(Context context, int which) {
        this.context = context;
        this.which = which;
    }

    public PushActionListener(Context context, int which, String ext) {
        this.which = which;
        this.context = context;
        this.ext = ext;
    }

    @Override
    public void onStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 6486, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.logFormat(PushLogger.TAG + "vivo push onStateChanged, which = %s, state = %s"  ,which , state);
        // A state of 0 counts as success: MSG_CLICK and BIND_ALIAS receive that as a boolean, and
        // ON_TOPIC stops on any other value.
        switch (which) {
            case MSG_CLICK:
                broadcastClick(state == 0);
                break;
            case BIND_ALIAS:
                broadcastToken(state == 0);
                break;
            case UNBIND_ALIAS:
                break;
            case SET_TOPIC:
                break;
            case DEL_TOPIC:
                break;
            case OFF_PUSH:
                break;
            case ON_TOPIC:
                // 打开推送成功后查询 regId 并处理
                if (state != 0) {
                    break;
                }
                // The regId arrives asynchronously; a non-empty id goes to
                // VIPushUtils.onReceiveRegId with scene onStateChanged, which stores it and binds
                // the alias, while a failure is only logged.
                PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                    @Override
                    public void onFail(Integer errorCode) {
                        if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 6491, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ZLog.logFormat(PushLogger.TAG + "vivo push onStateChanged getRegId fail errorCode=%s", errorCode);
                    }

                    @Override
                    public void onSuccess(String regId) {
                        if (PatchProxy.proxy(new Object[]{regId}, this, changeQuickRedirect, false, 6490, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (state == 0 && !TextUtils.isEmpty(regId)) {
                            VIPushUtils.onReceiveRegId(context, regId, "onStateChanged");
                        }
                    }
                });
                break;
        }
    }

    /**
     * The broadcast is limited to the app's own package and to holders of its ZZPUSH_RECEIVE
     * permission, with push_type 2, push_action 2, the vivo channel and ext as push_value; the
     * state flag is only logged, so it is sent whether or not the bind succeeded.
     */
    private void broadcastToken(boolean state) {
        if (PatchProxy.proxy(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6487, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.logFormat(PushLogger.TAG + "state = %s", state);
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.putExtra("push_type", 2);
        intent.putExtra("push_action", 2);
        intent.putExtra("push_ext_channel", PushConstants.PUSH_VIVO);
        intent.putExtra("push_value", ext);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    /**
     * Tries to start ZZPushActivity in a new task with the payload; if anything throws, the intent
     * gets its saved flags back and is sent as a permission-restricted broadcast instead.
     */
    private void broadcastClick(boolean state) {
        if (PatchProxy.proxy(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6488, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // Flags from before FLAG_ACTIVITY_NEW_TASK was set; if the exception came earlier, this is
        // still 0 and the intent may still be the blank one created above.
        int flag = 0;
        try {
            String payload = getPayload();
            ZLog.logFormat(PushLogger.TAG + "state = %s，payload = %s", state, payload);
            intent = new Intent(context, ZZPushActivity.class);
            intent.setPackage(context.getPackageName());
            intent.setAction("com.dortefen.ralsavex.push.common");
            intent.putExtra("action_channel", "16777216");
            intent.putExtra("payload", payload);
            intent.putExtra("push_ext_channel", PushConstants.PUSH_VIVO);
            flag = intent.getFlags();
            // setFlags replaces all flags; NEW_TASK is required because the context given to the
            // listener need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ZLog.printLogThrowable(30, PushLogger.TAG, e);
            PushLogTrace.trace(PushConstants.TAG, e);
            intent.setFlags(flag);
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
    }

    /**
     * Parses the message's skip content as JSON and returns its payload string; with no message
     * set, non-JSON content or no payload key, the exception is traced under vivo_push and null is
     * returned.
     */
    private String getPayload() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6489, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String payload = null;
        try {
            String skipContent = upsNotificationMessage.getSkipContent();
            JSONObject json = new JSONObject(skipContent);
            payload = json.getString("payload");
        } catch (Exception e) {
            PushLogTrace.trace("vivo_push", e);
        }
        return payload;
    }

    public void setUpsNotificationMessage(UPSNotificationMessage upsNotificationMessage) {
        this.upsNotificationMessage = upsNotificationMessage;
    }

}
