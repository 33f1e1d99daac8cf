/*
 * Boot entry that first initializes the core Utils with an InitParams built from the Application,
 * the debug flag and the SharedPreferences file name "zlj.shareInfo", then calls ZLJUtil.init,
 * which only logs. The core setup runs before ZLJUtil.init, and a hot patch that PatchProxy
 * reports as supported skips both steps.
 */
package com.ralsavex.module.zljutils.init;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.InitParams;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.module.zljutils.ZLJUtil;

/**
 * ZLJUtilBoot类.
 */
public class ZLJUtilBoot {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(@NonNull Application application, boolean isDebug) {
        if (PatchProxy.proxy(new Object[]{application, new Byte(isDebug ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9323, new Class[]{Application.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // core 初始化
        Utils.init(new InitParams.InitConfigBuilder()
                .setSharedPreferencesFileName("zlj.shareInfo")
                .setContext(application)
                .setDebug(isDebug)
                .build());

        ZLJUtil.init();
    }
}
