/*
 * Receives HMS Push callbacks and relays new tokens and notification messages to the app as
 * broadcasts limited to its own package and permission. A new token is saved under hw_token, or
 * replaced by the saved one when empty. On the first token, the shared CountDownLatch from
 * CommonsUtil is counted down if the HMS channel is enabled. Token errors, send results and
 * delivery receipts are only logged. Each callback first defers to a Robust patch when one exists.
 */
package com.ralsavex.module.push.huawei;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.text.StringHelper;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.util.concurrent.CountDownLatch;

@Keep
public class ZZHmsMessageService extends HmsMessageService {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the latch is counted down at most once per process even if HMS issues several
     * tokens. It is set before the channel check, so a token seen while the HMS bit is off still
     * uses up that one chance.
     */
    private static transient volatile boolean reg = false;

    /**
     * 华为token返回逻辑
     */
    private void refreshedTokenToServer(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 6444, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.logFormat(StringHelper.appendTwo(new StringBuilder(), PushLogger.TAG, "ZZHmsMessageService refreshedTokenToServer sending token to server，token : %s"), token);
        // A null or empty token from HMS falls back to the last saved one; if none was saved,
        // token stays null and null is passed on to putString and the broadcast.
        if (TextUtils.isEmpty(token)) {
            // hw token 为空的处理
            token = CommonsUtil.getString(this, "hw_token", null);
            ZLog.printLogFormat(30, StringHelper.appendTwo(new StringBuilder(), PushLogger.TAG, "如果获取token为空，则采用上次token. token : %s"), token);
        }
        // Saving after the fallback rewrites the same value when the fallback was used, and stores
        // each fresh token otherwise.
        CommonsUtil.putString(this, "hw_token", token);

        CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
        // Counts down only when some caller has created the latch and no earlier token in this
        // process has done so.
        if (countDownLatch != null && !reg) {
            reg = true;
            // CHANNEL_TYPE is a bit mask; if it holds PUSH_HW alongside other channels, the AND is
            // still nonzero and the countdown happens.
            if ((CommonsUtil.CHANNEL_TYPE & PushConstants.PUSH_HW) != 0) {
                StringHelper.appendAndLog(StringHelper.countDownAndNewBuilder(countDownLatch), PushLogger.TAG, "ZZHmsMessageService refreshedTokenToServer huawei 成功回调， countDown -1", 30);
            }
        }

        // push_type and push_action carry different values from the message broadcast in
        // onMessageReceived, so a receiver can tell a token update from a message.
        Intent intent = StringHelper.createActionIntent("com.dortefen.ralsavex.push.common");
        // Setting the package keeps the broadcast inside this app, and the permission argument
        // further limits it to receivers holding the app's ZZPUSH_RECEIVE permission.
        intent.setPackage(getPackageName());
        intent.putExtra("push_type", 2);
        intent.putExtra("push_action", 2);
        intent.putExtra("push_ext_channel", PushConstants.PUSH_HW);
        intent.putExtra("push_value", token);
        sendBroadcast(intent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    /**
     * Called when a new push token is generated.
     *
     * @param token token
     */
    @Override
    public void onNewToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 6443, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewToken(token);
        ZLog.logFormat(StringHelper.appendTwo(new StringBuilder(), PushLogger.TAG, "ZZHmsMessageService onNewToken token = %s"), token);
        // Every new token, empty or not, goes through the same save, countdown and broadcast path.
        refreshedTokenToServer(token);

    }

    /**
     * Called to receive a message.
     *
     * @param message {@link RemoteMessage} Message object.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6445, new Class[]{RemoteMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMessageReceived(message);
        // -1 and null are the values logged when the message has no notification part.
        int notifyId = -1;
        String content = null;
        // Data-only messages without a notification are not broadcast and are only logged below.
        if (message != null && message.getNotification() != null) {
            content = message.getNotification().getTitle();
            ZZPushMessage pushMsg = new ZZPushMessage(PushConstants.PUSH_HW);
            pushMsg.setContent(content);
            notifyId = message.getNotification().getNotifyId();
            pushMsg.setNotifyId(notifyId);

            Intent intent = new Intent();
            intent.setAction("com.dortefen.ralsavex.push.common");
            intent.setPackage(getPackageName());
            intent.putExtra("push_type", 0);
            intent.putExtra("push_action", 3);
            intent.putExtra("push_ext_channel", PushConstants.PUSH_HW);
            // The whole RemoteMessage goes into the intent as an extra, so the receiver gets every
            // field, not just the title and notify id read above.
            intent.putExtra("push_value", message);
            sendBroadcast(intent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
        ZLog.printLogFormat(30, StringHelper.appendTwo(new StringBuilder(), PushLogger.TAG, "ZZHmsMessageService onMessageReceived notifyId = %s, content = %s"), notifyId, content);
    }

    @Override
    public void onTokenError(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6446, new Class[]{Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTokenError(e);
        // No retry is made, and this path never counts down the latch.
        ZLog.printLogThrowable(30, PushLogger.TAG + "ZZHmsMessageService onTokenError 华为通道初始化失败 onTokenError", e);
    }

    @Override
    public void onMessageSent(String msgId) {
        if (PatchProxy.proxy(new Object[]{msgId}, this, changeQuickRedirect, false, 6447, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMessageSent(msgId);
        ZLog.logFormat(StringHelper.appendTwo(new StringBuilder(), PushLogger.TAG, "ZZHmsMessageService onMessageSent msgId = %s"), msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        if (PatchProxy.proxy(new Object[]{msgId, exception}, this, changeQuickRedirect, false, 6448, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSendError(msgId, exception);
        // The failure is only logged, with the exception attached.
        ZLog.printLogThrowable(30, StringHelper.appendThree(new StringBuilder(), PushLogger.TAG, "ZZHmsMessageService onSendError msgId = ", msgId), exception);
    }

    @Override
    public void onMessageDelivered(String msgId, Exception exception) {
        if (PatchProxy.proxy(new Object[]{msgId, exception}, this, changeQuickRedirect, false, 6449, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMessageDelivered(msgId, exception);
        // Delivery receipts are logged through the throwable path and otherwise ignored.
        ZLog.printLogThrowable(30, StringHelper.appendThree(new StringBuilder(), PushLogger.TAG, "ZZHmsMessageService onMessageDelivered msgId = ", msgId), exception);
    }
}
