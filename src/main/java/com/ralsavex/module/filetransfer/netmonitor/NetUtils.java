/*
 * Answers connectivity questions from ConnectivityManager's active network. Every public method
 * goes through getActiveNetworkInfo, which yields null when the context or the system service is
 * missing. Each method treats null, or a network that is not connected, as no network.
 */
package com.ralsavex.module.filetransfer.netmonitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具：网络是否连接、是否 WiFi，以及网络接入类型
 */
public class NetUtils {

    public enum NetType {
        WIFI, MOBILE, NONE
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 由广播带来的 NetworkInfo 得到网络接入类型
     */
    public static NetType getAPNType(Context context, NetworkInfo info) {
        // A null NetworkInfo from the broadcast falls back to the current active network.
        if (info == null) {
            info = getActiveNetworkInfo(context);
        }
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Any connected type other than WiFi, such as ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
