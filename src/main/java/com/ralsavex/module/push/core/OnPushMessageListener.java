package com.ralsavex.module.push.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 监听消息推送事件
 */
@Deprecated
public interface OnPushMessageListener {
    /**
     * Deprecated callback that receives a Context and a non-null message; the click and command
     * callbacks below take the same shape.
     */
    @Deprecated
    void onReceivePassThroughMessage(Context context, @NonNull ZZPushMessage message);

    @Deprecated
    void onNotificationMessageClicked(Context context, @NonNull ZZPushMessage message);

    @Deprecated
    void onCommandResult(Context context, @NonNull ZZPushEvent message);

    /**
     * Unlike the other callbacks, this one takes a channel number, a token and a Bundle instead of
     * a message object.
     */
    @Deprecated
    void onToken(int channel, Context context, String token, Bundle extras);

}
