/*
 * Answers device, display, network, location and identity queries through the DeviceUtil
 * interface. It reads Android system services, Build fields, the ZZPrivacy information facade and
 * the application context from UtilExport.APP. Most public methods first call PatchProxy.proxy
 * with their arguments, the static changeQuickRedirect and a distinct per-method integer; when the
 * returned result is marked supported, that result is returned instead of running the local body.
 * IMEI, IMSI and the local IPv4 address are worked out once per instance and kept in fields, and
 * IMEI and IMSI are also saved in a persistent key-value store. Display size, network and status
 * bar helpers call one another, so changing getBrand, getNavigationBarHeight or getNetState also
 * changes what their callers return.
 */
package com.ralsavex.module.coreutils.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.AppUtil;
import com.ralsavex.module.coreutils.interf.DeviceUtil;
import com.ralsavex.module.coreutils.interf.NetState;
import com.ralsavex.util.interf.NetWorkType;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

/**
 * Turns off the missing-permission lint check for the whole class. getImei and getImsi check
 * READ_PHONE_STATE themselves, while the location reads rely on their catch blocks to turn a
 * refused call into 0.
 */
@SuppressLint("MissingPermission")
public final class DeviceUtilImpl implements DeviceUtil {

    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in the class. Because it is
     * static, whatever is assigned here applies to all instances at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public String getBluetoothMAC() {
        // Returns the same fixed MAC-formatted string on every call without reading any hardware,
        // so it never actually returns null despite @Nullable.
        return "02:00:00:00:00:00";
    }

    @Nullable
    @Override
    public String getWifiMAC() {
        // Fixed constant, the same as getBluetoothMAC, and not routed through PatchProxy.
        return "02:00:00:00:00:00";
    }

