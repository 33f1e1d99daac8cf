/*
 * Receives a push hand-off as an Activity launch, turns it into a ZZPushMessage and rebroadcasts
 * it inside the app. The broadcast uses the action com.dortefen.ralsavex.push.common and reaches
 * only receivers holding the package's ZZPUSH_RECEIVE permission. onCreate picks one of three
 * paths: a "payload" string extra goes to dispatchOriginalPush, a data Uri goes to
 * dispatchUriPush, and anything else goes to dispatchIntentPush, which forwards a message that is
 * already built. The two string paths share channel2Int for the channel number and CommonsUtil for
 * the alias. The Activity shows nothing itself: it finishes right after onCreate for one ROM brand
 * and otherwise in onPause.
 */
package com.ralsavex.module.push.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dortefen.ralsavex.brand.RomBrand;
import com.dortefen.ralsavex.brand.RomBrandUtil;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * 推送消息接受用的Activity，主要用来接收推送的消息。
 */
@NBSInstrumented
public final class ZZPushActivity extends Activity {
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public NBSTraceUnit _nbs_trace;
    /**
     * Becomes true once onCreate has already called finish(), so onPause does not post a second
     * finish().
     */
    private boolean isActivityFinished = false;

    /**
     * Turns the action_channel text into the channel stored in ZZPushMessage and sent as
     * push_ext_channel. Null or empty gives 0 without logging, "12" gives 12, and a non-number
     * such as "abc" throws NumberFormatException, which is logged and also gives 0, so a bad
     * channel never stops dispatch.
     */
    private int channel2Int(String actionChannel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionChannel}, this, changeQuickRedirect, false, 6395,
                new Class[]{String.class}, int.class);
        // When PatchProxy reports the call as supported, its boxed result is returned instead of
        // running the code below; every method here starts with the same check.
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (TextUtils.isEmpty(actionChannel)) {
            return 0;
        }
        try {
            return Integer.parseInt(actionChannel);
        } catch (Exception e) {
            ZLog.printError(30, PushLogger.TAG, e);
            return 0;
        }
    }

    /**
     * 处理Intent消息。
     *
     * @param intent 消息
     */
    private void dispatchIntentPush(@NonNull Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 6393, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.setPackage(getPackageName());
        // push_value is read as a ZZPushMessage through its CREATOR; if the extra is absent, null
        // is forwarded as the value.
        ZZPushMessage value = intent.getParcelableExtra("push_value");
        // Missing extras default to push_type 0 and push_action 4, the same fixed values the two
        // string paths always send.
        int pushName = intent.getIntExtra("push_type", 0);
        int pushAction = intent.getIntExtra("push_action", 4);
        ZLog.log(PushLogger.TAG + "pushName = " + pushName + ",pushAction = " + pushAction + ",pushMessage = " + value);
        Intent pushIntent = new Intent();
        pushIntent.setAction("com.dortefen.ralsavex.push.common");
        pushIntent.setPackage(getPackageName());
        pushIntent.putExtra("push_type", pushName);
        pushIntent.putExtra("push_action", pushAction);
        pushIntent.putExtra("push_value", value);
        // On this path the channel is always 1, not read from the message; the string paths send
        // the parsed channel instead.
        pushIntent.putExtra("push_ext_channel", 1);
        // setPackage keeps the broadcast inside this app, and the permission argument limits
        // delivery to receivers holding <package>.permission.ZZPUSH_RECEIVE.
        sendBroadcast(pushIntent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    /**
     * 处理Uri的消息。
     *
     * @param intent 消息
     */
    private void dispatchUriPush(@NonNull Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 6392, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        Uri data = intent.getData();
        // onCreate only routes here when getData() is non-null, so this return covers direct
        // calls.
        if (data == null) {
            return;
        }
        String payLoad = getQueryParameter(data, "payload", null);
        // push_type and push_action, with defaults "0" and "4", feed only the log line below; the
        // broadcast always carries 0 and 4.
        String pushType = getQueryParameter(data, "push_type", "0");
        String pushAction = getQueryParameter(data, "push_action", "4");
        String actionChannel = getQueryParameter(data, "action_channel", null);
        // For example, action_channel=5 gives channel 5, and a missing parameter gives 0.
        int channel = channel2Int(actionChannel);
        ZLog.logFormat(PushLogger.TAG +
                "actionChannel=%s, channel=%s", actionChannel, channel);
        ZZPushMessage pushMessage = new ZZPushMessage(channel);
        pushMessage.setContent(payLoad);
        // The notify id is the payload's String.hashCode, so the same payload always maps to the
        // same id; for example, "a" gives 97.
        pushMessage.setNotifyId(payLoad.hashCode());
        String alias=CommonsUtil.getCommonAlias(this);
        // The alias is attached only when non-empty, so receivers see null rather than "" when
        // none is configured.
        if(!TextUtils.isEmpty(alias)) {
            pushMessage.setAlias(alias);
        }
        ZLog.log(PushLogger.TAG +
                "dispatchUriPush pushName = " + pushType + ",pushAction = " + pushAction + ",pushMessage = " + pushMessage);
        Intent pushIntent = new Intent();
        pushIntent.setAction("com.dortefen.ralsavex.push.common");
        pushIntent.setPackage(getPackageName());
        pushIntent.putExtra("push_type", 0);
        pushIntent.putExtra("push_action", 4);
        pushIntent.putExtra("push_value", pushMessage);
        pushIntent.putExtra("push_ext_channel", channel);
        sendBroadcast(pushIntent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    /**
     * 判断并获取Uri参数值。
     *
     * @param uri          Uri
     * @param key          参数key
     * @param defaultValue 默认值
     * @return 参数值
     */
    private String getQueryParameter(Uri uri, String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, defaultValue}, this, changeQuickRedirect,
                false, 6398, new Class[]{Uri.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only a missing key falls back to the default: "?push_type=" yields "", not "0".
        String value = uri.getQueryParameter(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 分发原始推送消息。
     *
     * @param intent  消息
     * @param payload 推送内容
     */
    public void dispatchOriginalPush(@NonNull Intent intent, @Nullable String payload) {
        if (PatchProxy.proxy(new Object[]{intent, payload}, this, changeQuickRedirect, false, 6394,
                new Class[]{Intent.class, String.class}, void.class).isSupported) {
            return;
        }
        // The payload is logged to logcat and to ZLog before the empty check, so even empty
        // hand-offs leave a trace.
        Log.w(PushLogger.TAG, "ZZPushActivity，payload = " + payload);
        ZLog.printLog(30, PushLogger.TAG + "payload = " + payload);
        // A null or empty payload ends here and nothing is broadcast.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        // The channel is read as a string extra, so a missing action_channel gives null and then
        // channel 0 through channel2Int.
        String actionChannel = intent.getStringExtra("action_channel");
        int channel = channel2Int(actionChannel);
        String log = "actionChannel = " + actionChannel + ",channel = " + channel;
        ZLog.log(PushLogger.TAG + log);
        ZZPushMessage pushMessage = new ZZPushMessage(channel);
        pushMessage.setContent(payload);
        pushMessage.setNotifyId(payload.hashCode());
        String alias=CommonsUtil.getCommonAlias(this);
        if(!TextUtils.isEmpty(alias)) {
            pushMessage.setAlias(alias);
        }
        // Sends the same extras as dispatchUriPush: fixed type 0 and action 4, the built message,
        // and the parsed channel, under the same permission.
        Intent pushIntent = StringHelper.createActionIntent("com.dortefen.ralsavex.push.common");
        pushIntent.setPackage(getPackageName());
        pushIntent.putExtra("push_type", 0);
        pushIntent.putExtra("push_action", 4);
        pushIntent.putExtra("push_value", pushMessage);
        pushIntent.putExtra("push_ext_channel", channel);
        sendBroadcast(pushIntent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before the patch check so that activityCreateEndIns, called on both
        // exits, always pairs with it.
        NBSTraceEngine.startTracing(ZZPushActivity.class.getName());
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6391,
                new Class[]{Bundle.class}, void.class).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A payload extra wins even when a data Uri is also present, and
                // dispatchIntentPush handles intents that have neither.
                if (intent.hasExtra("payload")) {
                    // 带 payload 的按原始推送消息处理
                    dispatchOriginalPush(intent,intent.getStringExtra("payload"));
                } else if (intent.getData() != null) {
                    dispatchUriPush(intent);
                } else {
                    dispatchIntentPush(intent);
                }
            } catch (Throwable t) {
                PushLogTrace.trace(ZZPushActivity.class.getSimpleName(), t);
                Log.e(PushLogger.TAG, "ZZPushActivity", t);
            }
        }
        // For this brand the Activity finishes at once and records it, so onPause skips its own
        // finish(); other brands stay until onPause.
        if (RomBrandUtil.getBrand() == RomBrand.OPPO) {
            finish();
            isActivityFinished = true;
        }
        // Logged for every launch, including a null intent, together with the full extras bundle.
        Log.e(PushLogger.TAG, "ZZPushActivity，intent = " + intent + "，bundle = " + (intent == null ? null : intent.getExtras()));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6397, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        // onPause runs on the UI thread, so runOnUiThread runs the Runnable at once and the
        // Activity finishes as soon as it leaves the foreground.
        if (!isActivityFinished) {
            runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The NBS pre and post hooks wrap both exits of run(), so each preRunMethod
                    // has a matching sufRunMethod.
                    NBSRunnableInspect handler = this.nbsHandler;
                    if (handler != null) {
                        handler.preRunMethod();
                    }
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6399, new Class[0],
                            void.class).isSupported) {
                        NBSRunnableInspect endHandler = this.nbsHandler;
                        if (endHandler != null) {
                            endHandler.sufRunMethod();
                        }
                        return;
                    }
                    finish();
                    NBSRunnableInspect endHandler = this.nbsHandler;
                    if (endHandler != null) {
                        endHandler.sufRunMethod();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        // The resume begin and end instrumentation calls are paired on both the patched and the
        // normal path.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6396, new Class[0], void.class).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events are reported to NBSGestureInstrument first; the return value is the normal
        // dispatch result.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported to NBSApplicationStateMonitor before the superclass runs,
        // mirroring activityStopped in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
