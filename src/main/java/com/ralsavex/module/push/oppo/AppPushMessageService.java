/*
 * Receives OPPO data messages, hands each one to the HeyTap base service and then logs it, unless
 * a Robust patch has taken over the method.
 */
package com.ralsavex.module.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.push.core.PushLogger;

/**
 * 消息透传
 */
public class AppPushMessageService extends DataMessageCallbackService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void processMessage(Context context, DataMessage message) {
        // When a Robust patch in changeQuickRedirect handles this method, the patch has already
        // run, so neither the base handling nor the log happens.
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 6465, new Class[]{Context.class, DataMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.processMessage(context, message);
        PushLogger.d("AppPushMessageService#processMessage，oppo DataMessage = " + message);
    }
}
