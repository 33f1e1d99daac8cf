/*
 * Turns a router URI into a RouteBus. The path is checked by UriProtocol.matches and cut on '/',
 * segments 1–3 become trade line, page type and action, and the query parameters are collected
 * into a Bundle that is set as params. encode URL-encodes a single value in UTF-8. Each patched
 * method returns the redirect's result instead of its body when that result is supported.
 */
package com.ralsavex.zzrouter.uri;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.zzrouter.vo.RouteBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Description:Uri解析工具<br>
 *
 * @see RouteBus
 */
public class UriParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 参数值编码
     * @param key 要编码的值
     * @return 返回编码后的参数值，若无法编码，则返回原值；传入null时返回空串
     */
    public static String encode(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 15809, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (key == null) {
            return "";
        } else {
            try {
                // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c".
                return URLEncoder.encode(key, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return key;
        }
    }

    /**
     * http链接作为参数值拼到web路由之后
     */
    public static String parseHttpProtocol(String url) {
        // Escapes ':', '/', '?', '&' and '=' so a whole link becomes one parameter value.
        return encode(url);
    }

    /**
     * 解析URI格式
     * @param uri 待解析的uri
     * @return 解析成功，返回{@link RouteBus}，否则返回null
     */
    @Nullable
    public static RouteBus buildBusFromProtocol(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 15806, new Class[]{Uri.class}, RouteBus.class);
        if (result.isSupported) {
            return (RouteBus) result.result;
        }
        RouteBus routeBus = null;
        // 格式校验
        if (UriProtocol.matches(uri)) {
            String authority = uri.getAuthority();
            String[] segments = splitPath(uri.getPath());
            // Path "/main/home/jump" splits into ["", "main", "home", "jump"]. Index 0 is the
            // empty piece before the leading '/', which is why indexes 1–3 are read. A fifth
            // segment that matches allows for reactNative is not stored.
            routeBus = (new RouteBus()).setUri(uri).setAuthority(authority).setTradeLine(segments[1]).setPageType(segments[2]).setAction(segments[3]);
            Bundle bundle = getUriParamBundle(uri);
            routeBus = routeBus.setParams(bundle);
        }
        // Logs every call, whether or not it matched.
        if (ZLog.isLoggable(10)) {
            ZLog.d(10, StringHelper.builderOf("[ZZRouter] Router generate Uri: ").append(String.valueOf(uri)).toString());
        }
        return routeBus;
    }

    private static Bundle getUriParamBundle(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 15808, new Class[]{Uri.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        } else {
            // The still-encoded query is scanned, so an escaped '&' or '=' inside a value cannot
            // split a pair; only names are decoded here.
            String query = uri.getEncodedQuery();
            Bundle bundle = null;
            if (query != null) {
                bundle = new Bundle();

                int start = 0;

                // 按'&'拆分参数，按'='取出参数名
                int end;
                while(true) {
                    end = query.indexOf(38, start);
                    if (end == -1) {
                        end = query.length();
                    }

                    int separator = query.indexOf(61, start);
                    // The '=' search runs to the query's end and may land in a later pair. In
                    // "flag&a=1" it finds index 6, past end 4, so the key is "flag".
                    if (separator > end || separator == -1) {
                        separator = end;
                    }

                    String key = Uri.decode(query.substring(start, separator));
                    // getQueryParameter gives the first decoded value for the name, so a repeated
                    // name keeps its first value.
                    bundle.putString(key, uri.getQueryParameter(key));
                    start = end + 1;
                    // For "a=1&b=2" the loop reads [0,3) and [4,7), then start 8 ≥ 7 stops it; a
                    // trailing '&' stops it the same way.
                    if (start >= query.length()) {
                        break;
                    }
                }
            }

            return bundle;
        }
    }

    /**
     * 分割Path
     * @param path 要分割的path
     * @return 结果分割
     */
    public static String[] splitPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 15807, new Class[]{String.class}, String[].class);
        // split drops trailing empty strings, so "/a/b/" gives the same ["", "a", "b"] as "/a/b".
        return result.isSupported ? (String[]) result.result : (null == path ? null : path.split("/"));
    }

}
