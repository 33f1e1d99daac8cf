/*
 * Assembles request cookies from locally stored login values plus a static map of extra cookies,
 * and renders them as a map, a list of name=value strings, or one header string. Each getter
 * rebuilds the base set by reading storage again, so it reflects the values stored at that moment.
 * saveExtraCookies writes the extra map, and ZztCookie reads it on every request.
 */
package com.ralbenor.platformsdk.logic.core.http.cookie;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.apm.ZztApmReporter;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralsavex.module.deviceutil.impl.UtilExport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookieFactory {
    /**
     * Shared and mutable, with entries only added or overwritten; a name that also exists in the
     * base set overrides it in getAllCookies but appears twice in getCookieList and
     * getCookieHeader.
     */
    public static Map<String, String> extraCookies = new HashMap<>() ;

    public static List<String> getCookieList() {
        List<String> cookieList = new ArrayList<>() ;
        Map<String, String> baseCookies = getBaseCookies();
        for (String key : baseCookies.keySet()) {
            cookieList.add(new StringBuilder().append(key).append("=").append(baseCookies.get(key)).toString());
        }

        for (String key :  extraCookies.keySet()) {
            cookieList.add(new StringBuilder().append(key).append("=").append(extraCookies.get(key)).toString());
        }
        return cookieList ;
    }


    @NonNull
    public static Map<String, String> getBaseCookies() {
        String childPpu = ZljUtils.getMmkvUtil().getString("key_child_ppu");
        String childUid = ZljUtils.getMmkvUtil().getString("key_child_uid");

        //置入cookie
        ParamsMap cookies = new ParamsMap();
        // Login values are wrapped in double quotes, so a stored PPU of abc is sent as PPU="abc"
        // and an absent one as PPU="".
        cookies.putOptWithEmpty("Safe-PPU", new StringBuilder().append("\"").append(ZljUtils.getMmkvUtil().getStringOrDefault("key_safe_ppu", "")).append("\"").toString());
        cookies.putOptWithEmpty("PPU", "\"" + ZljUtils.getMmkvUtil().getStringOrDefault("key_ppu", "") + "\"");
        // A missing uid defaults to 0, sent as uid="0".
        cookies.putOptWithEmpty("uid", "\"" + ZljUtils.getMmkvUtil().getStringOrDefault("key_uid", "0") + "\"");
        // Child account cookies are always present, as an empty quoted string when nothing is
        // stored.
        if (!TextUtils.isEmpty(childPpu)) {
            cookies.putOptWithEmpty("childPpu", "\"" + childPpu + "\"");
        } else {
            cookies.putOptWithEmpty("childPpu", "\"\"");
        }
        if (!TextUtils.isEmpty(childUid)) {
            cookies.putOptWithEmpty("childUid", "\"" + childUid + "\"");
        } else {
            cookies.putOptWithEmpty("childUid", "\"\"");
        }

        cookies.putOptWithEmpty("t", "189");
        cookies.putOptWithEmpty("v", GlobalConfig.ZZTConfig.defaultName);
        // If the device id lookup throws, tk falls back to a fixed placeholder and the failure
        // message is reported, so the cookie set is still returned.
        try {
            cookies.putOptWithEmpty("channelid", "22");
            cookies.putOptWithEmpty("tk", UtilExport.DEVICE_TOKEN.getDeviceId());
        } catch (Exception e) {
            cookies.putOptWithEmpty("tk", "客户端未知tk");
            //客户端这边获取不到TK记录日志
            HashMap<String, String> params = new HashMap<>();
            params.put("desc", "底层tk值获取失败");
            params.put("exceptionMsg", e.getMessage());
            ZztApmReporter.INSTANCE.logEvent("EVENT_LOGIN_STATUE", params);
        }
        return cookies;
    }

    /**
     * Works on the fresh map from getBaseCookies, so merging the extras does not change shared
     * state.
     */
    public static Map<String, String> getAllCookies() {
        Map<String, String> baseCookies = getBaseCookies();
        baseCookies.putAll(extraCookies) ;
        return baseCookies ;
    }

    /**
     * 创建Cookie
     */
    @NonNull
    public static String getCookieHeader() {
        // Each pair ends with a semicolon, the last one included: stored PPU abc and uid 7 give
        // PPU="abc";uid="7"; followed by the rest, in map iteration order.
        StringBuilder allCookie = new StringBuilder();
        Map<String, String> cookies = getBaseCookies();
        for (String key : cookies.keySet()) {
            allCookie.append(key);
            allCookie.append("=");
            allCookie.append(cookies.get(key));
            allCookie.append(";");
        }
        for (String key : extraCookies.keySet()) {
            allCookie.append(key);
            allCookie.append("=");
            allCookie.append(extraCookies.get(key));
            allCookie.append(";");
        }

        return allCookie.toString();
    }

    /**
     * Cookie请求头的值，同getCookieHeader
     */
    @NonNull
    public static String getCookieString() {
        return getCookieHeader();
    }

    /**
     * 当前全部cookie（基础cookie加额外cookie），供web容器和上报使用
     */
    public static Map<String, String> createWebViewCookieMap() {
        return getAllCookies();
    }

    public static void saveExtraCookies(Map<String, String> cookies) {
        // A null map throws here and an empty one is ignored without a report; only cookie names
        // are reported, never values.
        if (!cookies.isEmpty()) {
            extraCookies.putAll(cookies);

            HashMap<String, String> params = new HashMap<>();
            params.put("desc", "saveQcCookie 保存质检那边的cookie");
            params.put("cookieNames", cookies.keySet().toString());

            Map<String, String> allCookies = getAllCookies();
            params.put("allCookieNames", allCookies.keySet().toString());
            ZztApmReporter.INSTANCE.logEvent("EVENT_LOGIN_STATUE", params);
        }
    }
}
