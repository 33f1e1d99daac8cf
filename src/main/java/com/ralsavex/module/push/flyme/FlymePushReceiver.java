/*
 * Receives Meizu push SDK callbacks and relays them to the rest of the app as broadcasts on the
 * common push action. Each broadcast is limited to this package and requires its ZZPUSH_RECEIVE
 * permission. Each one carries push_type, push_action and channel extras plus a push_value
 * payload: the new push id after registration, a ZZPushEvent for tag or alias results, or a
 * ZZPushMessage for an arrived notification. A successful registration starts an alias
 * subscription with credentials from FlymePushClient.getMetaData. The first successful alias
 * result saves the token and counts down the latch in CommonsUtil, guarded by the static REG flag.
 * Clicks, switch status and raw messages are only logged.
 */
package com.ralsavex.module.push.flyme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushEvent;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@Keep
public class FlymePushReceiver extends MzPushMessageReceiver {
    /**
     * Becomes true on the first successful alias callback with a latch present and is never reset
     * here, so the latch is counted down at most once per process; volatile makes the change
     * visible across threads.
     */
    private static transient volatile boolean REG;

    /**
     * Both deprecated callbacks only log; registration handling happens in onRegisterStatus.
     */
    @Deprecated
    public void onRegister(Context context, String pushId) {
        ZLog.a(PushLogger.TAG + "Flyme pushId = " + pushId);
    }

    @Deprecated
    public void onUnRegister(Context context, boolean success) {
        ZLog.a(PushLogger.TAG + "Flyme success = " + success);
    }

    @Override
    public void onMessage(Context context, String message) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        ZLog.c(PushLogger.TAG + "[onPushStatus] pushSwitchStatus = %s", pushSwitchStatus);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        ZLog.c(PushLogger.TAG + "Flyme [onRegisterStatus] registerStatus = %s", registerStatus);
        // A null status or empty push id is treated as failed registration: no alias subscription
        // and no broadcast.
        if (registerStatus != null && !TextUtils.isEmpty(registerStatus.getPushId())) {
            // 注册成功后手动订阅 alias
            String aliasId = CommonsUtil.getCommonAlias(context);
            // Returns the ids cached by FlymePushClient.register if that already ran, otherwise
            // reads them from the manifest.
            String[] metaData = FlymePushClient.getMetaData(context);
            ZLog.c(PushLogger.TAG + "Flyme metaData = %s，alias = %s", Arrays.toString(metaData), aliasId);
            // The push id comes from PushManager, not from registerStatus.
            PushManager.subScribeAlias(context, metaData[0], metaData[1], PushManager.getPushId(context), aliasId);

            Intent intent = new Intent("com.dortefen.ralsavex.push.common");
            intent.setPackage(context.getPackageName());
            intent.putExtra("push_type", 2);
            intent.putExtra("push_action", 2);
            intent.putExtra("push_ext_channel", PushConstants.PUSH_FLYME);
            intent.putExtra("push_value", registerStatus.getPushId());
            context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        ZLog.a(PushLogger.TAG + "[onUnRegisterStatus] unRegisterStatus = " + unRegisterStatus.toString());
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        ZLog.a(PushLogger.TAG + "[onSubTagsStatus] onSubTagsStatus:" + subTagsStatus.toString());
        List<SubTagsStatus.Tag> tagList = subTagsStatus.getTagList();
        // A null tag list counts as zero tags.
        int size = tagList == null ? 0 : tagList.size();
        ZZPushEvent event = new ZZPushEvent(PushConstants.PUSH_FLYME);
        // A non-empty tag list gives command 1 and an empty one command 4; the result code depends
        // only on whether the SDK code is "200".
        if (size > 0) {
            event.setCommand(1);
        } else {
            event.setCommand(4);
        }
        if ("200".equals(subTagsStatus.getCode())) {
            event.setResultCode(0L);
            if (size > 0) {
                // The topic is set only on success with tags; each Tag becomes text through its
                // toString, and the results are joined with commas.
                event.setTopic(TextUtils.join(",", tagList));
            }
        } else {
            event.setResultCode(-1L);
        }
        Intent intent = new Intent("com.dortefen.ralsavex.push.common");
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 1);
        intent.putExtra("push_action", 6);
        intent.putExtra("push_ext_channel", PushConstants.PUSH_FLYME);
        intent.putExtra("push_value", event);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        ZLog.f(30, PushLogger.TAG + "FLYME [onSubAliasStatus] subAliasStatus:%s", subAliasStatus);
        // A null status ends the callback before any event or broadcast.
        if (subAliasStatus == null) return;
        String code = subAliasStatus.getCode();
        String alias = subAliasStatus.getAlias();
        // An alias missing from the status falls back to the app's common alias, so command 0
        // results only when both are empty.
        if (TextUtils.isEmpty(alias)) {
            alias = CommonsUtil.getCommonAlias(context);
        }
        String pushId = subAliasStatus.getPushId();
        ZLog.f(30, PushLogger.TAG + "FLYME [onSubAliasStatus] alias = %s，pushId = %s，subAliasStatus:%s", alias, pushId, subAliasStatus.toString());
        ZZPushEvent event = new ZZPushEvent(PushConstants.PUSH_FLYME);
        boolean emptyAlias = TextUtils.isEmpty(alias);
        if (emptyAlias) {
            event.setCommand(0);
        } else {
            event.setCommand(3);
        }
        if ("200".equals(code)) {
            event.setResultCode(0L);
            if (!emptyAlias) {
                event.setAlias(alias);
                event.setResultCode(0L);
                // 首次订阅成功时保存 token 并释放等待中的注册流程
                CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
                // The latch is released only for a "200" code with a non-empty alias, only when
                // some caller has set CommonsUtil.countDownLatch, and only once because REG is set
                // first; the token saved is the push id reported in this callback.
                if (countDownLatch != null && !REG) {
                    REG = true;
                    CommonsUtil.putString(context, "flyme_token", pushId);
                    countDownLatch.countDown();
                    ZLog.f(30, PushLogger.TAG + "[onSubAliasStatus] flyme 订阅回调， countDown -1");
                }
            }
        } else {
            // A failure still sends the event, with result -1, the SDK message as the reason, and
            // a trace entry holding the full status text.
            event.setResultCode(-1L);
            event.setReason(subAliasStatus.getMessage());
            PushLogTrace.trace("flyme_setAlias", new Exception(subAliasStatus.toString()));
        }

        Intent intent = new Intent("com.dortefen.ralsavex.push.common");
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 1);
        intent.putExtra("push_action", 6);
        intent.putExtra("push_ext_channel", PushConstants.PUSH_FLYME);
        intent.putExtra("push_value", event);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    @Override
    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
        ZLog.logFormat(PushLogger.TAG + "Flyme [onNotificationClicked] mzPushMessage = %s", selfDefineContentString);
    }

    @Override
    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
        ZLog.logFormat(PushLogger.TAG + "Flyme [onNotificationArrived] mzPushMessage = %s", selfDefineContentString);
        ZZPushMessage msg = new ZZPushMessage(PushConstants.PUSH_FLYME);
        // A null custom payload becomes an empty string, so receivers never get null content.
        msg.setContent(selfDefineContentString == null ? "" : selfDefineContentString);
        Intent intent = new Intent("com.dortefen.ralsavex.push.common");
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 0);
        intent.putExtra("push_ext_channel", PushConstants.PUSH_FLYME);
        intent.putExtra("push_action", 5);
        intent.putExtra("push_value", msg);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }
}
