/*
 * Reads device facts from the application context: navigation-bar height, the active network's
 * generation, brand and screen size. Each method first offers its call to PatchProxy with
 * changeQuickRedirect and returns the proxy's result when isSupported is true; otherwise it runs
 * its own body. getDisplayWidthAndHeight relies on getBrand and getNavigationBarHeight,
 * getDisplayWidth takes element 0 of its array, and isNetworkAvailable is built on getNetState.
 * Apart from the static redirect field, the class keeps no state.
 */
package com.ralsavex.util.impl;

import android.annotation.SuppressLint;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.util.interf.DeviceUtil;
import com.ralsavex.module.coreutils.interf.NetState;

/**
 * Description : 设备相关的工具类
 */
@Deprecated
@SuppressLint("MissingPermission")
public final class DeviceUtilImpl implements DeviceUtil {
    /**
     * Static, so all instances share it; it is passed to every PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getNavigationBarHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13539, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The framework dimen is looked up by name, and getIdentifier returns 0 when no such
        // resource exists, so a device without it gets a height of 0 instead of an exception.
        int resourceId = UtilGetter.getAppUtil().getApplicationContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return UtilGetter.getAppUtil().getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public NetState getNetState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13549, new Class[0], NetState.class);
        if (result.isSupported) {
            return (NetState) result.result;
        }
        // Starts as NET_UNKNOWN, so a connected network that is neither type 1 nor type 0 stays
        // unknown.
        NetState netState = NetState.NET_UNKNOWN;
        NetworkInfo networkInfo = ZZPrivacy.information().connectivity().getActiveNetworkInfo(UtilGetter.getAppUtil().getApplicationContext());
        // No active network, or one that is neither connected nor connecting, becomes NET_NO,
        // which is the only state isNetworkAvailable treats as offline.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            netState = NetState.NET_NO;
        } else if (networkInfo.getType() == 1) {
            netState = NetState.NET_WIFI;
        } else if (networkInfo.getType() == 0) {
            // Mobile subtype codes are grouped by generation, and any code not listed, including
            // 0, gives NET_UNKNOWN; for example, subtype 13 gives NET_4G and 20 gives NET_5G.
            switch (networkInfo.getSubtype()) {
                case 0:
                default:
                    netState = NetState.NET_UNKNOWN;
                    break;
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    netState = NetState.NET_2G;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    netState = NetState.NET_3G;
                    break;
                case 13:
                    netState = NetState.NET_4G;
                    break;
                case 16:
                    netState = NetState.NET_2G;
                    break;
                case 17:
                    netState = NetState.NET_3G;
                    break;
                case 18:
                    netState = NetState.NET_4G;
                    break;
                case 19:
                    netState = NetState.NET_4G;
                    break;
                case 20:
                    netState = NetState.NET_5G;
                    break;
            }
        }
        return netState;
    }

    @Override
    public String getBrand() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13541, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ZZPrivacy.information().buildInfo().brand();
    }

    @Override
    public int getDisplayWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13545, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDisplayWidthAndHeight()[0];
    }

    @Override
    public int[] getDisplayWidthAndHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13544, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        int[] displayWH = new int[2];
        try {
            // The string "window" is the value of Context.WINDOW_SERVICE, and the size is read in
            // pixels from the default display.
            Display display = ((WindowManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService("window")).getDefaultDisplay();
            displayWH[0] = display.getWidth();
            displayWH[1] = display.getHeight();
            // When the brand matches xiaomi or redmi in any letter case and the global
            // force_fsg_nav_bar setting is nonzero, the navigation-bar height is added to the
            // height; for example, 2160 plus a 130-pixel bar gives 2290.
            if (("xiaomi".equalsIgnoreCase(getBrand()) || "redmi".equalsIgnoreCase(getBrand())) && Settings.Global.getInt(UtilGetter.getAppUtil().getApplicationContext().getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                displayWH[1] = displayWH[1] + getNavigationBarHeight();
            }
        } catch (Throwable e) {
            // Any Throwable is printed and swallowed, so the caller gets whatever was filled in,
            // down to {0, 0} if the display lookup itself failed.
            e.printStackTrace();
        }
        return displayWH;
    }

    @Override
    public boolean isNetworkAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13551, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only NET_NO counts as unavailable; NET_UNKNOWN still reports true.
        return getNetState() != NetState.NET_NO;
    }
}
