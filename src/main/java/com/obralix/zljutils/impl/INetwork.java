package com.obralix.zljutils.impl;

import android.content.Context;

import com.obralix.zljutils.annotation.PrivacyPolicy;

/**
 * Network queries; calls go through the init-checking proxy when got from ZljUtils.
 */
public interface INetwork {
    /**
     * Marked with PrivacyPolicy; the proxy reads this but forwards the call either way.
     */
    @PrivacyPolicy
    boolean hasPermission(String permission);

    boolean isNetworkAvailable();

    String getNetworkType(Context context);

    default boolean isConnected() {
        return isNetworkAvailable();
    }

    default boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    /**
     * The context is not needed: the network is read through the ZljUtils context.
     */
    default boolean isAvailable(Context context) {
        return isNetworkAvailable();
    }
}
