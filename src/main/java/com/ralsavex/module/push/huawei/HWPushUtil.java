/*
 * Switches HMS Push automatic initialisation on or off for the app through HmsMessaging, after
 * giving a Robust patch the chance to take over, and logs the chosen setting.
 */
package com.ralsavex.module.push.huawei;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.huawei.hms.push.HmsMessaging;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

@Keep
public class HWPushUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initHuaweiPush(@NonNull Context context, boolean enable) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch argument array.
        if (PatchProxy.proxy(new Object[]{context, new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6442, new Class[]{Context.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        HmsMessaging.getInstance(context).setAutoInitEnabled(enable);
        ZLog.printLogFormat(30, "HWPushUtil.initHuaweiPush enable=%s", enable);
    }
}
