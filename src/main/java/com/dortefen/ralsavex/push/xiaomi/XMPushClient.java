/*
 * Adapts the Xiaomi push SDK to the app's IPushClient contract. register asks MiPushClient to
 * register with the given app id and key, logs the id with the key masked, and returns one shared
 * PushInterface. Each method of that interface forwards to the matching MiPushClient method and
 * then logs the call. Two static helpers turn SDK objects into the app's own types.
 * buildCommandValue maps a command result to a ZZPushEvent with a numeric command code, a result
 * code of 0 or -1, and either the first argument or a reason. buildMessageValue copies the notify
 * id, content, alias and topic of a received message.
 */
package com.dortefen.ralsavex.push.xiaomi;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushEvent;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.util.List;

/**
 * @see com.ralsavex.module.push.core.IPushClient
 */
public class XMPushClient implements IPushClient {

    /**
     * manage push interface instance
     */
    public final PushInterface pushInterface = new PushInterface() {
        @Override
        public void pausePush(Context context, String category) {
            // Each method calls the SDK first and logs afterwards, so the log line records that
            // the request was handed to the SDK, not whether it succeeded.
            MiPushClient.pausePush(context, category);
            PushLogger.d("XMPushClient$clientInterface，xm pause push , category = " + category);

        }

        @Override
        public void resumePush(Context context, String category) {
            MiPushClient.resumePush(context, category);
            PushLogger.d("XMPushClient$clientInterface，xm resume push , category = " + category);
        }

        @Override
        public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
            // Hours and minutes are passed to the SDK as given, with no range check here.
            MiPushClient.setAcceptTime(context, startHour, startMin, endHour, endMin, category);
            PushLogger.d("XMPushClient$clientInterface，xm set accept time , startHour = " + startHour +
                    " , startMin = " + startMin + " , endHour = " + endHour + " , endMin = " +
                    endMin + " , category = " + category);
        }

        @Override
        public void setAlias(Context context, String alias, String category) {
            MiPushClient.setAlias(context, alias, category);
            PushLogger.d("XMPushClient$clientInterface，xm set alias , alias = " + alias +
                    " , category = " + category);
        }

        @Override
        public void setUserAccount(Context context, String userAccount, String category) {
            MiPushClient.setUserAccount(context, userAccount, category);
            PushLogger.d("XMPushClient$clientInterface，xm set user account , userAccount = " +
                    userAccount + " , category = " + category);
        }

        @Override
        public void subscribe(Context context, String topic, String category) {
            MiPushClient.subscribe(context, topic, category);
            PushLogger.d("XMPushClient$clientInterface，xm subscribe , topic = " + topic +
                    " , category = " + category);

        }

        @Override
        public void unSubscribe(Context context, String topic, String category) {
            // The interface method is named unSubscribe while the SDK method it calls is
            // unsubscribe.
            MiPushClient.unsubscribe(context, topic, category);
            PushLogger.d("XMPushClient$clientInterface，xm unSubscribe , topic = " + topic +
                    " , category = " + category);
        }

        @Override
        public void unsetAlias(Context context, String alias, String category) {
            MiPushClient.unsetAlias(context, alias, category);
            PushLogger.d("XMPushClient$clientInterface，xm unset alias , alias = " + alias +
                    " , category = " + category);
        }

