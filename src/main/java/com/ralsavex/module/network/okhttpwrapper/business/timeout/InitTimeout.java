/*
 * Sets connect, read and write timeouts of 20 seconds each on the client builder, replacing
 * whatever values those timeouts had before.
 */
package com.ralsavex.module.network.okhttpwrapper.business.timeout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class InitTimeout implements IInitNetwork {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One value is shared by all three timeouts, so changing it changes connect, read and write
     * together.
     */
    private final int TIME_OUT_VALUE = 20;

    public InitTimeout() {
    }

    @Override
    public void init(OkHttpClient.Builder clientBuilder) {
        if (PatchProxy.proxy(new Object[]{clientBuilder}, this, changeQuickRedirect, false, 5800, new Class[]{OkHttpClient.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        clientBuilder.connectTimeout(TIME_OUT_VALUE, TimeUnit.SECONDS);
        clientBuilder.readTimeout(TIME_OUT_VALUE, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(TIME_OUT_VALUE, TimeUnit.SECONDS);
    }
}
