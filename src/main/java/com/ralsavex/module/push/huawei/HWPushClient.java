/*
 * Adapts HMS Push to the app's IPushClient contract. register turns on HMS automatic
 * initialisation through HWPushUtil and returns one shared PushInterface instance held in a field.
 * That instance only logs alias, account, accept-time, pause and resume requests. subscribe and
 * unSubscribe pass a non-empty topic to HmsMessaging and log the asynchronous result from a
 * completion listener. Every method first asks PatchProxy whether a Robust patch takes over, and
 * returns early if so.
 */
package com.ralsavex.module.push.huawei;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.text.StringHelper;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogger;

public class HWPushClient implements IPushClient {

    /**
     * Robust patch hook for this class, read by PatchProxy.proxy; while no patch is set, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once per client and returned by every unpatched register call, so all callers share
     * this one object; as an anonymous inner class it keeps a reference to the enclosing client.
     */
    private final PushInterface clientInterface = new PushInterface() {

        // Separate patch hook checked by the methods of this anonymous class, not by the outer
        // class's methods.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void setAlias(final Context context, final String alias, String uniqueAlias) {
            // If a patch covers this method, isSupported is true and the body below is skipped;
            // the same guard, each with its own method id, opens every method in this file.
            if (PatchProxy.proxy(new Object[]{context, alias, uniqueAlias}, this, changeQuickRedirect, false, 6431, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // No HMS call is made, so the alias is dropped and the caller gets no error beyond
            // this warning.
            PushLogger.w("HWPushClient$clientInterface，hw push not support set alias, operator fail !!!");

        }

        @Override
        public void unsetAlias(final Context context, final String alias, String uniqueAlias) {
            if (PatchProxy.proxy(new Object[]{context, alias, uniqueAlias}, this, changeQuickRedirect, false, 6432, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.w("HWPushClient$clientInterface，hw push not support unset alias, operator fail !!!");

        }

        @Override
        public void setUserAccount(final Context context, final String account, String uniqueAlias) {
            if (PatchProxy.proxy(new Object[]{context, account, uniqueAlias}, this, changeQuickRedirect, false, 6433, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Account binding is ignored in the same way, and only this warning records the
            // request.
            PushLogger.w("HWPushClient$clientInterface，hw push not support set user account, operator fail !!!");

        }

        @Override
        public void unsetUserAccount(final Context context, final String account, String uniqueAlias) {
            if (PatchProxy.proxy(new Object[]{context, account, uniqueAlias}, this, changeQuickRedirect, false, 6434, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.w("HWPushClient$clientInterface，hw push not support unset user account, operator fail !!!");

        }

        @Override
        public void subscribe(final Context context, final String topic, String uniqueAlias) {
            if (PatchProxy.proxy(new Object[]{context, topic, uniqueAlias}, this, changeQuickRedirect, false, 6435, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.w("HWPushClient$clientInterface，hw push not support subscribe, operator fail !!!");
            // A null or empty topic is skipped without calling HMS, while the warning above is
            // written in either case.
            if (!TextUtils.isEmpty(topic)) {
                // subscribe returns a Task at once and the outcome arrives later in onComplete, so
                // this method returns before the topic is registered.
                HmsMessaging.getInstance(context).subscribe(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete(Task<Void> task) {
                                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 6440, new Class[]{Task.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Success and failure differ only in what is logged; nothing is
                                // retried or reported back to the caller.
                                if (task.isSuccessful()) {
                                    PushLogger.w("HWPushClient$clientInterface，hw push subscribe topic successfully");
                                } else {
                                    PushLogger.w(StringHelper.newBuilderWith("HWPushClient$clientInterface，hw push subscribe topic failed, return value is ").append(task.getException().getMessage()).toString());
                                }
                            }
                        });
            }
        }

        @Override
        public void unSubscribe(final Context context, final String topic, String uniqueAlias) {
            if (PatchProxy.proxy(new Object[]{context, topic, uniqueAlias}, this, changeQuickRedirect, false, 6436, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            PushLogger.w("HWPushClient$clientInterface，hw push not support un subscribe, operator fail !!!");
            // Uses the same guard as subscribe, so only a non-empty topic reaches
            // HmsMessaging.unsubscribe.
            if (!TextUtils.isEmpty(topic)) {
                HmsMessaging.getInstance(context).unsubscribe(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete(Task<Void> task) {
                                if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 6441, new Class[]{Task.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // As with subscribe, the result is only logged.
                                if (task.isSuccessful()) {
                                    PushLogger.w("HWPushClient$clientInterface，hw push unsubscribe topic successfully");
                                } else {
                                    PushLogger.w(StringHelper.newBuilderWith("HWPushClient$clientInterface，hw push subscribe topic failed, return value is ").append(task.getException().getMessage()).toString());
                                }
                            }
                        });
            }
        }

        @Override
        public void setAcceptTime(final Context context, final int startHour, final int startMin,
                                  final int endHour, final int endMin, String uniqueAlias) {
            if (PatchProxy.proxy(new Object[]{context, startHour, startMin, endHour, endMin, uniqueAlias}, this, changeQuickRedirect, false, 6439, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The hours and minutes are neither checked nor stored, so an accept time set through
            // this client has no effect.
            PushLogger.w("HWPushClient$clientInterface，hua wei push not support set acceptTime, operator fail !!!");
        }

        @Override
        public void resumePush(final Context context, String uniqueAlias) {
            if (PatchProxy.proxy(new Object[]{context, uniqueAlias}, this, changeQuickRedirect, false, 6438, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only logs the category passed as uniqueAlias; HMS delivery is not touched here.
            PushLogger.w("HWPushClient$clientInterface，hw resume push , category = " + uniqueAlias);
        }

        @Override
        public void pausePush(final Context context, String uniqueAlias) {
            if (PatchProxy.proxy(new Object[]{context, uniqueAlias}, this, changeQuickRedirect, false, 6437, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Pausing is also log-only and makes no HMS call.
            PushLogger.w("HWPushClient$clientInterface，hw pause push , category = " + uniqueAlias);
        }
    };

    /**
     * Returns the patch's result when a Robust patch takes over. Otherwise it enables HMS
     * auto-init and returns the shared clientInterface. alias, senderId and bundle are not used on
     * this path.
     */
    @Override
    public PushInterface register(Context context, String alias, String senderId, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, alias, senderId, bundle}, this, changeQuickRedirect, false, 6430, new Class[]{Context.class, String.class, String.class, Bundle.class}, PushInterface.class);
        if (result.isSupported) {
            return (PushInterface) result.result;
        }
        ZLog.printInfo(30, PushLogger.TAG + "HWPushClient#register，reflect register huawei");
        // Passing true lets HMS obtain the push token by itself. The token comes later through
        // onNewToken of the HmsMessageService subclass and is not returned here.
        HWPushUtil.initHuaweiPush(context, true);
        return clientInterface;
    }

}
