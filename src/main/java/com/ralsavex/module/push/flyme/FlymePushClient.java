/*
 * Registers the app with the Meizu push service and returns a PushInterface that forwards topic,
 * alias and push-switch calls to the Meizu PushManager. register gets the app id and key from
 * getMetaData. If no push id exists it registers at once; otherwise it re-registers at most once
 * per calendar day, tracked in shared preferences, and on other days only checks the alias
 * subscription. It then caches the id and key in static fields that getMetaData and every
 * interface method read, and the interface is only handed out after that caching. User account and
 * accept-time calls only log.
 */
package com.ralsavex.module.push.flyme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;

@Keep
public class FlymePushClient implements IPushClient {
    /**
     * Set at the end of each Meizu register call; while both are non-empty, getMetaData returns
     * them instead of reading the manifest again.
     */
    private static String APP_ID;
    private static String APP_KEY;

    @Override
    public PushInterface register(Context context, String aliasId, String sceneDesc, Bundle specialConfig) {
        // Registration proceeds only on Meizu devices with a non-null context. Every other
        // case gets null, so this channel is skipped there.
        if (context != null && MzSystemUtils.isBrandMeizu()) {
            String appId;
            String appKey;
            // getMetaData never returns null, but it can yield empty or null strings when the
            // manifest lookup fails, and registration still goes ahead with them.
            String[] metaData = getMetaData(context);
            appId = metaData[0];
            appKey = metaData[1];
            String pushId = PushManager.getPushId(context);
            ZLog.f(30, PushLogger.TAG + "FLYME>> FLYME_APP_ID = %s, FLYME_APP_KEY = %s, pushId = %s", appId, appKey, pushId);
            // The first-registration path does not store flyme_reg_last_time, so the next call
            // that finds a push id reads 0, isToday is false, and it registers again and stores
            // the time.
            if (TextUtils.isEmpty(pushId)) {
                PushManager.register(context, appId, appKey);
            } else {
                // 确保一天至少执行一次 register，以滚动更新 push id
                SharedPreferences sharedPreferences = CommonsUtil.getSp(context);
                long lastRegisterTime = sharedPreferences.getLong("flyme_reg_last_time", 0L);
                // DateUtils.isToday compares against the current local calendar day, so a time
                // stored yesterday at 23:50 gives false and forces register even a few minutes
                // later.
                boolean isToday = DateUtils.isToday(lastRegisterTime);
                if (isToday) {
                    PushManager.checkSubScribeAlias(context, appId, appKey, pushId);
                } else {
                    PushManager.register(context, appId, appKey);
                    sharedPreferences.edit().putLong("flyme_reg_last_time", System.currentTimeMillis()).apply();
                }

                // The stored token is rewritten only when the current push id differs; the value
                // logged below is the previous stored one, not the new id.
                String nPushId = sharedPreferences.getString("flyme_token", null);
                if (!pushId.equals(nPushId)) {
                    sharedPreferences.edit().putString("flyme_token", pushId).apply();
                }
                ZLog.f(30, PushLogger.TAG + "FLYME>> isToday = %s, nPushId = %s", isToday, nPushId);
            }
            // Cached on both paths, after the id and key were used, so the returned interface
            // always sees the values used for registration.
            APP_ID = appId;
            APP_KEY = appKey;
            return clientInterface;
        }
        return null;
    }

    @NonNull
    public static String[] getMetaData(Context context) {
        String[] metaData = new String[]{"", ""};
        try {
            if (!TextUtils.isEmpty(APP_ID) && !TextUtils.isEmpty(APP_KEY)) {
                metaData[0] = APP_ID;
                metaData[1] = APP_KEY;
            } else {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // FLYME_APP_ID is read as an int and turned into text, so a missing key gives 0
                // and becomes "0"; a missing FLYME_APP_KEY leaves null in slot 1.
                metaData[0] = String.valueOf(appInfo.metaData.getInt("FLYME_APP_ID"));
                metaData[1] = appInfo.metaData.getString("FLYME_APP_KEY");
            }
        } catch (Exception e) {
            // Any failure, including a null metaData bundle or an unknown package, is traced and
            // leaves the defaults of two empty strings (or whatever was set before the failure).
            PushLogTrace.trace("FLYME flyme_get_meta_data", e);
        }
        ZLog.c(PushLogger.TAG + "FLYME 魅族 appId = %s，appKey = %s", metaData[0], metaData[1]);
        return metaData;
    }

    /**
     * Each method reads the push id from PushManager at call time and uses the static APP_ID and
     * APP_KEY cached by register.
     */
    private final PushInterface clientInterface = new PushInterface() {
        @Override
        public void subscribe(Context context, String topic, String extras) {
            final String pushId = PushManager.getPushId(context);
            PushManager.subScribeTags(context, APP_ID, APP_KEY, pushId, topic);
            ZLog.c(PushLogger.TAG + "FLYME>> APP_ID= %s, APP_KEY = %s, pushId = %s, topic = %s", APP_ID, APP_KEY, pushId, topic);
        }

        @Override
        public void unSubscribe(Context context, String topic, String extras) {
            final String pushId = PushManager.getPushId(context);
            PushManager.unSubScribeTags(context, APP_ID, APP_KEY, pushId, topic);
            ZLog.c(PushLogger.TAG + "FLYME>> APP_ID = %s, APP_KEY = %s, pushId = %s, topic = %s", APP_ID, APP_KEY, pushId, topic);
        }

        @Override
        public void setAlias(Context context, String variable, String extras) {
            final String pushId = PushManager.getPushId(context);
            // The outcome of this alias subscription reaches the app through
            // FlymePushReceiver.onSubAliasStatus, which builds and broadcasts the result event.
            PushManager.subScribeAlias(context, APP_ID, APP_KEY, pushId, variable);
            ZLog.c(PushLogger.TAG + "FLYME>> APP_ID= %s, APP_KEY = %s, pushId = %s, alias = %s", APP_ID, APP_KEY, pushId, variable);
        }

        @Override
        public void unsetAlias(Context context, String variable, String extras) {
            final String pushId = PushManager.getPushId(context);
            PushManager.unSubScribeAlias(context, APP_ID, APP_KEY, pushId, variable);
            ZLog.c(PushLogger.TAG + "FLYME>> APP_ID= %s, APP_KEY = %s, pushId = %s, alias = %s", APP_ID, APP_KEY, pushId, variable);
        }

        @Override
        public void setUserAccount(Context context, String variable, String extras) {
            ZLog.f(30, PushLogger.TAG + "FLYME>> flyme push not support setUserAccount, operator fail !!!");
        }

        @Override
        public void unsetUserAccount(Context context, String variable, String extras) {
            ZLog.f(30, PushLogger.TAG + "FLYME>> flyme push not support unsetUserAccount, operator fail !!!");
        }

        @Override
        public void setAcceptTime(Context context, int hourStart, int minuteStart, int hourEnd, int minuteEnd, String extras) {
            PushLogger.w("FlymePushClient$clientInterface, flyme push not support setAcceptTime, operator fail !!!");
        }

        @Override
        public void pausePush(Context context, String extras) {
            // pausePush and resumePush pass the same fixed type argument to switchPush and differ
            // only in the final flag, so they toggle the same switch.
            PushManager.switchPush(context, APP_ID, APP_KEY, PushManager.getPushId(context), 0, false);
        }

        @Override
        public void resumePush(Context context, String extras) {
            PushManager.switchPush(context, APP_ID, APP_KEY, PushManager.getPushId(context), 0, true);
        }
    };
}
