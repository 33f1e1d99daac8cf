/*
 * Adapts the HeyTap push SDK to the module's IPushClient contract. register initializes the SDK
 * and checks whether the device supports push. Only on a supported device does it start SDK
 * registration, with an OppoPushCallbackResultServiceImpl to receive the result, and return the
 * shared clientInterface; other devices get null. Of the nine PushInterface operations, only
 * pausePush and resumePush reach HeytapPushManager, and the rest just log their arguments. Every
 * method first offers itself to a Robust patch through the static changeQuickRedirect and returns
 * early when the patch handles it.
 */
package com.ralsavex.module.push.oppo;

import android.content.Context;
import android.os.Bundle;

import com.heytap.msp.push.HeytapPushManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogger;

/**
 * Oppo 推送客户端提供实现
 */
public class OPPushClient implements IPushClient {

    /**
     * Every guard in this file uses this static field, including the guards inside the anonymous
     * clientInterface.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * register returns this object when the device supports push. User account, alias, topic and
     * accept-time requests are accepted but only logged, because this channel does not forward
     * them to the SDK.
     */
    private PushInterface clientInterface = new PushInterface() {
        @Override
        public void setUserAccount(Context context, String userAccount, String category) {
            if (PatchProxy.proxy(new Object[]{context, userAccount, category}, this, changeQuickRedirect, false, 6471, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.d("OPPushClient$clientInterface，oppo not support set user account , userAccount = " + userAccount + " , category = " + category);
        }

        @Override
        public void unsetUserAccount(Context context, String userAccount, String category) {
            if (PatchProxy.proxy(new Object[]{context, userAccount, category}, this, changeQuickRedirect, false, 6472, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.d("OPPushClient$clientInterface，oppo not support unset user account , userAccount = " + userAccount + " , category = " + category);
        }

        @Override
        public void setAlias(Context context, String alias, String category) {
            if (PatchProxy.proxy(new Object[]{context, alias, category}, this, changeQuickRedirect, false, 6469, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.d("OPPushClient$clientInterface，oppo not support set alias , alias = " + alias + " , category = " + category);
        }

        @Override
        public void unsetAlias(Context context, String alias, String category) {
            if (PatchProxy.proxy(new Object[]{context, alias, category}, this, changeQuickRedirect, false, 6470, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.d("OPPushClient$clientInterface，oppo not support unset alias , alias = " + alias + " , category = " + category);
        }

        @Override
        public void unSubscribe(Context context, String topic, String category) {
            if (PatchProxy.proxy(new Object[]{context, topic, category}, this, changeQuickRedirect, false, 6474, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.d("OPPushClient$clientInterface，oppo not support unSubscribe , topic = " + topic + " , category = " + category);
        }

        @Override
        public void subscribe(Context context, String topic, String category) {
            if (PatchProxy.proxy(new Object[]{context, topic, category}, this, changeQuickRedirect, false, 6473, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.d("OPPushClient$clientInterface，oppo not support subscribe , topic = " + topic + " , category = " + category);
        }

        @Override
        public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
            // The int arguments are boxed into Integer objects so they fit the Object[] handed to
            // the patch. The Class[] keeps Integer.TYPE, so the signature still describes int
            // parameters.
            if (PatchProxy.proxy(new Object[]{context, new Integer(startHour), new Integer(startMin), new Integer(endHour), new Integer(endMin), category}, this, changeQuickRedirect, false, 6477, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.d("OPPushClient$clientInterface，oppo not support set accept time "
                    + ", startHour = " + startHour
                    + " , startMin = " + startMin
                    + " , endHour = " + endHour
                    + " , endMin = " + endMin
                    + " , category = " + category);
        }

        @Override
        public void resumePush(Context context, String category) {
            if (PatchProxy.proxy(new Object[]{context, category}, this, changeQuickRedirect, false, 6476, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Forwards to the SDK-wide resumePush, which takes neither context nor category, so
            // the category only shows up in the log.
            HeytapPushManager.resumePush();
            PushLogger.d("OPPushClient$clientInterface，oppo resume push , category = " + category);
        }

        @Override
        public void pausePush(Context context, String category) {
            if (PatchProxy.proxy(new Object[]{context, category}, this, changeQuickRedirect, false, 6475, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Like resumePush, this acts on the SDK as a whole and uses the category only in the
            // log.
            HeytapPushManager.pausePush();
            PushLogger.d("OPPushClient$clientInterface，oppo pause push , category = " + category);
        }
    };


    /**
     * A static check that needs no instance. A patch that handles it supplies the boolean
     * directly; otherwise HeytapPushManager decides for the given context.
     */
    public static boolean isSupportPush(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6467, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return HeytapPushManager.isSupportPush(context);
    }

    /**
     * A static pass-through with no parameters, so the guard passes an empty argument array and an
     * empty Class[].
     */
    public static void requestNotificationPermission() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HeytapPushManager.requestNotificationPermission();
    }

    @Override
    public PushInterface register(Context context, String appId, String appKey, Bundle extra) {
        // A patch that handles register returns its own PushInterface, and the SDK is not touched
        // at all.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, appId, appKey, extra}, this, changeQuickRedirect, false, 6466, new Class[]{Context.class, String.class, String.class, Bundle.class}, PushInterface.class);
        if (proxyResult.isSupported) {
            return (PushInterface) proxyResult.result;
        }
        // init runs on every unpatched register, even on devices that then turn out not to support
        // push.
        HeytapPushManager.init(context, true);
		boolean supportPush = HeytapPushManager.isSupportPush(context);
		PushLogger.d("OPPushClient#register，support oppo push = " + supportPush);
        if (supportPush) {
            // The registerId comes back through the callback object, not from this call, so
            // clientInterface can be returned before any token is stored.
            HeytapPushManager.register(context, appId, appKey, new OppoPushCallbackResultServiceImpl(context));
            return clientInterface;
        } else {
            // Unsupported devices get null instead of an interface, and the field is cleared to
            // match.
            clientInterface = null;
        }
        return null;
    }
}
