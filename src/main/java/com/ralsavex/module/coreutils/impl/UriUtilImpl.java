/*
 * Builds and inspects URL strings: adding query parameters, URL encoding, host extraction, and
 * checks for URI and http(s) URL shapes. The two-argument addUrlParams adds one raw pair before
 * any '#' fragment through appendParam. The appendGetParams overloads instead URL-encode pairs
 * into a builder ending in '&'. They then pass it to the private StringBuilder overload, which
 * inserts it right after the '?' or before the fragment. getHost, isNetWorkUrl and isLocalUrlWeak
 * all rest on the scheme test in isUrl, and three calls are forwarded unchanged to
 * UriUtilKotlinImpl.
 */
package com.ralsavex.module.coreutils.impl;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.UriUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class UriUtilImpl implements UriUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compiled on the first isUri call with a non-null argument and reused afterwards.
     */
    private Pattern uriPattern;

    /**
     * Adds param to a URL with no fragment and picks the separator from the text. It adds none
     * when the first '?' is the last character or the URL ends in '&', '&' when a query already
     * exists, and '?' when there is no '?'. With param "x=1": "a?" gives "a?x=1", "a?b=2&" gives
     * "a?b=2&x=1", "a?b=2" gives "a?b=2&x=1", and "a" gives "a?x=1".
     */
    private static String appendParam(String uri, String param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, param}, null, changeQuickRedirect, true, 3120,
                new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = uri;
        if(uri.contains("?")) {
            if(uri.length() == uri.indexOf("?") + 1) {
                result = StringHelper.concatTwo(uri,param);
            } else {
                if(uri.endsWith("&")) {
                    result = StringHelper.concatTwo(uri,param);
                } else {
                    result = StringHelper.concatThree(uri,"&",param);
                }
            }
        } else {
            result = StringHelper.concatThree(uri,"?",param);
        }
        return result;
    }

    @Override
    public String addUrlParams(String uri, String param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, param}, this, changeQuickRedirect, false, 3115,
                new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = uri;
        // A uri that UtilExport.STRING.isEmpty reports as empty comes back unchanged.
        if(!UtilExport.STRING.isEmpty(result)) {
            // The presence test is a plain substring search of the whole URL, fragment included,
            // so a URL that already holds the exact text of param comes back unchanged.
            if (uri.contains(param)) {
                return uri;
            }
            // Only the first '#' splits, so the pair lands before the fragment and any later '#'
            // stays inside the fragment: "p#top" with "x=1" gives "p?x=1#top".
            if (uri.contains("#")) {
                String[] strings = uri.split("#",2);
                result = appendParam(strings[0],param);
                result +="#" + strings[1];
            } else {
                result = appendParam(uri,param);
            }
        }
        return result;
    }

    @Override
    public String appendGetParams(@NonNull String url, @Nullable String params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 3108,
                new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty params return url as given, even a null url, before the null checks of the
        // private overload are reached.
        if(TextUtils.isEmpty(params)) {
            return url;
        }
        StringBuilder param = params == null ? new StringBuilder() : new StringBuilder(params);
        return appendGetParams(url, param);
    }

    @Override
    public String appendGetParams(@NonNull String url, @Nullable Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 3107,
                new Class[]{String.class, Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null map returns url untouched. An empty map yields an empty builder, which the
        // private overload turns back into the same url.
        if(params == null) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys = params.keySet();
        // Pairs come out in the key order of the map, each as encodedKey=encodedValue followed by
        // '&'; for example a value "x y" under key "a" gives "a=x+y&".
        for(String key : keys) {
            try {
                String encodedKey = URLEncoder.encode(key, "utf-8");
                // A null value makes URLEncoder throw; the catch drops that pair before any part
                // of it is appended to the builder.
                String encodedValue = URLEncoder.encode(params.get(key), "utf-8");
                sb.append(encodedKey);
                sb.append("=");
                sb.append(encodedValue);
                sb.append("&");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appendGetParams(url, sb);
    }

    @Override
    public String appendGetParamsByKeyValue(String url, String... keyValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, keyValue}, this, changeQuickRedirect, false, 3109,
                new Class[]{String.class, String[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null url gives null before any pair is read; a null or empty array returns url as is.
        if (url == null) {
            return null;
        }
        if (keyValue == null || keyValue.length == 0) {
            return url;
        }

        StringBuilder sb = new StringBuilder();
        // Arguments are read as key, value, key, value. The loop bound drops a trailing odd
        // element, so ("a","1","b") adds only a=1. Null keys or values become empty strings, which
        // gives pairs such as "a=" or "=1".
        for (int i = 0; i < keyValue.length - 1; i += 2) {
            try {
                String key = keyValue[i];
                String param = keyValue[i + 1];
                if (key == null) {
                    key = "";
                }
                if (param == null) {
                    param = "";
                }
                sb.append(URLEncoder.encode(key, "utf-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(param, "utf-8"));
                sb.append('&');
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return appendGetParams(url, sb);
    }

    /**
     * append string builder of params into url
     *
     * @param url 需要添加参数的URL
     * @param params 参数内容
     * @return the url with the params inserted, or null if url or params is null
     */
    private String appendGetParams(String url, StringBuilder params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 3110,
                new Class[]{String.class, StringBuilder.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (url == null || params == null) {
            return null;
        }

        // From here a non-empty params always ends in '&', so it can sit in front of an existing
        // query. The steps below remove that '&' again when nothing query-like follows.
        if (params.length() > 0 && params.charAt(params.length() - 1) != '&') {
            params.append('&');
        }

        // With a '?' present, the insert point is just after it, so new pairs go before existing
        // ones: "h/p?b=2" with "a=1&" gives "h/p?a=1&b=2".
        int posParam = url.indexOf('?');
        if (posParam < 0) {
            // Without a '?', params gains a leading '?' and the insert point becomes the start of
            // the fragment, or the end of the URL if there is none. posParam is set one short here
            // to allow for the increment below.
            params.insert(0, '?');
            posParam = url.indexOf('#');
            if (posParam > 0) {
                posParam--;
            } else if (posParam == 0) {
                // A '#' at index 0 gives -1, so after the increment the whole URL goes into back
                // and params goes in front: "#f" with "a=1&" gives "?a=1#f".
                posParam = -1;
            } else {
                int last = url.length();
                posParam = last - 1;
            }
        }

        posParam++;
        String front = url.substring(0, posParam);
        String back = url.substring(posParam);

        if (params.length() > 0) {
            if (back.length() > 0) {
                //如果URL中的参数位于路径部分的末尾或存在hash，则params的末尾不能包含&符号，否则参数无法识别
                char c = back.charAt(0);
                if ('/' == c || '#' == c) {
                    params.delete(params.length() - 1, params.length());
                }
            } else {
                // When back is empty the params end the URL, so their last character is dropped.
                // "h/p" with "a=1&" becomes "?a=1&", then "?a=1", giving "h/p?a=1". For an empty
                // builder the lone '?' is dropped and url returns unchanged.
                params.delete(params.length() - 1, params.length());
            }
        }
        return StringHelper.newBuilderWith(front).append(params.toString())
                .append(back).toString();

    }

    @Override
    public String appendOrReplaceUrlQuery(@NonNull String url, Map<String, String> params) throws UnsupportedEncodingException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 3117,
                new Class[]{String.class, Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UriUtilKotlinImpl.INSTANCE.appendOrReplaceUrlQuery(url, params);
    }

    @Override
    public String encode(@Nullable String originStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originStr}, this, changeQuickRedirect, false, 3112,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null and empty strings return as given, so null in gives null out. Otherwise form
        // encoding applies, so "a b&c" becomes "a+b%26c", and any exception leaves the original
        // string.
        if(TextUtils.isEmpty(originStr)) {
            return originStr;
        }
        String result = originStr;
        try {
            result = URLEncoder.encode(originStr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Nullable
    @Override
    public String getHost(@Nullable String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3105,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null url gives an empty string, while a string in which Uri finds no host can still
        // give null, as @Nullable allows.
        if (url == null) {
            return "";
        }

        String u;
        if (isUrl(url)) {
            u = url;
        } else {
            u = "http://" + url;
        }
        Uri uri = Uri.parse(u);
        return uri.getHost();
    }

    @Override
    public boolean isLocalUrlWeak(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3114,
                new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Null or empty counts as not local. Any other string that isUrl rejects, such as a file
        // path or a URL with another scheme, counts as local.
        if (UtilExport.STRING.isEmpty(url)) {
            return false;
        }

        return !isNetWorkUrl(url);
    }

    @Override
    public boolean isNetWorkUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3113,
                new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Uses the same test as isUrl, so only an http or https scheme counts.
        return isUrl(url);
    }

    @Override
    public boolean isTheSameHost(String url1, String url2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url1, url2}, this, changeQuickRedirect, false, 3106,
                new Class[]{String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String host1 = getHost(url1);
        return (host1 != null && host1.equals(url2));
    }

    @Override
    public boolean isUri(String uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 3111,
                new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (uri != null) {
            if (uriPattern == null) {
                uriPattern = Pattern.compile(".*?://.*");
            }

            return uriPattern.matcher(uri).matches();
        }
        return false;
    }

    @Override
    public boolean isUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3104,
                new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (null == url || url.length() <= 7) {
            return false;
        }

        //判断是否是url, 协议头必须满足：长度最短的http（4）或者长度最长的https（5）
        int findE = url.indexOf(':');
        if (findE != 4 && findE != 5) {
            return false;
        }

        String scheme = url.substring(0, findE).toLowerCase();
        return scheme.equals("http") || scheme.equals("https");
    }

    @Nullable
    @Override
    public String safeGetQueryParameter(@Nullable Uri uri, @Nullable String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, key}, this, changeQuickRedirect, false, 3118,
                new Class[]{Uri.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UriUtilKotlinImpl.INSTANCE.safeGetQueryParameter(uri, key);
    }

    @Nullable
    @Override
    public String safeGetQueryParameterIgnoreCase(@Nullable Uri uri, @Nullable String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, key}, this, changeQuickRedirect, false, 3119,
                new Class[]{Uri.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return UriUtilKotlinImpl.INSTANCE.safeGetQueryParameterIgnoreCase(uri, key);
    }

    @Override
    public String addUrlParams(String baseUrl, String key, String val)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseUrl, key, val}, this, changeQuickRedirect, false, 3116,
                new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty baseUrl comes back unchanged.
        if (UtilExport.STRING.isEmpty(baseUrl)) {
            return baseUrl;
        }
        int queryStart = baseUrl.indexOf("?");
        if (queryStart == -1) {
            // With no query at all, the pair goes to the two-argument addUrlParams, which still
            // returns baseUrl when the exact "key=val" text appears anywhere in it. A null key or
            // val is joined in as the text "null".
            return addUrlParams(baseUrl, key + "=" + val);
        }
        // Only the text from the first '?' on is searched for "key=", so a matching string in the
        // path does not count as present.
        String param = baseUrl.substring(queryStart);
        if (param.contains(key + "=")) {
            return baseUrl;
        }
        // With a '?' but no existing "key=", the pair goes through addUrlParams, which still keeps
        // any fragment at the end.
        return addUrlParams(baseUrl, key + "=" + val);
    }
}
