/*
 * Dispatches queued push events to a receiver on the IntentService worker thread. addJob puts a
 * MessageJob, which pairs a receiver with a push Intent, on a static queue. Each handled intent
 * then takes one job and routes it by the "push_type" extra. Type 0 carries a message with a
 * sub-action (pass-through, click or arrival), type 1 a command event, and type 2 a token with its
 * channel. A click on a pass-through message is also reported to the server by an HTTP post on a
 * separate thread.
 */
package com.ralsavex.module.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.PushMessageHandler;
import com.ralsavex.module.push.core.ZZPushEvent;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageHandleService extends IntentService {
    /**
     * Static hook checked at the top of each guarded method through PatchProxy; when the proxy
     * reports the call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = MessageHandleService.class.getSimpleName();
    /**
     * Shared by addJob and onHandleIntent across service instances; the concurrent queue lets
     * other threads offer jobs while the worker thread polls, and jobs leave in first-in,
     * first-out order.
     */
    private static final ConcurrentLinkedQueue<MessageJob> jobs = new ConcurrentLinkedQueue<>();

    public MessageHandleService() {
        // IntentService uses this name for its worker thread.
        super("MessageHandleService");
    }

    public static void addJob(MessageJob job) {
        if (PatchProxy.proxy(new Object[]{job}, null, MessageHandleService.changeQuickRedirect, true, 6278, new Class[]{MessageJob.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null jobs are dropped, so the queue never holds null and a null from poll can only mean
        // it is empty.
        if (job != null) {
            jobs.offer(job);
        }
    }

    /**
     * Posts the click report on a new thread so the network call does not block the IntentService
     * worker; channel, biz and token are read before the thread starts, so the runnable captures
     * only these values and the context.
     */
    private void messageClickCallback(final Context context, final ZZPushMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, MessageHandleService.changeQuickRedirect, false, 6280, new Class[]{Context.class, ZZPushMessage.class}, Void.TYPE).isSupported) {
            return;
        }

        final int channel = message.getCHANNEL();
        final String biz = message.getBiz();
        final String tk = message.getToken();
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // preRunMethod and sufRunMethod are paired: the early patched return and the
                // normal end both call sufRunMethod.
                NBSRunnableInspect nbsHandler = this.nbsHandler;
                if (nbsHandler != null) {
                    nbsHandler.preRunMethod();
                }

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6282, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInspect finishHandler = this.nbsHandler;
                    if (finishHandler != null) {
                        finishHandler.sufRunMethod();
                    }
                    return;
                }

                ZLog.log(PushLogger.TAG + "click media message callback to server");
                try {
                    // Current local time with a 24-hour clock, in year-month-day
                    // hour:minute:second order.
                    String moment = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date());
                    HashMap<String, String> callBackParams = new HashMap<>();
                    // A stored push_id wins; the package-name fallback applies only when it is
                    // null or empty, and a package name not listed is sent unchanged as the appid.
                    String pushId = CommonsUtil.getString(context, "push_id", null);
                    if (TextUtils.isEmpty(pushId)) {
                        // no stored push id: fall back to a fixed app id derived from the package name
                        pushId = context.getPackageName();
                        if ("com.dortefen".equals(pushId)) {
                            pushId = "1";
                        } else if ("com.dortefen.ralsavex".equals(pushId)) {
                            pushId = "7";
                        } else if ("com.dortefen.bangjob".equals(pushId)) {
                            pushId = "5";
                        }
                    }
                    // A token carried by the message takes precedence; otherwise the stored alias
                    // is used, defaulting to an empty string.
                    String alias = tk;
                    if (TextUtils.isEmpty(tk)) {
                        alias = CommonsUtil.getString(context, "alias", "");
                    }

                    callBackParams.put("appid", pushId);
                    callBackParams.put("type", "2");
                    // All values are strings: a missing biz becomes "" rather than null, and the
                    // channel int is sent as decimal text, so channel 3 is sent as "3".
                    callBackParams.put("biz", !TextUtils.isEmpty(biz) ? biz : "");
                    callBackParams.put("channel", Integer.toString(channel));
                    callBackParams.put("token", alias);
                    callBackParams.put("time", moment);
                    PushNetHelper.post(PushConstants.PUSH_URL_CALLBACK, callBackParams);
                } catch (Exception e) {
                    // Any failure while building or posting the request is logged and swallowed,
                    // so no exception escapes the thread.
                    ZLog.printLogThrowable(30, PushLogger.TAG, e);
                }

                NBSRunnableInspect finishHandler = this.nbsHandler;
                if (finishHandler != null) {
                    finishHandler.sufRunMethod();
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, MessageHandleService.changeQuickRedirect, false, 6281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        ZLog.log(PushLogger.TAG + "MessageHandleService -- onDestroy");
    }

    @Override
    public void onHandleIntent(android.content.Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, MessageHandleService.changeQuickRedirect, false, 6279, new Class[]{android.content.Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns before polling, so a null intent leaves the queued jobs untouched.
        if (intent == null) {
            return;
        }

        // One job is consumed per handled intent; the service's own intent only triggers the work
        // and its contents are not read.
        MessageJob job = jobs.poll();
        if (job == null) {
            return;
        }

        ZZPushReceiver receiver = job.getReceiver();
        Intent pushIntent = job.getIntent();

        // A job lacking its receiver or its intent has already been removed from the queue and is
        // discarded.
        if (receiver == null || pushIntent == null) {
            return;
        }

        // The -1 default sends intents without push_type to the default branch, which does
        // nothing.
        int pushType = pushIntent.getIntExtra("push_type", -1);
        ZLog.logFormat(PushLogger.TAG + "pushType = %s,intent = %s", pushType, pushIntent.toString());

        switch (pushType) {
            case 0:
                // Sub-action 3 is a pass-through message, 4 a click and 5 an arrival; any other
                // value, including the -1 default, is logged as an error.
                int intExtra = pushIntent.getIntExtra("push_action", -1);
                ZZPushMessage childMessage = pushIntent.getParcelableExtra("push_value");

                ZLog.logFormat(PushLogger.TAG + "child type = %s，child message = %s", intExtra, childMessage);

                switch (intExtra) {
                    case 3:
                        // The message is flagged as pass-through before the receiver gets it, and
                        // its content is parsed with its channel into a separate object for
                        // onMediaMessage.
                        childMessage.setPassThrough(true);
                        receiver.onReceivePassThroughMessage(this, childMessage);
                        receiver.onMediaMessage(this, PushMessageHandler.parse(childMessage.getContent(), childMessage.getCHANNEL()));
                        break;
                    case 4:
                        // Only pass-through messages report the click to the server; a message
                        // with an empty biz is passed to PushMessageHandler.addBiz before the
                        // receiver is called.
                        if (childMessage != null && childMessage.isPassThrough()) {
                            messageClickCallback(this, childMessage);
                        }
                        if (childMessage != null && TextUtils.isEmpty(childMessage.getBiz())) {
                            PushMessageHandler.addBiz(childMessage);
                        }
                        receiver.onNotificationMessageClicked(this, childMessage);
                        break;
                    case 5:
                        receiver.onNotificationMessageArrived(this, childMessage);
                        break;
                    default:
                        ZLog.printLogThrowable(30, PushLogger.TAG + "child type", new Exception("child type is " + intExtra));
                }

                break;
            case 1:
                // Type 1 carries a parcelable command event rather than a message.
                ZZPushEvent event = pushIntent.getParcelableExtra("push_value");
                receiver.onCommandResult(this, event);
                break;
            case 2:
                String token = pushIntent.getStringExtra("push_value");
                // The channel comes from a separate extra and defaults to -1; the whole extras
                // bundle is forwarded along with the token.
                int channel = pushIntent.getIntExtra("push_ext_channel", -1);
                receiver.onToken(channel, this, token, pushIntent.getExtras());
                break;
            default:
                break;
        }
    }

    /**
     * Holds the receiver to notify and the raw push intent; both are set once at construction and
     * read by onHandleIntent.
     */
    public static class MessageJob {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Intent intent;
        private ZZPushReceiver receiver;

        public MessageJob(ZZPushReceiver receiver, @NonNull Intent intent) {
            this.receiver = receiver;
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }

        public ZZPushReceiver getReceiver() {
            return receiver;
        }
    }
}
