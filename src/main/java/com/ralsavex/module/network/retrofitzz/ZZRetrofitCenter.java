/*
 * Holds one ZZRetrofitManager for the whole process: init stores it and ZZ returns it.
 */
package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager;

/**
 * 记录当前统一管理的 {@link ZZRetrofitManager}
 */
public class ZZRetrofitCenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ZZRetrofitManager retrofitZZ = null;

    /**
     * Returns whatever init last stored, which is null until init is called.
     */
    @NonNull
    public static ZZRetrofitManager ZZ() {
        return retrofitZZ;
    }

    public static void init(@NonNull ZZRetrofitManager zzManager) {
        ZZRetrofitCenter.retrofitZZ = zzManager;
    }
}
