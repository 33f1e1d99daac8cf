/*
 * Turns Mi push SDK callbacks into intents for the rest of the app, each tagged with
 * push_ext_channel PushConstants.PUSH_MI and numeric push_type and push_action extras that tell
 * receivers what arrived. Registration flows from onCommandResult into registerAlias, which stores
 * the token, sets the common alias through setAlias and broadcasts the token. Message arrivals and
 * pass-through messages go out as broadcasts limited to this package and its ZZPUSH_RECEIVE
 * permission. A notification click starts ZZPushActivity and falls back to the same kind of
 * broadcast if that throws. The static REG flag, shared by all instances, decides which
 * registration callback may count down CommonsUtil.countDownLatch.
 */
package com.dortefen.ralsavex.push.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.text.StringHelper;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Receives Mi push callbacks and rebroadcasts each one as a "com.dortefen.ralsavex.push.common"
 * intent restricted to this package and its ZZPUSH_RECEIVE permission, tagged with
 * push_ext_channel PushConstants.PUSH_MI.
 */
public class XMPushReceiver extends PushMessageReceiver {

    /**
     * 是否注册完毕
     */
    private static transient volatile boolean REG = false;

    /**
     * 处理RegisterID
     */
    private void registerAlias(Context context, String regId) {
        // Called only from onCommandResult. regId is the first argument of a successful register
        // result, or the SDK's cached id after a failed one, and it is null when a successful
        // result carried no arguments. With a null context nothing is stored, aliased or
        // broadcast; an exception is only traced.
        ZLog.logFormat(StringHelper.appendAndBuild(new StringBuilder(), PushLogger.TAG, "xiaomi onToken = %s"), regId);
        if (context != null) {
            CommonsUtil.putString(context, "xm_token", regId);
            // The token is saved under "xm_token" before the alias is set, so it is stored even
            // when the alias is empty and setAlias only traces.
            setAlias(context, CommonsUtil.getCommonAlias(context));
            // Reading the static latch into a local keeps the null check and the countdown on the
            // same object.
            CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
            if (countDownLatch != null && !REG) {
                // REG flips before the channel check, so the first call that finds a latch uses up
                // the countdown even when CHANNEL_TYPE lacks the PUSH_MI bit; later calls,
                // including the fallback in onCommandResult, skip it.
                REG = true;
                // The PUSH_MI bit of CHANNEL_TYPE gates the countdown, so the latch only drops for
                // this receiver when that channel bit is set.
                if ((CommonsUtil.CHANNEL_TYPE & PushConstants.PUSH_MI) != 0) {
                    StringHelper.appendAndLog(StringHelper.countDown(countDownLatch), PushLogger.TAG,
                            "xiaomi Alias成功回调， " + "countDown -1", 30);
                }
            }
            // push_type 2 with push_action 2 carries the raw token as push_value; setPackage plus
            // the permission argument keep the broadcast within this app.
            Intent intent = StringHelper.newIntent("com.dortefen.ralsavex.push.common");
            intent.setPackage(context.getPackageName());
            intent.putExtra("push_type", 2);
            intent.putExtra("push_action", 2);
            intent.putExtra("push_ext_channel", PushConstants.PUSH_MI);
            intent.putExtra("push_value", regId);
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        } else {
            PushLogTrace.trace("XMPushReceiver", new Exception("xiaomi register alias is " +
                    "null"));
        }
    }

