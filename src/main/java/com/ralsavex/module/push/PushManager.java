/*
 * Sets up push delivery by storing the config and device ids, asking a server or a configured
 * filter which push channels to use as a bit set, and falling back to a stored or brand-based
 * default when that gives nothing usable. The channel request runs on a new background thread. It
 * hands channelType and any caught exception to the main thread, where chooserPush clears stored
 * tokens of disabled channels and registers one client per enabled channel by loading its class
 * reflectively. Each registered PushInterface goes into a static list that the subscribe, alias
 * and pause/resume methods forward every call to. initialize must run first because it sets the
 * shared context, config and that list, and a refused or undetermined privacy state later triggers
 * reset.
 */
package com.ralsavex.module.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.privacy.policy.AuthState;
import com.ralsavex.module.privacy.policy.OnAuthStateChangeListener;
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZLogInterface;
import com.ralsavex.module.warningdialog.WarningDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 推送初始化管理
 *
 */
public class PushManager {

    /**
     * Shared by every static method below; set only by initialize and read later from both the
     * worker thread and the main thread.
     */
    public static Context mContext;
    public static PushConfig mPushConfig;

    /**
     * Handler on the main looper, used to run chooserPush on the main thread once the background
     * channel request has finished.
     */
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the PushInterface of each channel that registered successfully; it is null until
     * initialize creates it, so the forwarding methods below need initialize to have run.
     */
    private static List<PushInterface> interfaces;
    /**
     * Channel bit set from the last initServer run, written on the worker thread and read by the
     * runnable that thread posts.
     */
    private static int channelType = -1;
    /**
     * Exception caught during the last channel request, handed to chooserPush for its trace and
     * set back to null right after.
     */
    private static Exception exception ;

    /**
     * Installs the given logger as the global trace sink; the context argument is not used.
     */
    public static void setLogger(Context context,ZZLogInterface zzLogInterface){
        PushLogTrace.LOG = zzLogInterface;
    }

    public static void setDebug(boolean isOpen){
        PushConstants.DEBUG = isOpen;
    }

