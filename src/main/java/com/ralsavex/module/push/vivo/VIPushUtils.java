/*
 * Handles a newly received vivo regId from any scene. A null context or empty id is rejected with
 * a traced exception. Otherwise the id is saved as vivo_token, the app's common alias is bound
 * with the id as its broadcast value, and the shared startup latch is released once per process
 * when the configured channel mask includes vivo. Returns 0 on success, -1 for a null context and
 * -2 for an empty regId.
 */
package com.ralsavex.module.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.vivo.push.PushClient;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;

import java.util.concurrent.CountDownLatch;

public class VIPushUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set the first time a non-null latch is seen, even when the vivo bit is absent, so later
     * calls from the receiver or the turn-on query never count down again.
     */
    private static boolean REG;

    public static int onReceiveRegId(Context context, String regId, String scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, regId, scene}, null, changeQuickRedirect, true, 6506, new Class[]{Context.class, String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        if(context == null){
            Exception exception =new Exception("vivo onReceiveRegId: scene="+scene+" context=null");
            ZLog.printLogFormat(30, PushLogger.TAG, "VIPushUtils",exception);
            PushLogTrace.trace("VIPushUtils", exception);
            return -1;
        }
        if(TextUtils.isEmpty(regId)){
            Exception exception =new Exception("vivo onReceiveRegId: scene="+scene+" regId="+regId);
            ZLog.printLogFormat(30, PushLogger.TAG, "VIPushUtils",exception);
            PushLogTrace.trace("VIPushUtils", exception);
            return -2;
        }
        ZLog.log(PushLogger.TAG +"VIPushUtils onReceiveRegId: regId=" + regId+ " scene="+scene);
        CommonsUtil.putString(context, "vivo_token", regId);
        String alias = CommonsUtil.getCommonAlias(context);
        PushLogger.d(PushLogger.TAG +"VIPushUtils onReceiveRegId: alias=" + alias+ " scene="+scene);
        if (!TextUtils.isEmpty(alias)) {
            // regId is passed as ext, so the BIND_ALIAS result broadcast carries this id as
            // push_value.
            PushClient.getInstance(context).bindAlias(alias, new PushActionListener(context, PushActionListener.BIND_ALIAS, regId));
        } else {
            // With no alias, nothing is bound, but the regId stays stored and the latch step below
            // still runs.
            PushLogTrace.trace("vivo_bindAlias_0", new Exception("alias is empty or null"));
        }

        CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
        if (countDownLatch != null) {
            if (!REG) {
                REG = true;
                // 判断配置是否包含 vivo 渠道
                if ((CommonsUtil.CHANNEL_TYPE & PushConstants.PUSH_VIVO) != 0) {
                    countDownLatch.countDown();
                    ZLog.printLog(30, PushLogger.TAG + "vivo 成功回调， countDown -1");
                }

            }
        }

        return 0;
    }
}
