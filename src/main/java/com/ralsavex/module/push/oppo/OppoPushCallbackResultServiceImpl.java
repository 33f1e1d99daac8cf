/*
 * Receives the HeyTap SDK's registration and status callbacks. A successful onRegister stores the
 * registerId as oppo_token, counts down the shared CommonsUtil latch at most once per instance
 * when the OPPO bit is enabled, and broadcasts the id inside the app. Failed registrations are
 * retried a limited number of times. onUnRegister clears the stored token, and the other callbacks
 * only log.
 */
package com.ralsavex.module.push.oppo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.text.StringHelper;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogger;

import java.util.concurrent.CountDownLatch;

public class OppoPushCallbackResultServiceImpl implements ICallBackResultService {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for token storage and for the broadcast; it is the context that OPPushClient.register
     * passes in.
     */
    private final Context context;
    /**
     * Set once this instance has taken its turn at the shared latch, so later registerIds do not
     * count it down again.
     */
    private transient volatile boolean reg;
    /**
     * Counts consecutive failed onRegister calls and is reset to 0 on success.
     */
    private transient int retryCount;

    public OppoPushCallbackResultServiceImpl(Context context) {
        this.context = context;
    }

    private void register(String registerId) {
        if (PatchProxy.proxy(new Object[]{registerId}, this, changeQuickRedirect, false, 6478, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.log(PushLogger.TAG + "oppo registerId = " + registerId);
        // The token is stored on every success, before the latch check, so it is saved even when
        // no latch is waiting.
        CommonsUtil.putString(context, "oppo_token", registerId);
        CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
        // A null latch means nothing is waiting. reg is set before the channel bit is tested, so
        // an instance whose bit is off also never comes back to this branch.
        if (countDownLatch != null && !reg) {
            reg = true;
            // The latch is only counted down when this channel's bit is set in CHANNEL_TYPE.
            if ((CommonsUtil.CHANNEL_TYPE & PushConstants.PUSH_OPPO) != 0) {
                StringHelper.logWithTag(StringHelper.countDown(countDownLatch), PushLogger.TAG, "oppo 初始化成功回调， countDown -1", 30);
            }
        }
        // 广播 oppo registerId
        Intent intent = StringHelper.createActionIntent("com.dortefen.ralsavex.push.common");
        // Limiting the intent to this app's own package, and requiring the ZZPUSH_RECEIVE
        // permission built from that package, restricts delivery to receivers in this app that
        // hold the permission.
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 2);
        intent.putExtra("push_action", 2);
        intent.putExtra("push_ext_channel", PushConstants.PUSH_OPPO);
        intent.putExtra("push_value", registerId);
        // This broadcast goes out on every successful registration, unlike the one-time latch
        // countdown above.
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    @Override
    public void onRegister(int code, String registerId, String packageName, String miniPackageName) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), registerId, packageName, miniPackageName}, this, changeQuickRedirect, false, 6479, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A zero code with an empty registerId counts as a failure and takes the retry path.
        if (code == 0 && !TextUtils.isEmpty(registerId)) {
            retryCount = 0;
            register(registerId);
            ZLog.log(PushLogger.TAG + "注册成功 registerId:" + registerId);
        } else {
            // Trace: failures seen with retryCount 0 and 1 each call getRegister again, raising
            // the count to 1 and then 2. A third failure only logs, so a run of failures gets at
            // most two retries until a success resets the count.
            if (retryCount < 2) {
                HeytapPushManager.getRegister();
            }
            retryCount++;
            ZLog.log(PushLogger.TAG + "注册失败 code=" + code + ",msg=" + registerId);
        }
    }

    @Override
    public void onUnRegister(int code, String packageName, String miniPackageName) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), packageName, miniPackageName}, this, changeQuickRedirect, false, 6480, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (code == 0) {
            // Only a zero code clears oppo_token, replacing any earlier registerId with an empty
            // string.
            CommonsUtil.putString(context, "oppo_token", "");
            PushLogger.d("OppoPushCallbackResultServiceImpl#onUnRegister，注销成功 code=" + code);
        } else {
            PushLogger.d("OppoPushCallbackResultServiceImpl#onUnRegister，注销失败 code=" + code);
        }
    }

    @Override
    public void onSetPushTime(int code, String pushTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), pushTime}, this, changeQuickRedirect, false, 6481, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PushLogger.d("OppoPushCallbackResultServiceImpl#onSetPushTime，SetPushTime code=" + code + ",result:" + pushTime);
    }

    @Override
    public void onGetPushStatus(int code, int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), new Integer(status)}, this, changeQuickRedirect, false, 6482, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The normal log line needs both code and status to be 0; any other pair is logged as an
        // error, and nothing else reacts.
        if (code == 0 && status == 0) {
            PushLogger.d("OppoPushCallbackResultServiceImpl#onGetPushStatus，Push状态正常 code=" + code + ",status=" + status);
        } else {
            PushLogger.d("OppoPushCallbackResultServiceImpl#onGetPushStatus，Push状态错误 code=" + code + ",status=" + status);
        }
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), new Integer(status)}, this, changeQuickRedirect, false, 6483, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (code == 0 && status == 0) {
            PushLogger.d("OppoPushCallbackResultServiceImpl#onGetNotificationStatus，通知状态正常 code=" + code + ",status=" + status);
        } else {
            PushLogger.d("OppoPushCallbackResultServiceImpl#onGetNotificationStatus，通知状态错误 code=" + code + ",status=" + status);
        }
    }

    @Override
    public void onError(int code, String message, String packageName, String miniPackageName) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message, packageName, miniPackageName}, this, changeQuickRedirect, false, 6484, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This only logs, at warning level; registration retries happen in onRegister, not here.
        PushLogger.w("OppoPushCallbackResultServiceImpl#onError，通知状态错误 code=" + code + ",msg=" + message);
    }
}