    /**
     * 注册小米Alias
     */
    private void setAlias(Context context, String alias) {
        // Tries at most three times and stops after the first call that returns without throwing.
        // For example, two throws and then a success make three calls and two traces. If all three
        // throw, the alias stays unset and no error reaches the caller.
        if (!TextUtils.isEmpty(alias)) {
            for (int i = 0; i < 3; i++) {
                try {
                    MiPushClient.setAlias(context, alias, null);
                    break;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    PushLogTrace.trace("xiaomi_setAlias", throwable);
                }
            }
        } else {
            PushLogTrace.trace("xiaomi_setAlias", new Exception("alias is empty or null"));
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // Only logs the requested permissions after the SDK's own handling.
        super.onRequirePermissions(context, permissions);
        ZLog.logFormat(StringHelper.appendAndBuild(new StringBuilder(), PushLogger.TAG, "xiaomi onRequirePermissions = %s"),
                Arrays.toString(permissions));
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        // A null context or message drops the click silently.
        if (context != null && miPushMessage != null) {
            ZLog.logFormat(StringHelper.appendAndBuild(new StringBuilder(), PushLogger.TAG, "miPushMessage = %s"), miPushMessage);
            try {
                // Click delivery goes straight to ZZPushActivity with push_action 4.
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // Activity.
                Intent intent = new Intent(context, ZZPushActivity.class);
                intent.setAction("com.dortefen.ralsavex.push.common");
                intent.setPackage(context.getPackageName());
                intent.putExtra("push_type", 0);
                intent.putExtra("push_action", 4);
                intent.putExtra("push_value", XMPushClient.buildMessageValue(miPushMessage));
                intent.putExtra("push_ext_channel", PushConstants.PUSH_MI);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                PushLogTrace.trace(PushConstants.TAG, e);
                // If starting the activity throws, the same extras go out as a permission-limited
                // broadcast instead, with push_value built again from the message.
                Intent intent = new Intent();
                intent.setAction("com.dortefen.ralsavex.push.common");
                intent.setPackage(context.getPackageName());
                intent.putExtra("push_type", 0);
                intent.putExtra("push_action", 4);
                intent.putExtra("push_value", XMPushClient.buildMessageValue(miPushMessage));
                intent.putExtra("push_ext_channel", PushConstants.PUSH_MI);
                context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
            }
        }
    }

    /**
     * 收到透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        if (context != null && miPushMessage != null) {
            ZLog.logFormat(StringHelper.appendAndBuild(new StringBuilder(), PushLogger.TAG, "miPushMessage = %s"),
                    miPushMessage.toString());
            // Pass-through messages use push_action 3, unlike 4 for clicks and 5 for notification
            // arrival, so receivers can tell them apart.
            Intent intent = new Intent();
            intent.setAction("com.dortefen.ralsavex.push.common");
            intent.setPackage(context.getPackageName());
            intent.putExtra("push_type", 0);
            intent.putExtra("push_action", 3);
            intent.putExtra("push_value", XMPushClient.buildMessageValue(miPushMessage));
            intent.putExtra("push_ext_channel", PushConstants.PUSH_MI);
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
    }

    /**
     * 收到通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        // Logs before the null check, passing null as the format argument when the message is
        // missing.
        ZLog.logFormat(StringHelper.appendAndBuild(new StringBuilder(), PushLogger.TAG,
                "小米 onNotificationMessageArrived, miPushMessage = %s"),
                miPushMessage == null ? null : miPushMessage.toString());
        if (context != null && miPushMessage != null) {
            Intent intent = StringHelper.newIntent("com.dortefen.ralsavex.push.common");
            intent.setPackage(context.getPackageName());
            intent.putExtra("push_type", 0);
            intent.putExtra("push_action", 5);
            intent.putExtra("push_value", XMPushClient.buildMessageValue(miPushMessage));
            intent.putExtra("push_ext_channel", PushConstants.PUSH_MI);
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
    }

    /**
     * 小米服务器响应指令回调
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        ZLog.logFormat(StringHelper.appendAndBuild(new StringBuilder(), PushLogger.TAG,
                "onCommandResult, miPushCommandMessage = %s"),
                miPushCommandMessage == null ? null : miPushCommandMessage.toString());
        if (context != null && miPushCommandMessage != null) {
            // Register results are handled here and end at the early return. Every other command
            // is broadcast as push_type 1, push_action 6.
            String command = miPushCommandMessage.getCommand();
            List<String> arguments = miPushCommandMessage.getCommandArguments();
            String _regId = null;
            if (MiPushClient.COMMAND_REGISTER.equals(command)) {
                if (arguments != null && arguments.size() > 0) {
                    _regId = arguments.get(0);
                }
                // A result code of 0 counts as success and uses the id from the arguments; any
                // other code falls back to the id the SDK already holds.
                long l = miPushCommandMessage.getResultCode();
                if (l == 0) {
                    registerAlias(context, _regId);
                } else {
                    if (!TextUtils.isEmpty(MiPushClient.getRegId(context))) {
                        registerAlias(context, MiPushClient.getRegId(context));
                    } else {
                        // With no usable id, the latch is still counted down under the same REG
                        // and PUSH_MI checks, so code waiting on it is not held back by a failed
                        // Mi registration.
                        CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
                        if (countDownLatch != null && !REG) {
                            REG = true;
                            if ((CommonsUtil.CHANNEL_TYPE & PushConstants.PUSH_MI) != 0) {
                                StringHelper.appendAndLog(StringHelper.countDown(countDownLatch), PushLogger.TAG,
                                        "xiaomi 成功回调， " + "countDown -1", 30);
                            }
                        }
                    }
                    // Every non-zero result code is traced with its reason, even when the cached
                    // id let registration go ahead.
                    PushLogTrace.trace("xiaomi_register", new Exception(StringHelper.newBuilderWithNumber(
                            "resultCode = ", l, " , reason = ").append(miPushCommandMessage.getReason()).toString()));
                }
                // Register results are never broadcast from this method; onReceiveRegisterResult
                // does that.
                return;
            }
            // For any non-register command, push_value is built from the message and the command
            // name.
            Intent intent = StringHelper.newIntent("com.dortefen.ralsavex.push.common");
            intent.setPackage(context.getPackageName());
            intent.putExtra("push_type", 1);
            intent.putExtra("push_action", 6);
            intent.putExtra("push_value", XMPushClient.buildCommandValue(miPushCommandMessage,
                    command));
            intent.putExtra("push_ext_channel", PushConstants.PUSH_MI);
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        ZLog.logFormat(StringHelper.appendAndBuild(new StringBuilder(), PushLogger.TAG,
                "小米，onReceiveRegisterResult, miPushCommandMessage = %s"),
                miPushCommandMessage == null ? null : miPushCommandMessage.toString());
        // Broadcasts a register result whatever its result code, with the same push_type 1 and
        // push_action 6 that onCommandResult uses for other commands. Other commands only have
        // their reason logged, with code 30.
        if (context != null && miPushCommandMessage != null) {
            String command = miPushCommandMessage.getCommand();
            if (MiPushClient.COMMAND_REGISTER.equals(command)) {
                Intent intent = StringHelper.newIntent("com.dortefen.ralsavex.push.common");
                intent.setPackage(context.getPackageName());
                intent.putExtra("push_type", 1);
                intent.putExtra("push_action", 6);
                intent.putExtra("push_value", XMPushClient.buildCommandValue(miPushCommandMessage,
                        command));
                intent.putExtra("push_ext_channel", PushConstants.PUSH_MI);
                context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
            } else {
                ZLog.logFormatWithCode(30, StringHelper.appendAndBuild(new StringBuilder(), PushLogger.TAG,
                        "miPushCommandMessage = %s"), miPushCommandMessage.getReason());
            }
        }
    }
}
