/*
 * Receives OPPO data messages through the HeyTap compatibility base service and logs each one
 * after the base has handled it.
 */
package com.ralsavex.module.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.push.core.PushLogger;

public class PushMessageService extends CompatibleDataMessageCallbackService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void processMessage(Context context, DataMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 6485, new Class[]{Context.class, DataMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class gets the application context rather than this service's own context.
        super.processMessage(context.getApplicationContext(), message);
        PushLogger.d("PushMessageService#processMessage，oppo DataMessage = " + message);
    }
}
