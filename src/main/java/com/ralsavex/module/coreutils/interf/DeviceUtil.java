/*
 * Declares device queries: display size and bar heights, notch detection, location, network state,
 * hardware and telephony identifiers, model and brand, free memory, installed-app and
 * location-service checks, and ABI support. setStatusBarColor is its only void method.
 */
package com.ralsavex.module.coreutils.interf;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public interface DeviceUtil {

    void setStatusBarColor(Activity activity, @ColorInt int statusColor);

    int getDisplayWidth(Context context);

    int getDisplayHeight(Context context);

    DisplayMetrics getDisplayMetricReal();

    int getDisplayWidth();

    int getDisplayHeight();

    /**
     * Returns width and height together in one int array.
     */
    int[] getDisplayWidthAndHeight();

    int getStatusBarHeight();

    /**
     * <b>获取导航栏高度</b>
     */
    int getNavigationBarHeight();

    /**
     * 判断是否为刘海屏
     */
    boolean isNotchScreen();


    double getLat();

    double getLng();

    boolean isWifi();

    NetState getNetState();

    String getNetworkReadable();

    int getOSVersion();

    String getImei();

    String getImsi();

    /**
     * The MAC, Android ID and short device ID getters are Nullable, so callers must handle null;
     * the IMEI and IMSI getters carry no annotation.
     */
    @Nullable
    String getWifiMAC();

    @Nullable
    String getBluetoothMAC();

    @Nullable
    String getAndroidID();

    String getModel();

    String getBrand();

    @Nullable
    String getDevIDShort();

    long getAvailableInternalMemorySize();

    boolean isWxExist();

    boolean isNetworkAvailable();

    /**
     * 获取本地IP地址
     */
    String getLocalIp();

    String getTeleOperatorName(Context context);

    /**
     * 判断是否有开启GPS
     */
    @Deprecated
    boolean isOpenGps();

    /**
     * 判断用户是否开启了定位服务
     *
     * @param context 上下文
     * @return 是否开启了定位服务
     */
    boolean isLocationEnabled(Context context);

    //用于判断是否支持64位arm so库
    boolean isSupport64BitABI();
}
