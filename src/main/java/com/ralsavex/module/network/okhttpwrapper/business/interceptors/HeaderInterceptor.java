/*
 * Provides a base OkHttp interceptor whose subclasses only supply headers. intercept is final: it
 * asks addHeaders for a map built from the outgoing request, then forwards a copy of the request
 * with those headers set. A null map sends the original request on untouched.
 */
package com.ralsavex.module.network.okhttpwrapper.business.interceptors;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class HeaderInterceptor implements Interceptor {
    @NonNull
    @Override
    public final Response intercept(@NonNull Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 5797, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();
        Map<String, String> headerMap = addHeaders(request);

        // Each usable entry replaces any existing header of that name. removeHeader drops earlier
        // values before addHeader, so a key that was already present ends up with exactly one
        // value.
        if (headerMap != null) {
            Request original = chain.request();
            Objects.requireNonNull(original);
            Request.Builder builder = new Request.Builder(original);
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                // Null entries and null or empty keys are skipped rather than failing the request.
                if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    builder.removeHeader(key);
                    // A null value is sent as an empty header; for example, a map of X-A to null
                    // yields "X-A: " on the request.
                    if (val == null) {
                        val = "";
                    }
                    builder.addHeader(key, val);
                }
            }
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }

public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 增加header回调,请注意不要进行阻塞操作.
     * 在这个方法里做一些耗时操作的话，在网络请求发出去之前，都会拿不到这些内容。
     * @param request 可以从request里拿到协议参数，以便根据参数增加不同的header信息
     * @return header数据的键值对, key不可为空，val可以为空
     */
    @Nullable
    public abstract Map<String, String> addHeaders(@NonNull Request request);
}