        @Override
        public void unsetUserAccount(Context context, String userAccount, String category) {
            MiPushClient.unsetUserAccount(context, userAccount, category);
            PushLogger.d("XMPushClient$clientInterface，xm unset user account , userAccount = " +
                    userAccount + " , category = " + category);
        }
    };

    @Override
    public PushInterface register(Context context, String appId, String appKey, Bundle bundle) {
        // The key is logged as "***" when present and as null when absent, so the log shows
        // whether a key was supplied without showing its value.
        MiPushClient.registerPush(context, appId, appKey);
        PushLogger.d("XMPushClient#register，reflect register xm , id =" + appId + " , key = " +
                (appKey == null ? null : "***"));
        // Every register call returns the same pushInterface instance, which holds no state of its
        // own.
        return pushInterface;
    }

    /**
     * 创建小米push event对象
     */
    public static ZZPushEvent buildCommandValue(@NonNull MiPushCommandMessage commandMessage,
            @Nullable String type) {
        // Only the first command argument is used; a null or empty list leaves it null, so a
        // successful event then carries a null alias, account or topic.
        List<String> arguments = commandMessage.getCommandArguments();
        String argument = null;
        int argSize = arguments == null ? 0 : arguments.size();
        if (argSize > 0) {
            argument = arguments.get(0);
        }
        // The event is tagged with the Xiaomi channel constant before the type is matched.
        ZZPushEvent event = new ZZPushEvent(PushConstants.PUSH_MI);
        // type selects the command code: set-alias 0, subscribe-topic 1, set-account 2,
        // unset-alias 3, unsubscibe-topic 4, unset-account 5, and anything else, including null,
        // -1. Calling equals on the literal keeps a null type from throwing.
        if ("set-alias".equals(type)) {
            event.setCommand(0);
            long resultCode = commandMessage.getResultCode();
            // Any non-zero SDK result code collapses to -1. For example, a code of 5 becomes -1
            // with the SDK's reason attached, and the argument is copied only when the code is 0.
            if (resultCode == 0L) {
                event.setAlias(argument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                String reason = commandMessage.getReason();
                event.setReason(reason);
                // Only a failed set-alias is also sent to PushLogTrace, with the code and reason
                // wrapped in an Exception that is created but never thrown.
                PushLogTrace.trace("xiaomi_setAlias", new Exception("service resultCode = " + resultCode
                        + " , reason = " + reason));
            }
        } else if ("unset-alias".equals(type)) {
            event.setCommand(3);
            long resultCode = commandMessage.getResultCode();
            if (resultCode == 0L) {
                event.setAlias(argument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(commandMessage.getReason());
            }
        } else if ("set-account".equals(type)) {
            event.setCommand(2);
            long resultCode = commandMessage.getResultCode();
            if (resultCode == 0L) {
                event.setUserAccount(argument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(commandMessage.getReason());
            }
        } else if ("unset-account".equals(type)) {
            event.setCommand(5);
            long resultCode = commandMessage.getResultCode();
            if (resultCode == 0L) {
                event.setUserAccount(argument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(commandMessage.getReason());
            }
        } else if ("subscribe-topic".equals(type)) {
            event.setCommand(1);
            long resultCode = commandMessage.getResultCode();
            if (resultCode == 0L) {
                event.setTopic(argument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(commandMessage.getReason());
            }
        } else if ("unsubscibe-topic".equals(type)) {
            event.setCommand(4);
            long resultCode = commandMessage.getResultCode();
            if (resultCode == 0L) {
                event.setTopic(argument);
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
                event.setReason(commandMessage.getReason());
            }
        } else {
            // For an unrecognised type no argument is copied, and the reason is set whether the
            // command succeeded or not.
            event.setCommand(-1);
            if (commandMessage.getResultCode() == 0L) {
                event.setResultCode(0L);
            } else {
                event.setResultCode(-1L);
            }
            event.setReason(commandMessage.getReason());
        }
        return event;
    }

    /**
     * 创建推送消息对应的事件对象
     */
    public static ZZPushMessage buildMessageValue(@NonNull MiPushMessage message) {
        // The raw message content is written to the log before it is copied.
        ZLog.log(PushLogger.TAG + "content = " + message.getContent());
        ZZPushMessage pushEvent = new ZZPushMessage(PushConstants.PUSH_MI);
        // Only these four fields are carried into the app's message object.
        pushEvent.setNotifyId(message.getNotifyId());
        pushEvent.setContent(message.getContent());
        pushEvent.setAlias(message.getAlias());
        pushEvent.setTopic(message.getTopic());
        return pushEvent;
    }
}