    /**
     * Both arguments must be non-null, otherwise nothing is stored and only a trace is written.
     * With initServer false, the caller has to call initServer later to pick and register
     * channels.
     */
    public static void initialize(@NonNull Context context, @NonNull PushConfig pushConfig, boolean initServer) {
        if (context != null && pushConfig != null) {
            mContext = context;
            mPushConfig = pushConfig;
            // Runs after mPushConfig is assigned because the metadata reader checks
            // mPushConfig.xmId, which here is the same object as pushConfig.
            initPushConfigFromMetaData(context, pushConfig);
            // A fresh list on every call, so clients registered by an earlier initialize no longer
            // receive forwarded calls.
            interfaces = new ArrayList<>();
            // 保存推送配置
            SharedPreferences sharedPreferences = CommonsUtil.getSp(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply() writes asynchronously, and a null field removes its key instead of storing a
            // value.
            editor.putString("devices_id", pushConfig.devicesID);
            editor.putString("push_id", pushConfig.pushAppId);
            editor.putString("alias", pushConfig.alias);
            editor.apply();
            if (initServer) {
                initServer();
            }
            // 隐私政策被拒绝或未确定时重置推送
            ZZPrivacyPolicy.INSTANCE.addOnAuthStateChangeListener(
                    new OnAuthStateChangeListener() {
                        @Override
                        public void onAuthStateChange(@NotNull AuthState authState) {
                            // Only REFUSED and UNDETERMINED lead to reset; every other state falls
                            // through to the empty default branch.
                            switch (authState) {
                                case REFUSED:
                                case UNDETERMINED: {
                                    // 未同意，按照未登录处理
                                    reset(mContext);
                                }
                                default:
                            }
                        }
                    });
        } else {
            PushLogTrace.trace("PushSdkInit", new Exception("push sdk initialize，context or pushConfig is null"));
        }
    }

    /**
     * 小米、魅族推送 metadata 方式获取 app id app key
     */
    private static void initPushConfigFromMetaData(Context context, @NonNull PushConfig pushConfig) {
        // When the manifest has no meta-data the bundle is null and the first lookup throws, so
        // the rest of the read is skipped and only traced.
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            String appId;

            // A manifest value fills a config field only when that field is empty; a value already
            // set in code wins, and the metadata value is just logged.
            appId = appInfo.metaData.getString("XIAOMI_APP_ID");
            if (appId != null && TextUtils.isEmpty(mPushConfig.xmId)) {
                // Drops the first underscore, so a metadata value of "_2882" becomes "2882".
                pushConfig.xmId = appId.toString().replaceFirst("_", "");
            } else {
                ZLog.printLogFormat(30, PushLogger.TAG + "小米 metaData appId = %s, default = %s", appId, pushConfig.xmId);
            }

            String appKey = appInfo.metaData.getString("XIAOMI_APP_KEY");
            if (appKey != null && TextUtils.isEmpty(pushConfig.xmKey)) {
                pushConfig.xmKey = appKey.toString().replaceFirst("_", "");
            } else {
                ZLog.printLogFormat(30, PushLogger.TAG + "小米 metaData appKey = %s, default = %s", appKey, pushConfig.xmKey);
            }

            // getInt returns a primitive that is 0 when the key is absent, so the boxed value is
            // never null and an empty flymeId becomes "0" in that case.
            Integer flymeId = appInfo.metaData.getInt("FLYME_APP_ID");
            if (flymeId != null && TextUtils.isEmpty(pushConfig.flymeId)) {
                pushConfig.flymeId = flymeId.toString();
            } else {
                ZLog.printLogFormat(30, PushLogger.TAG + "魅族 metaData appId = %s, default = %s", flymeId, pushConfig.flymeId);
            }

            // Unlike the two keys read above, this value is copied without removing an underscore.
            String flymeKey = appInfo.metaData.getString("FLYME_APP_KEY");
            if (flymeKey != null && TextUtils.isEmpty(pushConfig.flymeKey)) {
                pushConfig.flymeKey = flymeKey.toString();
            } else {
                ZLog.printLogFormat(30, PushLogger.TAG + "魅族 metaData flymeKey = %s, default = %s", flymeKey, pushConfig.flymeKey);
            }

        } catch (Exception e) {
            PushLogTrace.trace("PushManager#getMetaData", e);
        }
    }

