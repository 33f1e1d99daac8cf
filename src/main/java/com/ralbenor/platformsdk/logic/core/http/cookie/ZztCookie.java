/*
 * OkHttp cookie jar that, for each request, rebuilds the cookie set from CookieFactory and adds
 * cookies the server previously set for the same host. Each response replaces the stored list for
 * its host, and a PPU cookie in a response is unquoted and broadcast on RxBus. Both directions
 * report cookie names and the URL to the APM reporter.
 */
package com.ralbenor.platformsdk.logic.core.http.cookie;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.apm.ZztApmReporter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class ZztCookie implements CookieJar {
    //cookieStore用以保存cookie
    public final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();


    @NonNull
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (url == null || ZljUtils.getBeanUtil().isEmpty(url.host())) {
            return new ArrayList<>();
        }
        String host = url.host();
        List<Cookie> cookies = cookieStore.get(host);

        // Extra cookies override base cookies with the same name, as in getAllCookies.
        Map<String, String> qcCookies = CookieFactory.extraCookies;
        List<Cookie> allCookies = new ArrayList<>();
        try {
            // The cast expects getBaseCookies to return a HashMap. If it does not, or the builder
            // rejects a cookie value, the catch below reports it and the request goes out with
            // whatever was built before the failure.
            HashMap<String, String> baseCookies = (HashMap<String, String>) CookieFactory.getBaseCookies();
            baseCookies.putAll(qcCookies);
            for (String key : baseCookies.keySet()) {
                String value = baseCookies.get(key);
                Cookie.Builder cookieBuilder = new Cookie.Builder();
                // Every generated cookie is scoped to the exact request host with path /, so it
                // applies to this request whatever its path.
                cookieBuilder.domain(url.host());
                cookieBuilder.path("/");
                cookieBuilder.name(key);
                cookieBuilder.value(value);

                allCookies.add(cookieBuilder.build()) ;
            }


            // Stored cookies are added only when no base or extra cookie shares their name, so
            // freshly read local values always win over server-set ones.
            if (cookies != null) {
                for (Cookie oldCookie : cookies) {
                    if (oldCookie != null) {
                        // Comparison is by name only: stored cookies [PPU, sid] checked against
                        // generated cookies that include PPU add just sid.
                        boolean contains = false;
                        for (Cookie allCookie : allCookies) {
                            if (allCookie != null) {
                                if (TextUtils.equals(oldCookie.name(), allCookie.name())) {
                                    contains = true;
                                }
                            }
                        }

                        if (!contains) {
                            allCookies.add(oldCookie);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, String> params = new HashMap<>();
            params.put("desc", "getCookieList 获取失败");
            params.put("exceptionMsg", e.getMessage());
            ZztApmReporter.INSTANCE.logEvent("EVENT_LOGIN_STATUE", params);
        }

        // Runs for every request, including after a failure above; url is non-null here because of
        // the early return.
        HashMap<String, String> params = new HashMap<>();
        params.put("desc", "loadForRequest 网络请求cookie");
        params.put("cookies", cookieNames(allCookies));
        params.put("httpUrl", url.url().toString());
        ZztApmReporter.INSTANCE.logEvent("EVENT_LOGIN_STATUE", params);
        return allCookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (url == null || ZljUtils.getBeanUtil().isEmpty(url.host())) {
            return;
        }

        cookieStore.put(url.host(), cookies);
        HashMap<String, String> params = new HashMap<>();
        params.put("desc", "saveFromResponse cookie反写");
        params.put("httpUrl", url.url().toString());
        params.put("cookieList", cookieNames(cookies));
        ZztApmReporter.INSTANCE.logEvent("EVENT_LOGIN_STATUE", params);

        for (Cookie cookie : cookies) {
            cookie.toString();
            // Only a non-empty PPU value is broadcast, with one pair of surrounding quotes
            // removed: "abc" becomes abc, and an unquoted value is sent as is.
            if (TextUtils.equals(cookie.name(), "PPU")) {
                String value = cookie.value();
                if (!TextUtils.isEmpty(value)) {
                    // 去掉值两端的引号
                    if (value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    RxBusEvent event = new RxBusEvent();
                    // Posted once for each PPU cookie in the response.
                    event.eventType = 8198;
                    event.payload = value;
                    RxBus.post(event);
                }
            }
        }
    }

    /**
     * A null list gives [] and null entries are skipped, so logging does not fail on them.
     */
    private static String cookieNames(List<Cookie> cookies) {
        List<String> names = new ArrayList<>();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (cookie != null) {
                    names.add(cookie.name());
                }
            }
        }
        return names.toString();
    }
}
