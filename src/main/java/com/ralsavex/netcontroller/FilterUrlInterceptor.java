/*
 * OkHttp interceptor that rewrites each request URL before passing it down the chain. The rewrite
 * swaps a fixed set of old hosts for new ones and upgrades the first "http:" to "https:". Any
 * failure during the rewrite or the downstream call is rethrown as an IOException.
 */
package com.ralsavex.netcontroller;

import androidx.annotation.NonNull;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FilterUrlInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 9654, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // Everything, including chain.proceed, is wrapped in the catch. Any Throwable, even an
        // IOException, therefore reaches the caller as a new IOException with the original
        // exception as its cause.
        try {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(normalizeUrl(request.url().toString()));
            return chain.proceed(requestBuilder.build());
        } catch (Throwable e) {
            throw new IOException(e);
        }
    }

    /**
     * 替换旧域名并将http改为https, 规范化url
     */
    public final String normalizeUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9655, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null or empty input is returned unchanged, so replace is never called on null.
        if (UtilGetter.string().isNullOrEmpty(url, false)) {
            return url;
        } else {
            return url.replace(buildUrl("shop.legacy.example"), buildUrl("app.shop.example"))
                    .replace(buildUrl("api.helper.legacy.example"), buildUrl("apihelper.legacy.example"))
                    .replace(buildUrl("pic.helper.legacy.example"), buildUrl("pichelper.legacy.example"))
                    .replace(buildUrl("dl.legacycdn.example"), buildUrl("sdl.legacycdn.example"))
                    .replace(buildUrl("gr.shop.legacy.example"), buildUrl("gr.shop.example"))
                    .replaceFirst("(h|H)(t|T)(t|T)(p|P):", "https:");
        }
    }

    public static String buildUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9656, new Class[]{String.class}, String.class);
        // Wraps the host as "://host/". For example, "dl.legacycdn.example" becomes
        // "://dl.legacycdn.example/".
        return result.isSupported ? (String) result.result : StringHelper.concatThree("://", url, "/");
    }
}