    /**
     * 向服务端获取推送通道，并在主线程注册对应的推送通道
     */
    public static void initServer() {
        // A null context is traced here but does not stop the method.
        if (mContext == null) {
            PushLogTrace.trace("PushManager#initServer", new Exception("initServer context is null"));
        }
        try {
            // The device-info event is posted for every applicationId except the one literal shown
            // here.
            if (!"com.dortefen.ralsavex".equals(mPushConfig.applicationId)) {
                PushNetHelper.postDeviceInfoEvent(CommonsUtil.getVersionName(mContext), mPushConfig.appType,
                        mPushConfig.devicesID, mPushConfig.uid);
            }
            // The result of this worker comes back through the static channelType and exception
            // fields and is acted on in the runnable posted to the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
                        // Base request parameters built from the context and device id; the
                        // optional fields below are added only when they are non-empty.
                        Map<String, String> params = new CommonsUtil().requestParams(mContext, mPushConfig.devicesID);

                        if (!TextUtils.isEmpty(mPushConfig.pushAppId)) {
                            params.put("appId", mPushConfig.pushAppId);
                        }
                        if (!TextUtils.isEmpty(mPushConfig.special)) {
                            params.put("special", mPushConfig.special);
                        }
                        if (!TextUtils.isEmpty(mPushConfig.channel)) {
                            params.put("zz_channel", mPushConfig.channel);
                        }
                        // Caller-supplied parameters go in last, so any key here, for example
                        // appId, overwrites the value set above.
                        Map<String,String> requestParams = mPushConfig.requestParams;
                        if (requestParams != null && requestParams.size() > 0) {
                            params.putAll(mPushConfig.requestParams);
                        }

                        // A filter replaces the network request entirely, and its return value
                        // becomes the channel bit set.
                        if (mPushConfig.mPushInitFilter != null) {
                            channelType = mPushConfig.mPushInitFilter.filterRequest(params);
                        } else {
                            channelType = fetchServer(PushConstants.PUSH_URL_GET_CHANNEL, params);
                        }

                        // A 0 (empty reply or no pushType) and a -1 (no network) both fall back to
                        // the default, so this path never hands -1 to chooserPush.
                        if (channelType <= 0) {
                            channelType = getDefaultChannel();
                        }
                        // Saved under push_channel_v1, while getDefaultChannel reads the separate
                        // key push_channel_last_v1.
                        CommonsUtil.putInt(mContext, "push_channel_v1", channelType);
                    } catch (Exception e) {
                        ZLog.printLogThrowable(30, PushLogger.TAG, e);
                        // The exception is kept for chooserPush's trace, and the default channel
                        // is used instead.
                        exception = e;
                        channelType = getDefaultChannel();
                    } finally {
                        ZLog.log(PushLogger.TAG + "pushChannelType = " + channelType);
                        // Posted from finally, so channel registration on the main thread happens
                        // after success and after failure alike.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                chooserPush(channelType, exception);
                                // Cleared after use so that a later run does not report an old
                                // exception.
                                exception = null;
                            }
                        });
                    }
                }
            } ).start();
        } catch (Exception e) {
            // Reached when starting the work throws, for example with a null mPushConfig; the
            // default channel is then registered on the main thread without any request.
            ZLog.printLogThrowable(30, PushLogger.TAG, e);
            exception = e;
            channelType = getDefaultChannel();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    chooserPush(channelType, exception);
                    exception = null;
                }
            });

        }
    }

    /**
     * Returns -1 without sending anything when no network is connected, the parsed pushType for a
     * JSON reply, and 0 for an empty or non-JSON reply or a reply without pushType. A reply
     * lacking respData makes getJSONObject throw, and initServer catches that.
     */
    private static int fetchServer(String url, Map<String, String> params) throws Exception {

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (!isConnected) {
            ZLog.printLog(30, PushLogger.TAG + "network not connected");
            return -1;
        }
        String postData;
        if (mPushConfig.mPushInitFilter != null) {
            // The filter may rewrite the parameters just before they are posted.
            postData = PushNetHelper.post(url, mPushConfig.mPushInitFilter.filterRequestParams(params));
        } else {
            postData = PushNetHelper.post(url, params);
        }
        int pushType = 0;
        // Only a body starting with "{" is parsed; any other body leaves pushType at 0.
        if (!TextUtils.isEmpty(postData) && postData.startsWith("{")) {
            JSONObject jsonObject = new JSONObject(postData);
            JSONObject respData = jsonObject.getJSONObject("respData");
            if (respData != null) {
                pushType = respData.optInt("pushType", 0);
                String timestamp = respData.optString("timestamp", "");
                if (mPushConfig.mPushInitFilter != null) {
                    // The filter may also rewrite the parsed type before it is returned.
                    pushType = mPushConfig.mPushInitFilter.filterResponse(pushType);
                }
                // The server timestamp is stored even when it is empty, replacing the earlier
                // value.
                CommonsUtil.putString(mContext, "timestamp", timestamp);
            }
        }
        return pushType;
    }

    /**
     * Turns the bit set into one flag per channel, removes the saved tokens of each channel that
     * is off, then tries to register each channel that is on.
     */
    private static void chooserPush(int pushType, Exception exception) {
        // A -1 or a missing context skips everything below, including the token cleanup and the
        // latch countdowns.
        if (pushType == -1 || mContext == null) {
            return;
        }
        boolean isMob = false;
        boolean isXm = false;
        boolean isGetui = false;
        boolean isFlyme = false;
        boolean isOpen = false;
        boolean isHuawei = false;
        boolean isVivo = false;
        boolean isHonor = false;
        int size = 0;

        // 根据推送后台的类型选
        SharedPreferences.Editor editor = CommonsUtil.getSp(mContext).edit();
        // pushType is a bit set with one PushConstants.PUSH_* flag per channel. For example,
        // PUSH_MOB | PUSH_HW | PUSH_MI turns on isMob, isHuawei and isXm, so size is 3.
        if ((pushType & PushConstants.PUSH_MI) != 0) {
            isXm = true;
            size++;
        } else {
            // Each disabled channel loses both its current token key and its last-token key.
            editor.remove("xm_token").remove("xm_token_last_v1");
        }
        if ((pushType & PushConstants.PUSH_HW) != 0) {
            isHuawei = true;
            size++;
        } else {
            editor.remove("hw_token").remove("hw_token_last_v1");
        }
        if ((pushType & PushConstants.PUSH_GT) != 0) {
            isGetui = true;
            size++;
        } else {
            editor.remove("gt_token").remove("gt_token_last_v1");
        }
        if ((pushType & PushConstants.PUSH_FLYME) != 0) {
            isFlyme = true;
            size++;
        } else {
            editor.remove("flyme_token").remove("flyme_token_last_v1");
        }
        if ((pushType & PushConstants.PUSH_OPPO) != 0) {
            isOpen = true;
            size++;
        } else {
            editor.remove("oppo_token").remove("oppo_token_last_v1");
        }
        if ((pushType & PushConstants.PUSH_VIVO) != 0) {
            isVivo = true;
            size++;
        } else {
            editor.remove("vivo_token").remove("vivo_token_last_v1");
        }
        if ((pushType & PushConstants.PUSH_MOB) != 0) {
            isMob = true;
            size++;
        } else {
            editor.remove("mob_token").remove("mob_token_last_v1");
        }
        if ((pushType & PushConstants.PUSH_HONOR) != 0) {
            isHonor = true;
            size++;
        } else {
            editor.remove("honor_token").remove("honor_token_last_v1");
        }

        // commit() writes synchronously, so the removals are stored before any client registers
        // below; its result is only logged.
        boolean reset = editor.commit();
        ZLog.printLog(30, PushLogger.TAG + "xiaomi:" + isXm + ", flyme:" + isFlyme + ", getui:" + isGetui + ", huawei:" + isHuawei
                + ", vivo:" + isVivo + ", oppo:" + isOpen + ", mob:" + isMob + ", honor:" + isHonor + "，resetTokens:" + reset);

        // 没有可用通道时默认使用 MOB
        if (size == 0) {
            // Only isMob is forced on; pushType stays as it was, so the trace and token event
            // below still carry the original value.
            isMob = true;
            ZLog.printLog(30, PushLogger.TAG + "channel is null , init default channel MOB");
        }
        // Alternating key and value pairs for the trace; a disabled channel gets a null value, and
        // exception becomes the text "null" when there was none.
        String[] params = new String[]{"mi", isXm ? "1" : null, "flyme", isFlyme ? "1" : null, "gt", isGetui ? "1" : null
                , "hw", isHuawei ? "1" : null, "vivo", isVivo ? "1" : null, "oppo", isOpen ? "1" : null
                , "mob", isMob ? "1" : null, "honor", isHonor ? "1" : null, "channel", "" + pushType
                , "exception", String.valueOf(exception)};
        PushLogTrace.trace("getchannel", params);

        // SDK与各大厂商交互token上报
        CommonsUtil.CHANNEL_TYPE = pushType;
        // Sends the raw pushType, which is 0 when no flag was set.
        PushNetHelper.postTokenEvent(mContext, mPushConfig.pushAppId, mPushConfig.devicesID, pushType);

        // Each of the eight channel blocks counts the shared latch down once when its channel is
        // off or its registration fails; a successful registration does not count down in this
        // method.
        if (isXm) {
            // The config id and key are passed as pushId and pushKey; channels given empty strings
            // receive no credentials from here.
            if (registerPushClient(mContext, "com.dortefen.ralsavex.push.xiaomi.XMPushClient", mPushConfig.xmId, mPushConfig.xmKey)) {
                ZLog.printLog(30, PushLogger.TAG + "xiaomi 注册成功");
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.printLog(30, PushLogger.TAG + "xiaomi 注册失败 CountDown -1");
            }
        } else {
            CommonsUtil.countDownLatch.countDown();
            ZLog.printLog(30, PushLogger.TAG + "xiaomi 不需要开启通道 CountDown -1");
        }
        if (isHuawei) {
            if (registerPushClient(mContext, "com.ralsavex.module.push.huawei.HWPushClient", "", "")) {
                ZLog.printLog(30, PushLogger.TAG + "huawei 注册成功");
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.printLog(30, PushLogger.TAG + "huawei 注册失败 CountDown -1");
            }
        } else {
            CommonsUtil.countDownLatch.countDown();
            ZLog.printLog(30, PushLogger.TAG + "huawei 不需要开启通道 CountDown -1");
        }
        if (isGetui) {
            if (registerPushClient(mContext, "com.ralsavex.module.push.getui.GTPushClient", "", "")) {
                ZLog.printLog(30, PushLogger.TAG + "getui 注册成功");
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.printLog(30, PushLogger.TAG + "getui 注册失败 CountDown -1");
            }
        } else {
            CommonsUtil.countDownLatch.countDown();
            ZLog.printLog(30, PushLogger.TAG + "getui 不需要开启通道 CountDown -1");
        }
        if (isOpen) {
            if (registerPushClient(mContext, "com.ralsavex.module.push.oppo.OPPushClient", mPushConfig.oppoKey, mPushConfig.oppoSecret)) {
                ZLog.printLog(30, PushLogger.TAG + "oppo 注册成功");
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.printLog(30, PushLogger.TAG + "oppo 注册失败 CountDown -1");
            }
        } else {
            CommonsUtil.countDownLatch.countDown();
            ZLog.printLog(30, PushLogger.TAG + "oppo 不需要开启通道 CountDown -1");
        }

        if (isVivo) {
            if (registerPushClient(mContext, "com.ralsavex.module.push.vivo.VIPushClient", "", "")) {
                ZLog.printLog(30, PushLogger.TAG + "vivo 注册成功");
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.printLog(30, PushLogger.TAG + "vivo 注册失败 CountDown -1");
            }
        } else {
            CommonsUtil.countDownLatch.countDown();
            ZLog.printLog(30, PushLogger.TAG + "vivo 不需要开启通道 CountDown -1");
        }

        if (isFlyme) {
            if (registerPushClient(mContext, "com.ralsavex.module.push.flyme.FlymePushClient", mPushConfig.flymeId, mPushConfig.flymeKey)) {
                ZLog.printLog(30, PushLogger.TAG + "flyme 注册成功");
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.printLog(30, PushLogger.TAG + "flyme 注册失败 CountDown -1");
            }
        } else {
            CommonsUtil.countDownLatch.countDown();
            ZLog.printLog(30, PushLogger.TAG + "flyme 不需要开启通道 CountDown -1");
        }
        if (isMob) {
            if (registerPushClient(mContext, "com.ralsavex.module.push.mob.MobPushClient", mPushConfig.mobAppId, mPushConfig.mobAppSecret)) {
                ZLog.printLog(30, PushLogger.TAG + "mob 注册成功");
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.printLog(30, PushLogger.TAG + "mob 注册失败 CountDown -1");
            }
        } else {
            CommonsUtil.countDownLatch.countDown();
            ZLog.printLog(30, PushLogger.TAG + "mob 不需要开启通道 CountDown -1");
        }
        if (isHonor) {
            if (registerPushClient(mContext, "com.ralsavex.module.push.honor.ZZHonorPushClient", "", "")) {
                ZLog.printLog(30, PushLogger.TAG + "honor 注册成功");
            } else {
                CommonsUtil.countDownLatch.countDown();
                ZLog.printLog(30, PushLogger.TAG + "honor 注册失败 CountDown -1");
            }
        } else {
            CommonsUtil.countDownLatch.countDown();
            ZLog.printLog(30, PushLogger.TAG + "honor 不需要开启通道 CountDown -1");
        }
    }

    /**
     * Forwards to each registered client in list order and skips null entries; being synchronized
     * on the class, like registerPushClient, keeps the list from being added to during the loop.
     */
    public synchronized static void pausePush(Context context, String topic) {
        for (PushInterface inter : interfaces) {
            if (inter != null) {
                inter.pausePush(context, topic);
            }
        }
    }

    public synchronized static void resumePush(Context context, String topic) {
        for (PushInterface inter : interfaces) {
            if (inter != null) {
                inter.resumePush(context, topic);
            }
        }
    }

    public synchronized static void unSubscribe(Context context, String topic, String account) {
        for (PushInterface inter : interfaces) {
            if (inter != null) {
                inter.unSubscribe(context, topic, account);
            }
        }
    }

    public synchronized static void subscribe(Context context, String topic, String account) {
        for (PushInterface inter : interfaces) {
            if (inter != null) {
                inter.subscribe(context, topic, account);
            }
        }
    }

    /**
     * The start and end hours and minutes are passed unchanged to each client.
     */
    private synchronized static void setAcceptTime(Context context, int startH, int startM, int endH, int endM, String topic) {
        for (PushInterface inter : interfaces) {
            if (inter != null) {
                inter.setAcceptTime(context, startH, startM, endH, endM, topic);
            }
        }
    }

    public synchronized static void setAlias(Context context, String alias, String topic) {
        // The new alias is kept in the config before forwarding, but it is not written back to the
        // preferences saved by initialize.
        mPushConfig.alias = alias;
        for (PushInterface inter : interfaces) {
            if (inter != null) {
                inter.setAlias(context, alias, topic);
            }
        }
    }

    public synchronized static void unsetAlias(Context context, String alias, String topic) {
        for (PushInterface inter : interfaces) {
            if (inter != null) {
                inter.unsetAlias(context, alias, topic);
            }
        }
    }

    /**
     * Like the other forwarding methods, this needs initialize to have created the list.
     */
    private synchronized static void unsetUserAccount(Context context, String userAccount, String topic) {
        for (PushInterface inter : interfaces) {
            if (inter != null) {
                inter.unsetUserAccount(context, userAccount, topic);
            }
        }
    }

    private synchronized static void setUserAccount(Context context, String userAccount, String topic) {
        for (PushInterface inter : interfaces) {
            if (inter != null) {
                inter.setUserAccount(context, userAccount, topic);
            }
        }
    }

    /**
     * 注册推送
     */
    public synchronized static boolean registerPushClient(Context context, String className, String pushId, String pushKey) {
        // The class must be loadable by name and have a public no-argument constructor; any
        // Throwable, such as a class that is not on the classpath, is logged and yields false.
        try {
            Class pushClientClass = Class.forName(className);
            IPushClient client = (IPushClient) pushClientClass.newInstance();
            // The fourth argument to register is always null here.
            PushInterface inter = client.register(context, pushId, pushKey, null);
            ZLog.log(PushLogger.TAG + "初始化：" + className + "成功，pushInterface = " + inter);
            // Only a non-null PushInterface counts as success and is kept for the forwarding
            // methods.
            if (inter != null) {
                interfaces.add(inter);
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            ZLog.printLogThrowable(30, PushLogger.TAG, e);
        }
        return false;
    }

    @Nullable
    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        return context.getPackageName() + ":pushservice";
    }

    public static int getDefaultChannel() {
        // Needs mContext to be set, because the stored value comes from the app's preferences.
        int pushChannel = CommonsUtil.getInt(mContext, "push_channel_last_v1", 0);
        // A stored value of 0 or below, or one that has the PUSH_GT bit set, is replaced by the
        // brand-based default. Any other stored value is returned as it is.
        if (pushChannel <= 0 || (pushChannel & PushConstants.PUSH_GT) > 0) {
            String bookBrand = Build.BRAND;
            if (bookBrand != null) {
                // Build.BRAND is lowercased so that, for example, "Redmi" matches "redmi" and
                // yields PUSH_MOB | PUSH_MI.
                bookBrand = bookBrand.toLowerCase();
            }

            // 默认开启 MOB，其他品牌额外开启小米通道
            int defaultPushChannel = PushConstants.PUSH_MOB;
            if ("xiaomi".equals(bookBrand) || "redmi".equals(bookBrand)) {
                defaultPushChannel = defaultPushChannel | PushConstants.PUSH_MI;
            } else if ("vivo".equals(bookBrand)) {
                defaultPushChannel = defaultPushChannel | PushConstants.PUSH_VIVO;
            } else if ("oppo".equals(bookBrand) || "realme".equals(bookBrand) || "oneplus".equals(bookBrand)) {
                defaultPushChannel = defaultPushChannel | PushConstants.PUSH_OPPO;
            } else if ("huawei".equals(bookBrand) || "honor".equals(bookBrand)) {
                // Both of these brand strings map to the PUSH_HW bit, not to PUSH_HONOR.
                defaultPushChannel = defaultPushChannel | PushConstants.PUSH_HW;
            } else if ("meizu".equals(bookBrand)) {
                defaultPushChannel = defaultPushChannel | PushConstants.PUSH_FLYME;
            } else {
                // Brands not listed get the same PUSH_MI bit as the brands in the first branch.
                defaultPushChannel = defaultPushChannel | PushConstants.PUSH_MI;
            }

            // Only this computed default is returned; it is not saved back under
            // push_channel_last_v1.
            pushChannel = defaultPushChannel;
        }
        ZLog.log(PushLogger.TAG + "getDefaultChannel = " + pushChannel);
        return pushChannel;
    }

    public static void postPushClickToServer(String appId, String alias, String topic, String notificationId) {
        try {
            // Errors are only logged; mPushConfig must already be set by initialize.
            PushNetHelper.postPushClickEvent(mPushConfig.pushAppId, appId, alias, mPushConfig.devicesID, topic, notificationId);
        } catch (Exception e) {
            ZLog.printLogThrowable(30, PushLogger.TAG, e);
        }
    }

    /**
     * Loads a channel utility class by name and calls its static (Context, boolean) method with
     * false; the privacy listener in initialize calls this for refused or undetermined consent.
     */
    public static void reset(@NonNull Context context) {
        try {
            Class clazz = Class.forName("com.ralsavex.module.push.huawei.HWPushUtil");
            Method method = clazz.getDeclaredMethod("initHuaweiPush", Context.class, boolean.class);
            // The receiver is null because the target method is static.
            method.invoke(null, context, false);
            ZLog.printLog(20, "PushManager.reset() finish");
        } catch (Exception e) {
            // On any failure, including the class not being present, the error is printed and
            // logged, then passed to WarningDialog together with a message.
            e.printStackTrace();
            ZLog.printLogThrowable(30, "PushManager.reset() exception", e);
            WarningDialog.warning().msg("PushManager.reset()方法执行失败").throwable(e).log();
        }
    }

}
