/*
 * Contract for a push channel client: register sets up the channel for a context, device id, alias
 * and extra Bundle and returns a PushInterface, while the eight constants hold client class names.
 */
package com.ralsavex.module.push.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public interface IPushClient {
    String CLIENT_XM = "com.dortefen.ralsavex.push.xiaomi.XMPushClient";
    String CLIENT_MO = "com.ralsavex.module.push.mob.MobPushClient";
    String CLIENT_HW = "com.ralsavex.module.push.huawei.HWPushClient";
    String CLIENT_MZ = "com.ralsavex.module.push.flyme.FlymePushClient";
    String CLIENT_OP = "com.ralsavex.module.push.oppo.OPPushClient";
    String CLIENT_VI = "com.ralsavex.module.push.vivo.VIPushClient";
    String CLIENT_GT = "com.ralsavex.module.push.getui.GTPushClient";
    String CLIENT_HO = "com.ralsavex.module.push.honor.ZZHonorPushClient";

    PushInterface register(@NonNull Context context, String deviceId, String alias, Bundle params);
}