    /**
     * 检查指定的权限是否存在
     * @param permission 权限名字符串
     * @return 存在返回true, 否则返回false
     */
    private boolean permissionGranted(String permission) {
        // The permission is passed in the argument array along with its declared parameter and
        // return types, so a supported proxy result sees the same input and must be a Boolean.
        PatchProxyResult proxy = PatchProxy.
                proxy(new Object[]{permission}, this, changeQuickRedirect, false, 2825, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            boolean permissionExist;
            try {
                // Any exception from the check counts as not granted, so the telephony reads in
                // getImei and getImsi go ahead only after a definite grant.
                permissionExist = ContextCompat.checkSelfPermission(UtilExport.APP.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                permissionExist = false;
            }
            return permissionExist;
        }
    }

    @Nullable
    @Override
    public synchronized String getAndroidID() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2828, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            return ZZPrivacy.information().device().getAndroidId(UtilExport.APP.getApplicationContext());
        }
    }

    @Override
    public long getAvailableInternalMemorySize() {
        PatchProxyResult proxy = PatchProxy.
                proxy(new Object[0], this, changeQuickRedirect, false, 2847, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        } else {
            // Passes on ZZPrivacy's available-storage figure unchanged; the unit is whatever that
            // call reports.
            return ZZPrivacy.information().device().getAvailableStorageSpace();
        }
    }

    @Override
    public String getBrand() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2832, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Brand comes from ZZPrivacy's build info rather than Build.BRAND.
            // getDisplayWidthAndHeight and getDevIDShort both depend on this value.
            return ZZPrivacy.information().buildInfo().brand();
        }
    }

    @Nullable
    @Override
    public String getDevIDShort() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2829, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            String m;
            try {
                // Because the expression starts with the String "35", each length % 10 is appended
                // as a single digit rather than added to the others. With thirteen fields, the
                // result is always 15 characters. Example: BOARD "msm8998" (length 7) appends "7",
                // and a model of length 12 appends "2".
                m = "35" +
                        Build.BOARD.length() % 10 +
                        ZZPrivacy.information().buildInfo().brand().length() % 10 +
                        Build.CPU_ABI.length() % 10 +
                        Build.DEVICE.length() % 10 +
                        Build.DISPLAY.length() % 10 +
                        Build.HOST.length() % 10 +
                        Build.ID.length() % 10 +
                        ZZPrivacy.information().buildInfo().manufacturer().length() % 10 +
                        ZZPrivacy.information().buildInfo().model().length() % 10 +
                        Build.PRODUCT.length() % 10 +
                        Build.TAGS.length() % 10 +
                        Build.TYPE.length() % 10 +
                        Build.USER.length() % 10;
            } catch (Throwable e) {
                // A null among these values throws on length(). Any throwable yields an empty
                // string instead of a partial id.
                e.printStackTrace();
                m = "";
            }
            return m;
        }
    }

    @Override
    public int getDisplayHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2838, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        } else {
            // Uses index 1 of the pair, so the height includes any navigation-bar adjustment made
            // there.
            return getDisplayWidthAndHeight()[1];
        }
    }

    @Override
    public DisplayMetrics getDisplayMetricReal() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2840, new Class[0], DisplayMetrics.class);
        if (proxy.isSupported) {
            return (DisplayMetrics) proxy.result;
        } else {
            // getRealMetrics fills a fresh DisplayMetrics with the full physical display size.
            // Callers may modify it freely, and it can differ from getDisplayWidthAndHeight, which
            // uses Display.getWidth/getHeight.
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) UtilExport.APP.getApplicationContext().getSystemService(Service.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
            return dm;
        }
    }

    @Override
    public int getDisplayWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2836, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        } else {
            // Index 0 of the pair; width gets no brand-specific adjustment.
            return getDisplayWidthAndHeight()[0];
        }
    }

    @Override
    public int[] getDisplayWidthAndHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2835, new Class[0], int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        } else {
            // Both entries start at 0, so if anything throws before they are assigned, callers get
            // 0 rather than an exception.
            int[] arr = new int[2];
            try {
                AppUtil ApplicationUtil = UtilExport.APP;
                WindowManager mWindowManager = (WindowManager) ApplicationUtil.getApplicationContext().getSystemService(Service.WINDOW_SERVICE);
                Display display = mWindowManager.getDefaultDisplay();
                // These deprecated Display calls report the area available to apps, which can
                // leave out the navigation bar. That is why the height may be increased below.
                arr[0] = display.getWidth();
                arr[1] = display.getHeight();

                // 处理MI的全面屏手机
                if ("xiaomi".equalsIgnoreCase(getBrand()) || "redmi".equalsIgnoreCase(getBrand())) {
                    // A nonzero force_fsg_nav_bar global setting adds the navigation bar height to
                    // the height. A missing setting defaults to 0 and changes nothing. Example:
                    // height 2160 plus a bar of 130 gives 2290.
                    if (Settings.Global.getInt(ApplicationUtil.getApplicationContext().getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                        arr[1] += getNavigationBarHeight();
                    }
                }
            } catch (Throwable e) {
                // The exception is printed and whatever was already filled in is returned, for
                // example the raw size without the adjustment.
                e.printStackTrace();
            }
            return arr;
        }
    }

    @Override
    public String getImei() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2826, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Only the first call on this instance does the lookup. Later calls return the cached
            // value even if it is empty, so a permission granted afterwards is not picked up by
            // this instance.
            if (imeiFirstLoad) {
                // The persisted value is read first, with an empty default, so an id saved by an
                // earlier run is reused without touching telephony.
                String imeiTmp = UtilExport.SHARE_PREFERENCE_NOT_DEL.getString(IMEI_KEY, "");

                // The telephony read is attempted only at API level P or lower. On newer versions,
                // the result is only what was persisted before, possibly empty.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    boolean hasPermission = permissionGranted(Manifest.permission.READ_PHONE_STATE);
                    // Reads from the device only when the permission is granted and nothing usable
                    // was stored.
                    if (hasPermission && UtilExport.STRING.isNullOrEmpty(imeiTmp, false)) {
                        try {
                            // Any failure in these telephony calls is swallowed, and imeiTmp keeps
                            // the stored value.
                            TelephonyManager telephonyManager = (TelephonyManager) UtilExport.APP.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                            imeiTmp = telephonyManager.getDeviceId();
                            // Only non-empty ids are persisted, so a null or empty answer leaves
                            // the store untouched and a later fresh instance tries again.
                            if (imeiTmp != null && !imeiTmp.isEmpty()) {
                                UtilExport.SHARE_PREFERENCE_NOT_DEL.setString(IMEI_KEY, imeiTmp);
                            }
                        } catch (Throwable e) {
                        }
                    }
                }

                // A null from getDeviceId becomes "", so after the first load this method never
                // returns null.
                imei = imeiTmp != null ? imeiTmp : "";
                // Cleared whatever the outcome, which is what makes the first lookup final for
                // this instance.
                imeiFirstLoad = false;
            }

            return imei;
        }
    }

    /**
     * Key under which the IMEI is persisted; changing it would leave values saved under the old
     * key unread.
     */
    private final String IMEI_KEY = "android_util_get_imei";

    /**
     * Stays null until the first getImei call fills it.
     */
    private String imei = null;

    private boolean imeiFirstLoad = true;

    /**
     * Key for the persisted IMSI, kept in the same store as the IMEI.
     */
    private final String IMSI_KEY = "android_util_get_imsi";

    private String imsi = null;

    /**
     * Guards the one-time IMSI lookup, in the same way imeiFirstLoad does for the IMEI.
     */
    private boolean imsiFirstLoad = true;

    @Override
    public String getImsi() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2827, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Follows getImei step for step, but reads getSubscriberId and uses IMSI_KEY, so the
            // same API-level, permission and caching rules apply.
            if (imsiFirstLoad) {
                String imsiTmp = UtilExport.SHARE_PREFERENCE_NOT_DEL.getString(IMSI_KEY, "");

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    boolean hasPermission = permissionGranted(Manifest.permission.READ_PHONE_STATE);
                    if (hasPermission && UtilExport.STRING.isNullOrEmpty(imsiTmp, false)) {
                        try {
                            TelephonyManager telephonyManager = (TelephonyManager) UtilExport.APP.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                            // The subscriber id can be null; this is caught at the assignment to
                            // imsi below.
                            imsiTmp = telephonyManager.getSubscriberId();
                            if (imsiTmp != null && !imsiTmp.isEmpty()) {
                                UtilExport.SHARE_PREFERENCE_NOT_DEL.setString(IMSI_KEY, imsiTmp);
                            }
                        } catch (Throwable e) {
                        }
                    }
                }

                // A null becomes "", and imsiFirstLoad is cleared whether or not a value was
                // found.
                imsi = imsiTmp != null ? imsiTmp : "";
                imsiFirstLoad = false;
            }
            return imsi;
        }
    }

    @Override
    @SuppressWarnings({"ResourceType", "deprecation"})
    public double getLat() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2848, new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return (double) proxy.result;
        } else {
            LocationManager lm;
            lm = (LocationManager) UtilExport.APP.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

            try {
                // 如果GPS访问不到则尝试网络访问
                String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
                // getLastKnownLocation returns null when no cached fix exists. The resulting
                // NullPointerException, or a SecurityException without permission, is caught below
                // and gives 0.
                return provider == null ? 0d : lm.getLastKnownLocation(provider).getLatitude();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return 0d;
        }
    }

    @Override
    @SuppressWarnings({"ResourceType", "deprecation"})
    public double getLng() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2849, new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return (double) proxy.result;
        } else {
            LocationManager lm;
            lm = (LocationManager) UtilExport.APP.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

            try {
                // 如果GPS访问不到则尝试网络访问
                String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
                // Does its own lookup separately from getLat, so a latitude and longitude read one
                // after the other can come from different fixes.
                return provider == null ? 0d : lm.getLastKnownLocation(provider).getLongitude();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return 0d;
        }
    }

    /**
     * null means not yet looked up; "" means it was looked up and no address was found. Either way
     * the first result is kept for the life of this instance, so later network changes are not
     * reflected.
     */
    private String localIp;

    @Override
    public String getLocalIp() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2852, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            if (this.localIp != null) {
                return localIp;
            }
            // Set before scanning so that a failed or empty scan is also cached and not retried on
            // the next call.
            localIp = "";

            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {

                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            this.localIp = inetAddress.getHostAddress();
                            return this.localIp;
                        }
                    }
                }
            } catch (SocketException e) {
                // On a socket failure, the cached "" set above is returned.
                e.printStackTrace();
            }
            return localIp;
        }
    }

    @Override
    public String getModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2831, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {

            // Model comes from ZZPrivacy's build info; getDevIDShort also uses the length of this
            // value.
            return ZZPrivacy.information().buildInfo().model();
        }
    }

    @Override
    public int getNavigationBarHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2830, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        } else {
            // Despite its name, this holds the navigation bar height, and stays 0 when the
            // framework dimension cannot be found.
            int statusBarHeight = 0;
            AppUtil ApplicationUtil = UtilExport.APP;
            // getIdentifier returns 0 when the named framework dimen does not exist. The value
            // read is the configured dimension, not a measurement of a bar on screen.
            int resourceId = ApplicationUtil.getApplicationContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = ApplicationUtil.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
            }
            return statusBarHeight;
        }
    }

    @Override
    public NetState getNetState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2841, new Class[0], NetState.class);
        if (proxy.isSupported) {
            return (NetState) proxy.result;
        } else {
            // Stays NET_UNKNOWN when connected over a type or mobile subtype that is not listed
            // below.
            NetState ret = NetState.NET_UNKNOWN;
            NetworkInfo info = ZZPrivacy.information().connectivity().getActiveNetworkInfo(UtilExport.APP.getApplicationContext());
            // A connection still being set up counts as connected. A null info, meaning no active
            // network, gives NET_NO.
            if (info != null && info.isConnectedOrConnecting()) {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        // Mobile subtypes are grouped by generation. The raw numbers 16 to 20 are
                        // matched directly, with their names in the trailing comments. Example:
                        // subtype LTE gives NET_4G, and an unlisted subtype leaves NET_UNKNOWN.
                        switch (info.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case 16: // TelephonyManager.NETWORK_TYPE_GSM
                                ret = NetState.NET_2G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case 17: // TelephonyManager.NETWORK_TYPE_TD_SCDMA
                                ret = NetState.NET_3G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case 18: // TelephonyManager.NETWORK_TYPE_IWLAN
                            case 19: // LTE_CA
                                ret = NetState.NET_4G;
                                break;
                            case 20: // TelephonyManager.NETWORK_TYPE_NR
                                ret = NetState.NET_5G;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Only TYPE_WIFI maps to NET_WIFI. Other connection types, such as ethernet,
                    // fall to default and stay NET_UNKNOWN.
                    case ConnectivityManager.TYPE_WIFI:
                        ret = NetState.NET_WIFI;
                        break;
                    default:
                        break;
                }
            } else {
                ret = NetState.NET_NO; //注：判断是否有网的条件
            }
            return ret;
        }
    }

    @Override
    public String getNetworkReadable() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2844, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Stays null only if getNetState throws. "_" keeps that case separate from "unknown"
            // and "none".
            NetState netState = null;
            try {
                netState = getNetState();
            } catch (Exception e) {

            }
            if (netState == null) {
                return "_";
            }
            switch (netState) {
                case NET_WIFI:
                    return "WIFI";
                case NET_2G:
                    return "2G";
                case NET_3G:
                    return "3G";
                case NET_4G:
                    return "4G";
                case NET_5G:
                    return "5G";
                case NET_NO:
                    return "disconnected";
                case NET_UNKNOWN:
                    return "unknown";
                default:
                    // Reached only for a state not listed above.
                    return "none";
            }
        }
    }

    @Override
    public int getOSVersion() {
        // Not routed through PatchProxy; returns the running API level directly.
        return Build.VERSION.SDK_INT;
    }

    @Override
    public int getStatusBarHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2833, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        } else {
            AppUtil ApplicationUtil = UtilExport.APP;
            // Returns -1 when the dimen is missing, unlike getNavigationBarHeight, which returns
            // 0. setStatusBarColor uses this value both to match and to size its view.
            int resourceId = ApplicationUtil.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return ApplicationUtil.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
            }
            return -1;
        }
    }

    @Override
    public
    @NetWorkType
    String getTeleOperatorName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2845, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Unlike isLocationEnabled, there is no null check here, so a null context fails at
            // this call.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // IMSI = 460 00 + xxxxxxxxx;
            String providersName = "";
            // The SIM operator code is empty when no SIM is ready, and then no case matches.
            String operator = telephonyManager.getSimOperator();
            if (operator != null) {
                // Exact string matches against fixed codes. Any other code gives "", which is the
                // value returned for unknown operators.
                switch (operator) {
                    case "46000":
                    case "46002":
                    case "46004":
                    case "46007":
                    case "46008":
                    case "46013":
                        providersName = "CMCC";
                        break;
                    case "46001":
                    case "46006":
                    case "46009":
                    case "460010": {
                        providersName = "CU";
                        break;
                    }
                    case "46003":
                    case "46005":
                    case "46011":
                    case "46012": {
                        providersName = "CT";
                        break;
                    }
                }
            }
            return providersName;
        }
    }

    @Override
    public boolean isLocationEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2846, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // A null context returns false rather than throwing.
            if (context == null) {
                return false;
            }
            LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // LocationManager.isLocationEnabled exists only from API level 28. It reflects the
            // device-wide location switch, not whether a particular provider is enabled.
            return locationManager.isLocationEnabled();
        }
    }

    @Override
    public boolean isNetworkAvailable() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2843, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // Any state other than NET_NO counts as available, including NET_UNKNOWN.
            return getNetState() != NetState.NET_NO;
        }
    }

    @Override
    public boolean isNotchScreen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2850, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            boolean result = false;
            try {
                // Needs a top activity whose decor view is attached. getRootWindowInsets returns
                // null before attachment, which gives false, and a null activity throws and is
                // caught as false.
                Activity topActivity = UtilExport.APP.getTopActivity();
                WindowInsets windowInsets = topActivity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        // Any bounding rectangle counts as a notch, whatever its size or position.
                        if (rects != null && rects.size() > 0) {
                            result = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            return result;
        }
    }

    @Override
    @Deprecated
    public boolean isOpenGps() {
        // Starts as true and is not routed through PatchProxy, so if the lookup throws, location
        // is reported as on.
        boolean isOpen = true;
        try {
            LocationManager locationManager = (LocationManager) UtilExport.APP.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Checks the network provider, not Wi-Fi itself; either provider being enabled makes
            // the result true.
            boolean isWifiOpen = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            isOpen = isGpsOpen || isWifiOpen;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    @Override
    public boolean isSupport64BitABI() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2851, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // A non-empty list of 64-bit ABIs means support; a null or empty list gives false.
            String[] abis = ZZPrivacy.information().buildInfo().supported64BitABIS();
            return abis != null && abis.length > 0;
        }
    }

    @Override
    public boolean isWifi() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2842, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // True only when getNetState classifies the active network as Wi-Fi.
            return getNetState() == NetState.NET_WIFI;
        }
    }

    @Override
    @Deprecated
    public boolean isWxExist() {
        // Not routed through PatchProxy; checks whether the package with this hard-coded name is
        // installed, using flags 0.
        PackageManager pm = UtilExport.APP.getApplicationContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        }
        return true;
    }

    @Override
    public void setStatusBarColor(Activity activity, @ColorInt int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, new Integer(color)}, this, changeQuickRedirect, false, 2834, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Does nothing when there is no activity or window.
        if (activity == null || activity.getWindow() == null) {
            return;
        }

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is treated as the status bar color view only if its
        // measured height equals the status bar height, in which case it is just recolored. A
        // child not yet measured reports 0 and does not match.
        View statusColorView = decorView.getChildAt(0);
        // 没有改过statusColorView
        int statusBarH = getStatusBarHeight();
        if (statusColorView != null && statusColorView.getMeasuredHeight() == statusBarH) {
            statusColorView.setBackgroundColor(color);
            return;
        } else {
            // new view
            statusColorView = new View(activity);
        }

        // 改Color
        FrameLayout.LayoutParams lpStatus = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarH);
        lpStatus.gravity = Gravity.TOP;
        statusColorView.setBackgroundColor(color);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusColorView, lpStatus);
    }


    @Override
    public int getDisplayHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2839, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        } else {
            // A null context falls back to the default display's height, including the
            // brand-specific adjustment in getDisplayWidthAndHeight.
            if (context == null) {
                return getDisplayHeight();
            }
            // A non-null context uses its own resource metrics, which can differ from the default
            // display's size.
            return context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    @Override
    public int getDisplayWidth(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2837, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        } else {
            // A null context falls back to the default display's width from
            // getDisplayWidthAndHeight.
            if (context == null) {
                return getDisplayWidth();
            }

            // Uses the context's resource metrics, matching how getDisplayHeight(Context)
            // measures.
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }

}
