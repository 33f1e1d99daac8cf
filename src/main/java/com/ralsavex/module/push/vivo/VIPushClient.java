/*
 * Adapts the vivo push SDK to the module's IPushClient interface. register initializes the SDK
 * with privacy consent only on devices the SDK supports, then turns push on and returns a
 * PushInterface. That interface forwards alias, topic and on/off requests to PushClient, each with
 * a fresh PushActionListener tagged by action code. Turning push on leads, through that listener,
 * to a regId query and VIPushUtils.onReceiveRegId. User-account and accept-time calls are only
 * logged, and callers get null when the SDK cannot be used.
 */
package com.ralsavex.module.push.vivo;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogger;

public class VIPushClient implements IPushClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once per VIPushClient by the instance initializer and returned by every successful
     * register call, so those callers share one forwarding object.
     */
    private PushInterface clientInterface;

    {
        clientInterface = new PushInterface() {

            @Override
            public void setAlias(Context context, String alias, String category) {
                if (PatchProxy.proxy(new Object[]{context, alias, category}, this, changeQuickRedirect, false, 6495, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.log(PushLogger.TAG + "vivo not support set alias , alias = " + alias + " , category = " + category);
                // Besides logging, the alias is passed to bindAlias; this listener has no ext, so
                // its BIND_ALIAS result broadcast carries a null push_value.
                PushClient.getInstance(context).bindAlias(alias, new PushActionListener(context, PushActionListener.BIND_ALIAS));
            }

            @Override
            public void unsetAlias(Context context, String alias, String category) {
                if (PatchProxy.proxy(new Object[]{context, alias, category}, this, changeQuickRedirect, false, 6496, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.log(PushLogger.TAG + "vivo not support unset alias , alias = " + alias + " , category = " + category);
                // The unbind result reaches onStateChanged under UNBIND_ALIAS, which only logs it.
                PushClient.getInstance(context).unBindAlias(alias, new PushActionListener(context, PushActionListener.UNBIND_ALIAS));
            }

            @Override
            public void setUserAccount(Context context, String userAccount, String category) {
                if (PatchProxy.proxy(new Object[]{context, userAccount, category}, this, changeQuickRedirect, false, 6497, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // No SDK call is made; user accounts are only logged.
                ZLog.log(PushLogger.TAG + "vivo not support set user account , userAccount = " + userAccount + " , category = " + category);
            }

            @Override
            public void unsetUserAccount(Context context, String userAccount, String category) {
                if (PatchProxy.proxy(new Object[]{context, userAccount, category}, this, changeQuickRedirect, false, 6498, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.log(PushLogger.TAG + "vivo not support unset user account , userAccount = " + userAccount + " , category = " + category);
            }

            @Override
            public void subscribe(Context context, String topic, String category) {
                if (PatchProxy.proxy(new Object[]{context, topic, category}, this, changeQuickRedirect, false, 6499, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.log(PushLogger.TAG + "vivo not support subscribe , topic = " + topic + " , category = " + category);
                // The SET_TOPIC outcome is only logged by the listener, so callers get no report
                // of success or failure.
                PushClient.getInstance(context).setTopic(topic, new PushActionListener(context, PushActionListener.SET_TOPIC));
            }

            @Override
            public void unSubscribe(Context context, String topic, String category) {
                if (PatchProxy.proxy(new Object[]{context, topic, category}, this, changeQuickRedirect, false, 6500, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.log(PushLogger.TAG + "vivo not support unSubscribe , topic = " + topic + " , category = " + category);
                // The DEL_TOPIC outcome is likewise only logged.
                PushClient.getInstance(context).delTopic(topic, new PushActionListener(context, PushActionListener.DEL_TOPIC));
            }

            @Override
            public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
                if (PatchProxy.proxy(new Object[]{context, new Integer(startHour), new Integer(startMin), new Integer(endHour), new Integer(endMin), category}, this, changeQuickRedirect, false, 6503, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The accept-time window is neither checked nor sent to the SDK.
                ZLog.log(PushLogger.TAG + "vivo not support set accept time , startHour = " + startHour + " , startMin = " + startMin + " , endHour = " + endHour + " , endMin = " + endMin + " , category = " + category);
            }

            @Override
            public void pausePush(Context context, String category) {
                if (PatchProxy.proxy(new Object[]{context, category}, this, changeQuickRedirect, false, 6501, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.log(PushLogger.TAG + "vivo pause push , category = " + category);
                // The turn-off result is only logged under OFF_PUSH.
                PushClient.getInstance(context).turnOffPush(new PushActionListener(context, PushActionListener.OFF_PUSH));
            }

            @Override
            public void resumePush(Context context, String category) {
                if (PatchProxy.proxy(new Object[]{context, category}, this, changeQuickRedirect, false, 6502, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLog.log(PushLogger.TAG + "vivo resume push , category = " + category);
                // With ON_TOPIC, a successful turn-on triggers the regId query, which is how
                // registration delivers the token to VIPushUtils.
                PushClient.getInstance(context).turnOnPush(new PushActionListener(context, PushActionListener.ON_TOPIC));
            }
        };
    }

    @Override
    public PushInterface register(Context context, String id, String key, Bundle extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, id, key, extra}, this, changeQuickRedirect, false, 6494, new Class[]{Context.class, String.class, String.class, Bundle.class}, PushInterface.class);
        if (result.isSupported) {
            return (PushInterface) result.result;
        }

        try {
            // Privacy consent is passed as true in every case, and initialize runs only after
            // isSupport confirms the device can use vivo push; otherwise nothing is initialized
            // and null is returned.
            PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
            PushClient instance = PushClient.getInstance(context);
            if (instance.isSupport()) {
                instance.initialize(config);
                // category is null here, and resumePush only logs it; turning push on right after
                // initialize starts the chain that yields the regId.
                clientInterface.resumePush(context, null);
                return clientInterface;
            }
        } catch (VivoPushException e) {
            // An exception from initialization is logged, and register falls through to null, as
            // on an unsupported device.
            ZLog.printLogThrowable(30, PushLogger.TAG + "vivo PUSH register 异常", e);
        }

        return null;
    }
}
