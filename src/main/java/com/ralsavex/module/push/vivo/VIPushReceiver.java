/*
 * Receives vivo push SDK callbacks: pass-through messages are logged after the base handling, and
 * a new regId goes to VIPushUtils.onReceiveRegId with scene VIPushReceiver, a second path
 * alongside the turn-on query in PushActionListener.
 */
package com.ralsavex.module.push.vivo;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.PushLogger;

public class VIPushReceiver extends OpenClientPushMessageReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        if (PatchProxy.proxy(new Object[]{context, unvarnishedMessage}, this, changeQuickRedirect, false, 6504, new Class[]{Context.class, UnvarnishedMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTransmissionMessage(context, unvarnishedMessage);
        // The null check keeps logging from dereferencing a missing message; otherwise each field
        // is joined into one string.
        ZLog.logFormat(PushLogger.TAG + "unvarnishedMessage = %s", null == unvarnishedMessage ? "null" : ("msgId = " + unvarnishedMessage.getMsgId() + ", msg =" + unvarnishedMessage.getMessage() + ", targetType" + unvarnishedMessage.getTargetType() + ", targetContent" + unvarnishedMessage.getTragetContent() + ", params = " + unvarnishedMessage.getParams()));
    }

    @Override
    public void onReceiveRegId(Context context, String newRegId) {
        if (PatchProxy.proxy(new Object[]{context, newRegId}, this, changeQuickRedirect, false, 6505, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id is stored and alias-bound before it is logged; the int result (negative for a
        // null context or empty id) is discarded.
        VIPushUtils.onReceiveRegId(context, newRegId, "VIPushReceiver");
        ZLog.logFormat(PushLogger.TAG + "regId = %s", newRegId);
    }

}
