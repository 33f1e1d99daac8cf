/*
 * Network checks built on ConnectivityManager's active network. A missing manager or a missing
 * network counts as no connection.
 */
package com.obralix.zljutils.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obralix.zljutils.ZljUtils;

public class NetworkImpl implements INetwork {
    @Override
    public boolean hasPermission(String permission) {
        // Checks the permission for the calling process or this app against the shared context.
        return ZljUtils.getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(ZljUtils.getContext());
        // True only when a network exists and is connected.
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE" or another type name of the active network, or "NONE" without one.
     */
    @Override
    public String getNetworkType(Context context) {
        // A null context falls back to the shared context.
        NetworkInfo info = activeNetwork(context == null ? ZljUtils.getContext() : context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Returns the platform type name, e.g. "WIFI" or "MOBILE".
        return info.getTypeName();
    }

    private NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager this yields null, which callers treat as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
